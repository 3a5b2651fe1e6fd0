package app.assets.ui2;

import com.calvodex.sdp.assets.PostPutAssetResponse;

/**
 * Supplies the target type when Gson reads add responses from builds older than 7700.
 */
public final class PostPutAssetResponseTypeToken extends J4.a_2<PostPutAssetResponse> {
}
