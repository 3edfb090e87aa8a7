// Stand-in for Kotlin collection helpers: a read-only copy of a set.
package collections;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class CollectionUtils {
    public static Set copyOf(Set set) {
        return Collections.unmodifiableSet(new LinkedHashSet(set));
    }
}
