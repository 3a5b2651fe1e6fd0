package app.sdp.common;

import com.calvodex.sdp.base.model.SDPUDfItem;

import J4.a_2;

import java.util.ArrayList;

/**
 * Used to parse a whole list of user-defined items in one step.
 */
public final class SDPUDfItemListTypeToken extends a_2<ArrayList<SDPUDfItem>> {
}
