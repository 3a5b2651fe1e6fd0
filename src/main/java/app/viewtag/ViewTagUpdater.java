package app.viewtag;

/**
 * The two view-tag keys app.chain.TaskRunner task 25 works with: each view gets the current
 * System.nanoTime() under timestampTagKey, and its tag under clearTagKey is cleared. -1 skips a
 * step.
 */
public final class ViewTagUpdater {
    public final int timestampTagKey;
    public final int clearTagKey;

    public ViewTagUpdater(int timestampTagKey, int clearTagKey) {
        this.timestampTagKey = timestampTagKey;
        this.clearTagKey = clearTagKey;
    }
}
