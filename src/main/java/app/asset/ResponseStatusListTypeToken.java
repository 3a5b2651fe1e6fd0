package app.asset;

import com.calvodex.sdp.base.model.SDPResponseStatus;

import java.util.ArrayList;

/**
 * Captures the concrete ArrayList<SDPResponseStatus> type, not just List, for runtime reflection.
 */
public final class ResponseStatusListTypeToken extends J4.a_2<ArrayList<SDPResponseStatus>> {
}
