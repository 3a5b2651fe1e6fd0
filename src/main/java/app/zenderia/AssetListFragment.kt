package app.zenderia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import com.calvodex.sdp.assets.listing.AllAssetsActivity
import app.assets.ui3.InfiniteScrollListener
import app.core.AppComponent
import app.core.EncryptedAppPreferences
import app.core.SdpUtil
import app.core.ViewModelComponentImpl
import app.forms.FooterAdapter
import app.forms.UiHelper
import app.remote.BaseFragment
import com.calvodex.sdp.R
import com.calvodex.sdp.assets.AssetModel
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity
import com.calvodex.sdp.assets.listing.AllAssetsViewModel
import com.calvodex.sdp.base.model.SDPItemWithInternalName
import com.google.android.material.chip.Chip
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlinx.coroutines.launch

/**
 * The all-assets (or workstations) list of AllAssetsActivity. The arguments carry fragment_tag,
 * is_workstation and api_plural_name, which [AllAssetsViewModel] reads through its saved state.
 * A search matches the fields whose chips are checked; the checked fields are saved as the search
 * filters. Rows come 50 at a time as the list nears its end, and a pull refetches from the start.
 */
class AssetListFragment : BaseFragment(), AssetClickListener {

    lateinit var binding: AssetListFragmentBinding

    lateinit var uiUtils: UiHelper

    /** Multi-selection of assets (long press) for the bulk edit of AllAssetsActivity. */
    lateinit var multiSelectTracker: SelectionTracker<String>

    var injected = false

    val viewModel: AllAssetsViewModel by viewModels()

    @JvmField
    val assetsAdapter = AssetsAdapter()

    @JvmField
    val footerAdapter = FooterAdapter()

    /** The fields a search can match, one chip each; a chip's id is its item's id. */
    val searchItems = ArrayList<SDPItemWithInternalName>()

    /** Internal names of the fields whose chips are checked. */
    val selectedInternalNames = ArrayList<String>()

    val filterCallbacks = AssetListFilterCallbacks(this)

    /** The barcode scanner; its scanned_code becomes the search text (see [AssetListFilterCallbacks]). */
    val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), filterCallbacks)

    val sharedPreference: EncryptedAppPreferences
        get() = getPreferences()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    override fun inject() {
        if (injected) return
        injected = true
        val singletonComponent: AppComponent = (generatedComponent() as ViewModelComponentImpl).singletonComponent
        preferences = singletonComponent.sharedPreferences.get() as EncryptedAppPreferences
        databaseHelper = singletonComponent.sdpUtilProvider.get() as SdpUtil
        uiUtils = singletonComponent.parserProvider.get() as UiHelper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AssetListFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filters = if (viewModel.isWorkstation()) {
            sharedPreference.getWorkstationSearchFilters()
        } else {
            sharedPreference.getAssetSearchFilters()
        }
        selectedInternalNames.clear()
        selectedInternalNames.addAll(filters)
        setUpSearchFields()

        assetsAdapter.onAssetClickListener = this
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = ConcatAdapter(assetsAdapter, footerAdapter)
        binding.recyclerView.addOnScrollListener(InfiniteScrollListener(layoutManager, this, 2))
        multiSelectTracker = SelectionTracker.Builder(
            "asset_list_selection", binding.recyclerView, AssetSelectionKeyProvider(assetsAdapter),
            AssetSelectionBridge(binding.recyclerView, assetsAdapter), StorageStrategy.createStringStorage(),
        ).build()
        multiSelectTracker.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() = updateSelectionToolbar()
        })
        assetsAdapter.selection = multiSelectTracker

        binding.searchView.setQueryHint(getString(R.string.search_with_words).format(buildSearchHint()))
        binding.searchView.setOnQueryTextListener(AssetListCallback(this, 0))
        binding.searchView.setOnCloseClickListener {
            filterCallbacks.onSearchCleared()
            Unit
        }
        // A pull refetches the first page with the text already typed.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            viewModel.fetchAssets(query = binding.searchView.searchEditText?.text?.toString())
        }

        viewModel.assetsLiveData.observe(viewLifecycleOwner) { AssetListCallback(this, 1).invoke(it) }
        // Rows kept by the view model (after a configuration change) are shown again; otherwise the
        // first page is fetched.
        if (viewModel.assets.isEmpty()) {
            viewModel.fetchAssets()
        } else {
            assetsAdapter.submitList(ArrayList(viewModel.assets))
        }
    }

    /**
     * While assets are selected the host's toolbar shows the count and only the edit item; an
     * empty selection hands the toolbar back to [AllAssetsActivity.updateToolbar].
     */
    fun updateSelectionToolbar() {
        val activity = activity as? AllAssetsActivity ?: return
        val selected = multiSelectTracker.selection
        if (selected.isEmpty) {
            activity.updateToolbar()
            return
        }
        activity.editMenuItem?.isVisible = true
        activity.searchMenuItem?.isVisible = false
        activity.overflowMenuItem?.isVisible = false
        activity.supportActionBar?.let { bar ->
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setHomeAsUpIndicator(activity.getDrawable(R.drawable.ic_arrow_back_select_mode))
            bar.setDisplayShowTitleEnabled(true)
            bar.setDisplayShowCustomEnabled(false)
            bar.title = String.format(activity.getString(R.string.asset_multi_selection_count_message), selected.size().toString())
        }
    }

    /** One checkable chip per search field, checked when the field is among the saved filters. */
    fun setUpSearchFields() {
        searchItems.clear()
        searchItems.add(SDPItemWithInternalName("1", getString(R.string.progb_search_field_name), "name"))
        searchItems.add(SDPItemWithInternalName("2", getString(R.string.field_barcode), "barcode"))
        searchItems.add(SDPItemWithInternalName("3", getString(R.string.field_org_serial_number), "org_serial_number"))
        binding.chipGroup.removeAllViews()
        for (item in searchItems) {
            val chip = Chip(requireContext())
            chip.id = item.id!!.toInt()
            chip.text = item.name
            chip.isCheckable = true
            chip.isChecked = item.internalName in selectedInternalNames
            binding.chipGroup.addView(chip)
        }
        binding.chipGroup.setOnCheckedStateChangeListener(filterCallbacks)
    }

    /** Names of the checked search fields, joined by commas, for the search hint. */
    fun buildSearchHint(): String =
        searchItems.filter { it.internalName in selectedInternalNames }.joinToString(", ") { it.name.orEmpty() }

    /** True on the search screen (tag asset_search_fragment), whose empty state has its own image. */
    fun isAssetSearchFragment(): Boolean =
        arguments?.getString("fragment_tag") == "asset_search_fragment"

    fun hideLoading() {
        binding.loadingView.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        binding.searchView.setLoading(false)
    }

    /** Hides the list and shows the image and, when not blank, the message. */
    fun showEmptyState(message: String?, imageRes: Int?) {
        binding.recyclerView.visibility = View.GONE
        binding.emptyState.visibility = View.VISIBLE
        if (imageRes != null) {
            binding.emptyImage.setImageResource(imageRes)
        }
        if (!message.isNullOrBlank()) {
            binding.emptyMessage.visibility = View.VISIBLE
            binding.emptyMessage.text = message
        }
    }

    override fun openAssetDetails(asset: AssetModel) {
        // The same extras as the manage-assets screen sends: the product type falls back to the
        // product's product type, then to its all-product type.
        val intent = Intent(requireActivity(), AssetDetailsActivity::class.java)
        intent.putExtra("asset_id", asset.id)
        intent.putExtra("asset_name", asset.name)
        val productType = asset.productType ?: asset.product?.productType ?: asset.product?.allProductType
        intent.putExtra("api_name", productType?.apiName ?: productType?.name)
        intent.putExtra("api_plural_name", productType?.apiPluralName)
        intent.putExtra("api_plural_display_name", productType?.displayPluralName)
        val internalName = productType?.internalName
        intent.putExtra("is_workstation", internalName.equals("workstation", true) || internalName.equals("server", true))
        startActivity(intent)
    }
}

/**
 * Fetches a page of assets from [startIndex] (0 for the first page) matching [query]; the loading
 * flag the list's loading state set ([AllAssetsViewModel.workstationFlag]) is cleared once the page
 * is in, so scrolling to the end can ask for the next one.
 */
fun AllAssetsViewModel.fetchAssets(startIndex: Int = 0, query: String? = null) {
    viewModelScope.launch {
        loadAssetPage(startIndex, query)
        workstationFlag = false
    }
}
