package app.assets.ui3;

import com.google.gson.reflect.TypeToken;

import com.calvodex.sdp.assets.ScannedAssetModel;

/**
 * Has an empty body; subclassing keeps ScannedAssetModel available as TypeToken's type argument
 * at runtime.
 */
public final class ScannedAssetHolder extends TypeToken<ScannedAssetModel>
{
}
