/*
 * Sorts name–time entries so that the later time comes first.
 */
package sorting;

import java.util.Comparator;
import java.util.Map;

/** Orders (name, time) entries; kind 3 (the only one used): newest time first. */
public final class EntryComparator implements Comparator<Map.Entry<String, Long>> {
    public EntryComparator(int kind) {
    }

    @Override
    public int compare(Map.Entry<String, Long> a, Map.Entry<String, Long> b) {
        // The arguments are swapped for descending order: times 5 and 9 give a positive result, so
        // 9 sorts first. A null time fails on unboxing.
        return Long.compare(b.getValue(), a.getValue());
    }
}
