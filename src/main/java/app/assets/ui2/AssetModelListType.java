package app.assets.ui2;

import com.calvodex.sdp.assets.AssetModel;

import java.util.List;

/**
 * An empty subclass that fixes its supertype argument to a List of AssetModel.
 */
public final class AssetModelListType extends J4.a_2<List<? extends AssetModel>> {
}
