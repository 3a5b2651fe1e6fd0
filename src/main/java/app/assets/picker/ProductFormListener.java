/*
 * Callback taking three strings: product, model and asset type, in that order.
 */
package app.assets.picker;

public interface ProductFormListener {
    void onFormSubmitted(String product, String model, String assetType);
}
