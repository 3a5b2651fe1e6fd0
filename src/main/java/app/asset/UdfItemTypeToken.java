package app.asset;

import com.calvodex.sdp.base.model.SDPUDfItem;

/**
 * Records SDPUDfItem as the superclass type argument for runtime reflection.
 */
public final class UdfItemTypeToken extends J4.a_2<SDPUDfItem> {
}
