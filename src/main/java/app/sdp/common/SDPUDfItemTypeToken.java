package app.sdp.common;

import com.calvodex.sdp.base.model.SDPUDfItem;

import J4.a_2;

/**
 * The concrete type argument stays in this class's generic superclass signature.
 */
public final class SDPUDfItemTypeToken extends a_2<SDPUDfItem> {
}
