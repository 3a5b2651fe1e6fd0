/*
 * Gives Gson the PostPutAssetResponse type for parsing error bodies from builds before 7700.
 */
package app.assets.ui2;

import com.calvodex.sdp.assets.PostPutAssetResponse;
import com.google.gson.reflect.TypeToken;

public final class PostPutAssetResponseTypeToken extends TypeToken<PostPutAssetResponse> {
}
