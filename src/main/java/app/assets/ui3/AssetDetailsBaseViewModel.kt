package app.assets.ui3

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.asset.AssetDetailsFactory
import app.asset.AssetRepository
import app.assets.form.EntityRepository
import app.assets.ui.ResourceState
import app.network.ConnectivityChecker
import app.remote.BaseViewModel
import com.calvodex.sdp.assets.AssetDetailsResponseUIModel
import com.calvodex.sdp.base.model.MetaDataResponse
import com.calvodex.sdp.custommodule.models.CustomDetailsResponseModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.google.gson.JsonElement
import kotlinx.coroutines.launch

/**
 * Shared part of the asset details and edit screens: which entity is shown (id, name, API names),
 * loading its metadata and details together, and merging both answers into one
 * [AssetDetailsResponseUIModel] that subclasses receive in [onAssetLoaded].
 */
abstract class AssetDetailsBaseViewModel(
    application: Application,
    networkHelper: ConnectivityChecker,
    @JvmField val assetRepository: AssetRepository,
    @JvmField val softwareRepository: EntityRepository,
) : BaseViewModel(application, networkHelper) {

    @JvmField var detailsHelper: AssetDetailsFactory? = null

    @JvmField var assetId: String? = null

    @JvmField var assetName: String? = null

    /** Singular API name of the entity, e.g. "asset_asset" or "workstation". */
    @JvmField var apiName: String? = null

    /** Plural API name of the entity, e.g. "asset_assets" or "workstations". */
    @JvmField var apiPluralName: String? = null

    @JvmField var apiPluralDisplayName: String? = null

    /** Set from the screen's extras; older servers (below 7700) read this flag. */
    @JvmField var isWorkstation: Boolean = false

    /** Set from the product type of the loaded asset; servers from 7700 on read this flag. */
    @JvmField var isWorkstationAsset: Boolean = false

    /** The entity's fields as last loaded, keyed by field name. */
    @JvmField var rawFields: HashMap<String, JsonElement>? = null

    abstract fun onAssetLoaded(responseData: AssetDetailsResponseUIModel)

    /**
     * Loads the entity again: plain assets and workstations through their own endpoints, any
     * other product type through its plural API name with its tabs.
     */
    @JvmOverloads
    fun fetchAssetDetails(isRefresh: Boolean = false) {
        viewModelScope.launch {
            when (apiPluralName) {
                null, "assets", "asset_assets" -> if (isWorkstation) fetchWorkstations() else fetchAssets()
                "workstations" -> fetchWorkstations()
                else -> fetchTabs()
            }
        }
    }

    /**
     * Joins the metadata answer and the details answer. A failed or still loading part is
     * returned as it is; two successes give one success carrying both.
     */
    fun mergeResponses(first: NetWorkResponseResource, second: NetWorkResponseResource): NetWorkResponseResource {
        if (first.state != ResourceState.SUCCESS) return first
        if (second.state != ResourceState.SUCCESS) return second
        val meta = (first.data as? MetaDataResponse) ?: (second.data as? MetaDataResponse)
        val details = (first.data as? CustomDetailsResponseModel) ?: (second.data as? CustomDetailsResponseModel)
        val merged = AssetDetailsResponseUIModel(
            asset = details?.entityDetails,
            metainfo = meta?.metadata?.metaInfo,
            layout = meta?.metadata?.layout,
            linksResult = meta?.metadata?.links,
            responseStatus = details?.responseStatus ?: meta?.responseStatus,
        )
        return NetWorkResponseResource(ResourceState.SUCCESS, merged, null, second.apiName ?: first.apiName)
    }

    /** Hands a loaded entity to [onAssetLoaded] and posts every answer to the default event. */
    fun processResponse(response: NetWorkResponseResource) {
        val data = response.data
        if (response.state == ResourceState.SUCCESS && data is AssetDetailsResponseUIModel) {
            rawFields = data.asset
            onAssetLoaded(data)
        }
        @Suppress("UNCHECKED_CAST")
        (getDefaultEvent() as androidx.lifecycle.MutableLiveData<Any?>).postValue(response)
    }
}
