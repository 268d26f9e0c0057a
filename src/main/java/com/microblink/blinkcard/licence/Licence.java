package com.microblink.blinkcard.licence;

/**
 * A licence state as the licence check decided it: whether the SDK is unlocked and the lease
 * time that goes with it.
 */
public final class Licence {
    public final boolean unlocked;
    public final long lease;

    public Licence(boolean unlocked, long lease) {
        this.unlocked = unlocked;
        this.lease = lease;
    }
}
