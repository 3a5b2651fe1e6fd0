package app.chain;

/** Builds request paths from their parts; a missing middle part is left out. */
public final class PrefsStringResolver {
    private PrefsStringResolver() {
    }

    /** prefix + middle + suffix, e.g. "api/v3/" + "tasks/12" + "/comments/mentions". */
    public static String buildPath(String prefix, String middle, String suffix) {
        return prefix + (middle == null ? "" : middle) + suffix;
    }
}
