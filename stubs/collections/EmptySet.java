// Stand-in for Kotlin's EmptySet: the shared empty set.
package collections;

import java.util.Collections;
import java.util.Set;

public class EmptySet {
    public static final Set INSTANCE = Collections.emptySet();
}
