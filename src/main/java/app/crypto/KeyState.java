/*
 * Named key states that hold a label and a kind, where the kind decides how toString renders the
 * state.
 */
package app.crypto;

public final class KeyState {
    public static final KeyState ENABLED = new KeyState("ENABLED", 0);
    public static final KeyState DISABLED = new KeyState("DISABLED", 0);
    public static final KeyState DESTROYED = new KeyState("DESTROYED", 0);
    public final int kind;
    public final Object label;

    public KeyState(Object label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public String toString() {
        // All three constants are built with kind 0, so they print their label; the label is cast
        // to String, so kind 0 with a non-String label throws ClassCastException.
        switch (kind) {
            case 0:
                return (String) this.label;
            default:
                return super.toString();
        }
    }
}
