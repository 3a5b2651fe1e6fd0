package app.sdp.common;

import com.calvodex.sdp.base.model.SDPUDfItem;

import J4.a_2;

/**
 * Used when the element is parsed as a single item rather than a list.
 */
public final class SDPUDfItemDirectTypeToken extends a_2<SDPUDfItem> {
}
