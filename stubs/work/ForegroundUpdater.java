// Stand-in for AndroidX WorkManager's ForegroundUpdater: what moves running work into the foreground.
package work;

public interface ForegroundUpdater {
}
