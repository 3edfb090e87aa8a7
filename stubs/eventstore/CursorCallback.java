// Stand-in for the event store's counter of dropped events: reads (count, transport_name) rows; reason 1 too old, 2 too many attempts.
package eventstore;

import android.database.Cursor;
import android.util.Log;

public final class CursorCallback {
    public final EventStore store;
    public final int reason;

    public CursorCallback(EventStore store, int reason) {
        this.store = store;
        this.reason = reason;
    }

    public final Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            long count = cursor.getLong(0);
            String transport = cursor.getString(1);
            this.store.dropped.merge(transport, count, Long::sum);
            Log.d("EventStore", "Dropping " + count + " events of " + transport + ", reason " + this.reason);
        }
        return null;
    }
}
