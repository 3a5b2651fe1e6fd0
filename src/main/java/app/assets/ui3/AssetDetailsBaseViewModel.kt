package app.assets.ui3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.asset.AssetDetailsFactory
import app.asset.AssetRepository
import app.assets.form.EntityRepository
import app.assets.ui.ResourceState
import app.network.ConnectivityChecker
import app.remote.BaseViewModel
import com.calvodex.sdp.assets.AssetDetailsResponseUIModel
import com.calvodex.sdp.assets.AssetDetailsUIModel
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel
import com.calvodex.sdp.base.model.Layout
import com.calvodex.sdp.base.model.SDPItem
import app.sdp.common.ProductUtils
import com.calvodex.sdp.base.model.MetaDataResponse
import com.calvodex.sdp.custommodule.models.CustomDetailsResponseModel
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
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
    @JvmField val entityRepository: EntityRepository,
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
    @JvmField var assetDetails: HashMap<String, JsonElement>? = null

    /** Layout and field metadata of the last loaded answer. */
    @JvmField var layoutDetails: Layout? = null

    @JvmField var metaDetails: JsonObject? = null

    /** The form rows built from the last answer, keyed by field name. */
    @JvmField val fieldModels: HashMap<String, AssetDetailsUIModel> = LinkedHashMap()

    @JvmField val ioDispatcher: CoroutineContext = Dispatchers.IO

    abstract fun onDetailsFetched(responseData: AssetDetailsResponseUIModel)

    /** Called for each row that is not a header while the rows are built. */
    abstract fun addToList(model: AssetDetailsUIModel)

    open fun isEditMode(): Boolean = false

    open fun isSoftwareEnabled(): Boolean = false

    override fun getDefaultEvent(): MutableLiveData<NetWorkResponseResource> = getDetailsLiveData()

    open fun getDetailsLiveData(): MutableLiveData<NetWorkResponseResource> = getDefaultEvent()

    open fun loadDetails(forceRefresh: Boolean) = fetchAssetDetails(forceRefresh)

    /** Reloads the details, as after an edit. */
    fun refresh(forceRefresh: Boolean) = loadDetails(forceRefresh)

    /** Loads the entity again; the edit screen replaces this with its submit. */
    open fun updateAsset(): Job = viewModelScope.launch { fetchAssetDetails(true) }

    fun getAssetDetailsUtil(): AssetDetailsFactory = detailsHelper!!

    /** The product type of the loaded entity, or null when it has none. */
    fun getProductType(): ProductTypeNetworkModel? {
        val element = assetDetails?.get("product_type") ?: return null
        if (!element.isJsonObject) return null
        return Gson().fromJson(element, ProductTypeNetworkModel::class.java)
    }

    /** The loaded value of [key] read as an id/name item; null when absent or JSON null. */
    fun getSdpItem(key: String): SDPItem? {
        val element = assetDetails?.get(key) ?: return null
        if (!element.isJsonObject) return null
        return ProductUtils.toSDPItem(element)
    }

    /** Builds the rows from the loaded answer and registers each of them. */
    open fun populateFields() {
        for (model in getAssetDetailsUtil().buildFields(assetDetails, metaDetails, layoutDetails, isEditMode())) {
            registerField(model)
        }
    }

    fun registerField(model: AssetDetailsUIModel) {
        fieldModels[model.propertyKey] = model
        if (!model.isHeaderItem) {
            addToList(model)
        }
    }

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
            assetDetails = data.asset
            getProductType()?.let { type ->
                isWorkstationAsset = type.internalName.equals("workstation", true) || type.internalName.equals("server", true)
            }
            layoutDetails = data.layout
            metaDetails = data.metainfo?.let { meta -> JsonObject().also { json -> meta.forEach { (k, v) -> json.add(k, v) } } }
            onDetailsFetched(data)
            if (detailsHelper != null) {
                fieldModels.clear()
                populateFields()
            }
        }
        @Suppress("UNCHECKED_CAST")
        (getDefaultEvent() as androidx.lifecycle.MutableLiveData<Any?>).postValue(response)
    }
}
