// Stand-in for the event store's retry bookkeeping: runs the update, counts the events past the attempt limit and deletes them.
package tasks;

import android.database.sqlite.SQLiteDatabase;

import eventstore.CursorCallback;
import eventstore.EventStore;
import eventstore.StoreFunction;

public final class StatementTask implements StoreFunction {
    public final EventStore store;
    public final String statement;
    public final String countQuery;
    public final int reason;

    public StatementTask(EventStore store, String statement, String countQuery, int reason) {
        this.store = store;
        this.statement = statement;
        this.countQuery = countQuery;
        this.reason = reason;
    }

    @Override
    public final Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        db.compileStatement(this.statement).execute();
        EventStore.readCursor(db.rawQuery(this.countQuery, null), new CursorCallback(this.store, this.reason));
        db.execSQL("DELETE FROM events WHERE num_attempts >= 16");
        return null;
    }
}
