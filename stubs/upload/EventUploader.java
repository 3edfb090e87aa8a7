// Stand-in for the event uploader: its store and clock.
package upload;

import eventstore.EventStore;
import time.TimeSource;

public final class EventUploader {
    public final EventStore eventStore;
    public final TimeSource clock;

    public EventUploader(EventStore eventStore, TimeSource clock) {
        this.eventStore = eventStore;
        this.clock = clock;
    }
}
