// Stand-in for the event store's transaction body: gets the SQLiteDatabase.
package eventstore;

public interface StoreFunction {
    Object apply(Object db);
}
