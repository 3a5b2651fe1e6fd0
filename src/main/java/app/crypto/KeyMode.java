/*
 * Two sentinel KeyMode values, NONE and ANY, that carry no state and differ only by identity.
 */
package app.crypto;

public final class KeyMode {
    public static final KeyMode NONE = new KeyMode();
    public static final KeyMode ANY = new KeyMode();
}
