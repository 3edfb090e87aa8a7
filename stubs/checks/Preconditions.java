// Stand-in for Kotlin's null checks: fails on a null value, naming it.
package checks;

public class Preconditions {
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
