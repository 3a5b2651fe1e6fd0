package app.asset;

import com.calvodex.sdp.base.model.SDPUDfItem;

/**
 * Captures the same SDPUDfItem type as UdfItemTypeToken, in its own class.
 */
public final class UdfItemTypeTokenAlt extends J4.a_2<SDPUDfItem> {
}
