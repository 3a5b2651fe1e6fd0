/*
 * Receives a single SDPItemWithInternalName as the result of some operation.
 */
package app.core;

import com.calvodex.sdp.base.model.SDPItemWithInternalName;

public interface ItemCallback {
    void onItemResult(SDPItemWithInternalName item);
}
