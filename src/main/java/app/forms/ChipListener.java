package app.forms;

/** Told when the suggestion field's chips change. */
public interface ChipListener {
    void onChipsChanged();
}
