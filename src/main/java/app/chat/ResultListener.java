/*
 * Single-method callback; IndexedCallback implements it to end a call when a report is confirmed.
 */
package app.chat;

/** Told when the report sheet's Done is tapped. */
public interface ResultListener {
    void onConfirmed();
}
