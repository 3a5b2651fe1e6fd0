package app.assets.ui3;

import app.json.TypeCapture;

import com.calvodex.sdp.assets.ScannedAssetModel;

/**
 * Has an empty body; subclassing keeps ScannedAssetModel available as TypeCapture's type argument
 * at runtime.
 */
public final class ScannedAssetHolder extends TypeCapture<ScannedAssetModel>
{
}
