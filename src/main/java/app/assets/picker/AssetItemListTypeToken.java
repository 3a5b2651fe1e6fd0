package app.assets.picker;

import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import java.util.List;

/**
 * Subclass that captures the generic List<? extends SDPItemWithInternalName> type.
 */
public final class AssetItemListTypeToken extends J4.a_2<List<? extends SDPItemWithInternalName>> {
}
