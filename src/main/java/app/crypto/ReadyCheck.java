/*
 * Abstract readiness predicate; subclasses decide when isReady returns true.
 */
package app.crypto;

public abstract class ReadyCheck {
    public abstract boolean isReady();
}
