package app.asset;

import com.calvodex.sdp.base.model.SDPResponseStatus;

/**
 * Records SDPResponseStatus as the superclass type argument, which reflection can recover at
 * runtime.
 */
public final class ResponseStatusTypeToken extends J4.a_2<SDPResponseStatus> {
}
