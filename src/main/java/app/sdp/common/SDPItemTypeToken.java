package app.sdp.common;

import com.calvodex.sdp.base.model.SDPItem;

import J4.a_2;

/**
 * The concrete type argument stays in this class's generic superclass signature, which erasure
 * would not keep.
 */
public final class SDPItemTypeToken extends a_2<SDPItem> {
}
