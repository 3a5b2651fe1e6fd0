/*
 * Runs a searchable, paged list picker in a sheet. It inflates the search list layout and wires
 * search, end-of-scroll paging and a selection count badge. It then turns each
 * NetWorkResponseResource state into list, loading, empty or error views. Each public hook by
 * default forwards to a second no-op hook, so a subclass can fill in either name set.
 * onViewCreated calls the hooks in a fixed order, and the final selection is rebuilt by replaying
 * the add and remove operations recorded in options.
 */
package app.assets.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.assets.ui.ResourceState
import app.camera.SearchListBinding
import app.layouts.EmptyStateBinding
import app.core.SessionHelper
import app.forms.FooterAdapter
import app.sdp.common.SdpBaseActivity
import app.remote.BaseFragment
import app.sdp.common.ProductUtils
import com.google.android.material.textview.MaterialTextView
import com.calvodex.sdp.R
import com.calvodex.sdp.base.model.FafrAddOptionRemoveOption
import com.calvodex.sdp.base.model.SDPBaseItem
import com.calvodex.sdp.rest.NetWorkResponseResource
import com.calvodex.sdp.ui.CustomLinearLayoutManager
import java.util.ArrayList

abstract class AbstractListFragment : BaseFragment() {
    lateinit var binding: SearchListBinding
    /**
     * Must be assigned before handleResponse receives a load-more SUCCESS, a PROGRESS or a
     * LAST_PAGE_COUNT_FOOTER resource, because each of those submits to it and an unset lateinit
     * throws.
     */
    lateinit var footerAdapter: FooterAdapter
    /**
     * Ordered log of add and remove operations; collectSelectedItems replays it from the start on
     * every call rather than keeping a running selection.
     */
    val options: ArrayList<FafrAddOptionRemoveOption> = ArrayList()

    /**
     * Each default forwards to its counterpart below, so overriding either name takes effect; a
     * subclass that overrides the first name bypasses the second unless it calls it.
     */
    open fun setUpObservers() = observeList()
    open fun initRecyclerView() = loadItemsFromSource()
    open fun setUpAdapter() = bindAdapterAndSelection()
    open fun setUpViewModel() = loadArguments()
    open fun getTitleText(): String? = getFieldName()
    open fun shouldFetchOnStart(): Boolean = hasNoResult()
    open fun shouldShowFilterBar(): Boolean = isMultiSelect()
    open fun getTotalCount(): Int = getSelectedCount()
    open fun hasMoreItems(): Boolean = isFooterVisible()
    open fun canLoadMore(): Boolean = isSearchEnabled()
    open fun reloadList(searchTerm: String? = null, isPagination: Boolean = false) = loadList(searchTerm, isPagination)
    abstract fun showListResponse(resource: NetWorkResponseResource?)
    /**
     * Receives true from the LOADING state and false from hideLoading, and passes the same flag to
     * setFooterVisible.
     */
    open fun setLoadingState(isSearchView: Boolean) = setFooterVisible(isSearchView)

    // The same hooks under the names the user and site pickers implement; a picker implements one
    // set or the other.
    open fun observeList() {}
    open fun loadItemsFromSource() {}
    open fun bindAdapterAndSelection() {}
    open fun loadArguments() {}
    open fun getFieldName(): String? = null
    open fun hasNoResult(): Boolean = false
    open fun isMultiSelect(): Boolean = false
    open fun getSelectedCount(): Int = 0
    open fun isFooterVisible(): Boolean = false
    open fun isSearchEnabled(): Boolean = false
    open fun loadList(query: String?, loadMore: Boolean) {}
    open fun setFooterVisible(visible: Boolean) {}

    /** Redraws the rows, e.g. after the selection changed. */
    fun refreshList() {
        // Rebinds every row of the attached adapter; when no adapter is set the safe call skips
        // it.
        binding.contentView.adapter?.notifyDataSetChanged()
    }

    /** Closes the picker sheet. */
    fun dismissFragment() = dismiss()

    /** Loads a fresh list for [searchQuery], or the next page when [loadMore] is set. */
    fun loadItems(loadMore: Boolean = false, searchQuery: String? = null) = reloadList(searchQuery, loadMore)

    /** The fragment's arguments, kept in step with [setArguments] and the attach. */
    @JvmField
    var mArguments: Bundle? = null

    /**
     * Both setArguments and onAttach refresh mArguments, so it matches the bundle whichever of the
     * two ran last.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        mArguments = args
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        mArguments = arguments
    }

    companion object {
        /** Loads the next page (loadMore) or a fresh list for query, as the pickers' retry does. */
        @JvmStatic
        fun fetchItems(fragment: AbstractListFragment, loadMore: Boolean, query: String?, mask: Int) {
            // Only the 2 bit of mask matters: fetchItems(f, false, "abc", 2) reloads an unfiltered
            // first page, while mask 0 reloads it filtered by "abc".
            fragment.reloadList(if (mask and 2 != 0) null else query, loadMore)
        }
    }

    /**
     * Final so the layout is always inflated here; binding is assigned only in this method, and
     * every other method reads it, so none of them may run before onCreateView.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SearchListBinding.inflate(inflater, container)
        return binding.rootLayout
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpViews reads the title and filter-bar hooks and binds the adapter, and
        // shouldFetchOnStart is checked only after setUpViewModel, so state set up by the earlier
        // hooks can decide the first fetch.
        setUpObservers()
        initRecyclerView()
        setUpViews()
        setUpViewModel()
        if (shouldFetchOnStart()) {
            // The first automatic fetch is always an unfiltered, non-paged load.
            reloadList(null, false)
        }
    }

    open fun setUpViews() {
        binding.footerView.setText(getTitleText())

        if (shouldShowFilterBar()) {
            binding.filterBar.setVisibility(View.VISIBLE)
            updateCount()
        } else {
            // INVISIBLE rather than GONE keeps the filter bar's space in the layout.
            binding.filterBar.setVisibility(View.INVISIBLE)
        }

        // Setup recycler view with pagination
        // Fails early when the fragment is not attached
        requireContext()
        val linearLayoutManager: CustomLinearLayoutManager =
            CustomLinearLayoutManager(RecyclerView.VERTICAL)
        binding.contentView.setLayoutManager(linearLayoutManager)
        // Nested scrolling is off, so the rows scroll inside the outer toolbarArea scroll view,
        // which is where the end-of-list listener is attached.
        binding.contentView.setNestedScrollingEnabled(false)

        // Setup pagination scroll listener using NestedScrollView
        val scrollEndListener: ScrollEndListener = ScrollEndListener(this)
        binding.toolbarArea.setOnScrollChangeListener(scrollEndListener)

        setUpAdapter()
        setUpSearchView()
    }

    open fun setUpSearchView() {
        // Every query text event reloads the first page for that text and consumes the event;
        // closing the search reloads the unfiltered list.
        binding.searchEditText.setOnQueryTextListener { query -> reloadList(query?.toString(), false); true }
        binding.searchEditText.setOnCloseClickListener { reloadList(null, false) }
    }

    fun updateCount() {
        val count: Int = getTotalCount()
        // A count of zero or less hides the badge; a count of 3 shows "(3)".
        if (count <= 0) {
            binding.progressView.setVisibility(View.GONE)
        } else {
            binding.progressView.setVisibility(View.VISIBLE)
            binding.progressView.setText("(" + getTotalCount() + ")")
        }
    }

    fun showList() {
        binding.contentView.setVisibility(View.VISIBLE)
        // Hides the empty-state container; the !! throws if the binding has no container view.
        binding.filterArea.containerView!!.setVisibility(View.GONE)
    }

    /**
     * imageSource must be non-null because of the !!; a null or blank message leaves the message
     * view's previous visibility and text unchanged.
     */
    fun showEmptyState(message: String?, imageSource: Int?) {
        binding.contentView.setVisibility(View.GONE)
        val emptyStateBinding: EmptyStateBinding = binding.filterArea
        emptyStateBinding.containerView!!.setVisibility(View.VISIBLE)
        val imageView: AppCompatImageView = emptyStateBinding.imageView!!
        imageView.setVisibility(View.VISIBLE)
        imageView.setImageResource(imageSource!!)
        if (!message.isNullOrBlank()) {
            val messageView: MaterialTextView = emptyStateBinding.messageView!!
            messageView.setVisibility(View.VISIBLE)
            messageView.setText(message)
        }
    }

    fun hideLoading() {
        (binding.headerArea.first as View).setVisibility(View.GONE)
        // Clears all three loading indicators that the LOADING state turns on: the header view,
        // the search field's spinner and the footer.
        binding.searchEditText.setLoading(false)
        setLoadingState(false)
    }

    fun handleResponse(resourceResponse: NetWorkResponseResource) {
        when (resourceResponse.state) {
            // Hides both the list and the empty state while loading, so only the loading
            // indicators stay visible.
            ResourceState.LOADING -> {
                (binding.headerArea.first as View).setVisibility(View.VISIBLE)
                binding.contentView.setVisibility(View.GONE)
                setLoadingState(true)
                binding.filterArea.containerView!!.setVisibility(View.GONE)
            }

            ResourceState.ERROR -> {
                hideLoading()
                // Falls back to the generic unknown-error string when the exception is missing or
                // has no message.
                val errorMessage: String = resourceResponse.exception?.message
                    ?: getString(R.string.sdp_unknown_error)
                // The dialog appears only when the helper accepts this exception; the empty state
                // with the error message is shown either way.
                if (getDatabaseHelper().shouldShowErrorDialog(resourceResponse.exception)) {
                    SessionHelper.showMessageDialog(
                        getDatabaseHelper(),
                        (activity as SdpBaseActivity),
                        false,
                        errorMessage
                    )
                }
                showEmptyState(errorMessage, resourceResponse.imageRes)
            }

            ResourceState.EMPTY -> {
                hideLoading()
                // The title text is inserted into the no-items format string, so a null title is
                // formatted as it comes.
                showEmptyState(
                    java.lang.String.format(
                        getString(R.string.sdp_no_title_found),
                        getTitleText()
                    ), R.drawable.sdp_ic_no_items
                )
            }

            ResourceState.SUCCESS -> {
                hideLoading()
                // For a load-more page, the footer shows the response as its single item before
                // the subclass renders the rows.
                if (resourceResponse.isLoadMore) {
                    footerAdapter.submitList(listOf(resourceResponse))
                }
                showListResponse(resourceResponse)
                // When more rows may follow, a new ScrollEndListener is invoked with the current
                // scrollY in a posted call, so the end check runs after the new rows are laid out
                // and does not wait for the user to scroll.
                if (canLoadMore()) {
                    val nestedScrollView: NestedScrollView = binding.toolbarArea
                    nestedScrollView.post(
                        { ScrollEndListener(this).onScrollChange(nestedScrollView, 0, nestedScrollView.scrollY, 0, 0) }
                    )
                }
            }

            ResourceState.PROGRESS -> {
                // PROGRESS and LAST_PAGE_COUNT_FOOTER only replace the footer item; the list and
                // loading views are left as they are.
                footerAdapter.submitList(listOf(resourceResponse))
            }

            ResourceState.LAST_PAGE_COUNT_FOOTER -> {
                footerAdapter.submitList(listOf(resourceResponse))
            }
        }
    }

    /**
     * Replays options in order: add appends a model not yet present, remove drops one that is
     * present, and empty models and other operations are skipped. For example, add A, add B,
     * remove A gives [B], while remove A, then add A gives [A].
     */
    fun collectSelectedItems(): ArrayList<SDPBaseItem> {
        val allSelections: ArrayList<SDPBaseItem> = ArrayList()
        for (option in options) {
            if ("remove" == option.operation) {
                for (model in option.options) {
                    if (model.isNotEmpty()) {
                        if (ProductUtils.containsItem(allSelections, model)) {
                            ProductUtils.removeItem(allSelections, model)
                        }
                    }
                }
            } else if ("add" == option.operation) {
                for (model in option.options) {
                    if (model.isNotEmpty()) {
                        if (!ProductUtils.containsItem(allSelections, model)) {
                            allSelections.add(model)
                        }
                    }
                }
            }
        }
        return allSelections
    }
}
