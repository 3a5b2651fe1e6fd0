package app.producttype

import app.assets.ui.ResourceState
import com.calvodex.sdp.rest.NetWorkResponseResource

/**
 * The product-type picker's callbacks, [kind] picking the role: 0 observes the load result of the
 * view model's live data, 1 observes the search results (the matching subtree as a list whose first
 * node is its root), 2 and 3 receive the type picked in the tree (3 is the adapter's own listener
 * until the fragment sets its view up).
 */
class ProductTypesCallback(private val kind: Int, private val fragment: ProductTypesFragment) : (Any?) -> Unit, ProductTypeSelectionCallback {

    override fun invoke(type: ProductTypeUIModel) = invoke(type as Any?)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val resource = value as NetWorkResponseResource
                when (resource.state) {
                    ResourceState.SUCCESS, ResourceState.EMPTY -> {
                        fragment.hideLoading()
                        fragment.refreshList(false)
                    }

                    ResourceState.ERROR -> {
                        fragment.hideLoading()
                        fragment.showEmptyState(
                            resource.exception?.message ?: fragment.getString(2131887227),
                            resource.imageRes.takeIf { it != 0 },
                        )
                    }

                    else -> Unit
                }
            }

            1 -> {
                val nodes = (value as List<*>).filterIsInstance<TreeNode2>()
                val adapter = fragment.adapter
                adapter.expandedIds.clear()
                if (nodes.isEmpty()) {
                    adapter.submitList(emptyList())
                    fragment.showEmptyState(
                        String.format(fragment.getString(2131886736), fragment.getString(2131887415)),
                        2131231134,
                    )
                } else {
                    // The first node is the root of the matches; all of it is shown open.
                    val root = nodes.first()
                    adapter.expandAllChildren(root)
                    adapter.submitList(listOf(root) + adapter.collectChildren(root))
                    fragment.showList()
                }
            }

            else -> {
                // the screen's callback keeps the pick (the add screen compares it with its current type first); the tree closes
                fragment.callback?.invoke(value as ProductTypeUIModel)
                fragment.dismiss()
            }
        }
    }
}
