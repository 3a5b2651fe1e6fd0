package app.richtext.editor;

/** The screen that hosts the rich-text editor fragment (RichTextEditorActivity). */
public interface EditorHost {
}
