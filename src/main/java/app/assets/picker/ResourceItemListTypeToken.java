package app.assets.picker;

import com.calvodex.sdp.base.model.SDPResourceItem;

import java.util.List;

/**
 * Subclass that captures the generic List<? extends SDPResourceItem> type.
 */
public final class ResourceItemListTypeToken extends J4.a_2<List<? extends SDPResourceItem>> {
}
