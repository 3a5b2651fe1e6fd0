/*
 * A callback that receives a failure as a message string.
 */
package app.core;

public interface StatusListener {
    void onError(String message);
}
