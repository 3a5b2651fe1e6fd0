package app.richtext.editor;

/**
 * Which kind of server the editor's content comes from (the "from_app" argument). On-premise
 * servers mark the parent tag of a mention with an attribute; the editor page expects a class.
 */
public enum AppSource {
    ON_PREMISE,
    CLOUD
}
