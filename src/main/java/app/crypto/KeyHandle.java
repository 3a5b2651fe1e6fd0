/*
 * Mutable holder that ties a ReadyCheck owner to a flag, an optional KeyMode and an optional
 * ChainSession; both optional values start as null.
 */
package app.crypto;

import app.chain.ChainSession;

public final class KeyHandle {
    public final ReadyCheck owner;
    public boolean flagged;
    public KeyMode state = null; //Nullable
    public ChainSession session = null; //Nullable

    public KeyHandle(ReadyCheck readyCheck) {
        this.owner = readyCheck;
    }
}
