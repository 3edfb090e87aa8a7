// Stand-in for the event transport's context: the backend and the priority of its events.
package transport;

import model.EventPriority;

public final class TransportTarget {
    public final String backendName;
    public final EventPriority priority;

    public TransportTarget(String backendName, EventPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
