// Stand-in for the event upload store: a real SQLite database with events and transport_contexts tables.
package eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Iterator;

import model.PayloadEncoding;

public final class EventStore {
    public static final PayloadEncoding ENCODING = new PayloadEncoding("proto");
    public final SQLiteDatabase db;
    // Dropped events per transport name.
    public final HashMap<String, Long> dropped = new HashMap<>();

    public EventStore(Context context) {
        this.db = context.openOrCreateDatabase("events.db", 0, null);
        this.db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0, payload BLOB)");
        this.db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, UNIQUE(backend_name, priority))");
    }

    public final Object runInTransaction(StoreFunction function) {
        // This begins the transaction once and fails at once on a locked database, while the
        // transport runtime's SQLiteEventStore retries the begin until its lock timeout passes.
        this.db.beginTransaction();
        try {
            Object result = function.apply(this.db);
            this.db.setTransactionSuccessful();
            return result;
        } finally {
            this.db.endTransaction();
        }
    }

    public static Object readCursor(Cursor cursor, CursorCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    // "(1, 2, 3)" for an SQL IN clause.
    public static String toIdList(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            sb.append(((Number) it.next()).longValue());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append(')').toString();
    }
}
