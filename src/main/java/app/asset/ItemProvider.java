/*
 * Single-method source of an untyped ArrayList of items.
 */
package app.asset;

import java.util.ArrayList;

public interface ItemProvider {
    ArrayList getItems();
}
