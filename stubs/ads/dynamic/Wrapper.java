// Stand-in for the dynamic object wrapper interface.
package ads.dynamic;

public interface Wrapper {
}
