package app.sdp.common;

import com.calvodex.sdp.base.model.SDPStatusObject;

import J4.a_2;

/**
 * The concrete type argument stays in this class's generic superclass signature.
 */
public final class SDPStatusObjectTypeToken extends a_2<SDPStatusObject> {
}
