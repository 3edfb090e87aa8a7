// Stand-in for Play Billing's log message base: a message its builder can copy.
package com.google.android.gms.internal.play_billing;

public abstract class LogMessage implements Cloneable {
    public final LogMessage copy() {
        try {
            return (LogMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
