package app.sytabex.support;

import com.calvodex.sdp.base.model.SDPUserItem;

/**
 * Empty subclass; its generic superclass keeps SDPUserItem readable at runtime despite erasure.
 */
public final class UserItemType extends J4.a_2<SDPUserItem> {
}
