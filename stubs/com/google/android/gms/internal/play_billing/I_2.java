// Stand-in for Play Billing's log message builder: q is the message being built.
package com.google.android.gms.internal.play_billing;

public final class I_2 {
    public LogMessage q;
    public boolean built;

    public I_2(LogMessage q) {
        this.q = q;
    }

    // Before a write: a message already built is copied, so it stays as it was.
    public final void c() {
        if (this.built) {
            this.q = this.q.copy();
            this.built = false;
        }
    }

    public final LogMessage a() {
        this.built = true;
        return this.q;
    }
}
