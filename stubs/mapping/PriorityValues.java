// Stand-in for the event priority mapping: the stored integer of a priority.
package mapping;

import model.EventPriority;

public final class PriorityValues {
    public static int toInt(EventPriority priority) {
        return priority.ordinal();
    }
}
