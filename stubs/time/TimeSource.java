// Stand-in for the event transport's clock.
package time;

public interface TimeSource {
    long now();
}
