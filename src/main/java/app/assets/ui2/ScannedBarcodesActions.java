package app.assets.ui2;

/**
 * The screen that owns a scanned-codes list; the row click listeners cast it back to that
 * screen to edit or remove the clicked code.
 */
public interface ScannedBarcodesActions {
}
