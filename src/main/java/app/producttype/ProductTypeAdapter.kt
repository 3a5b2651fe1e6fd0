package app.producttype

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of the product-type tree picker. Each row is a [TreeNode2] indented by its depth
 * ([TreeNode2.selected]); [expandedIds] holds the ids of the open nodes. The arrow of a row opens or
 * closes its node (DispatchingClickListener kind 17), a tap on the row picks its type
 * (ClickActionListener) and reports it to [selectionListener]. [showRoot] tells whether the root
 * ("all assets") row is shown and can be picked.
 */
class ProductTypeAdapter(@JvmField var selectionListener: ProductTypeSelectionCallback?) :
    RecyclerView.Adapter<ProductTypeViewHolder>() {

    @JvmField
    var selectedId: String? = null

    @JvmField
    var showRoot: Boolean = false

    @JvmField
    val expandedIds: MutableSet<String?> = LinkedHashSet()

    @JvmField
    val differ: AsyncListDiffer<TreeNode2> = AsyncListDiffer(this, object : DiffUtil.ItemCallback<TreeNode2>() {
        override fun areItemsTheSame(oldItem: TreeNode2, newItem: TreeNode2): Boolean = oldItem.data.id == newItem.data.id

        override fun areContentsTheSame(oldItem: TreeNode2, newItem: TreeNode2): Boolean = oldItem == newItem
    })

    val currentList: List<TreeNode2> get() = differ.currentList

    fun submitList(list: List<TreeNode2>?) = differ.submitList(list)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductTypeViewHolder =
        ProductTypeViewHolder.create(parent, this)

    override fun onBindViewHolder(holder: ProductTypeViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    /** The rows under [node] as they show: its children, and under each open child its rows again. */
    fun collectChildren(node: TreeNode2): ArrayList<TreeNode2> {
        val rows = ArrayList<TreeNode2>()
        for (child in node.children) {
            child as TreeNode2
            rows.add(child)
            if (expandedIds.contains(child.data.id)) rows.addAll(collectChildren(child))
        }
        return rows
    }

    /** Takes every row under [node] out of the list, closing the open nodes below it too. */
    fun collapseChildren(node: TreeNode2) {
        val descendants = ArrayList<TreeNode2>()
        collectAll(node, descendants)
        descendants.forEach { expandedIds.remove(it.data.id) }
        submitList(currentList.filter { row -> descendants.none { it === row } })
    }

    /** Marks [node] and every node below it as open. */
    fun expandAllChildren(node: TreeNode2) {
        expandedIds.add(node.data.id)
        for (child in node.children) expandAllChildren(child as TreeNode2)
    }

    /** Opens ([expand]) or closes all of [nodes] with everything below them, and shows them so. */
    fun toggleExpand(nodes: List<*>?, expand: Boolean) {
        val roots = nodes?.filterIsInstance<TreeNode2>() ?: return
        val rows = ArrayList<TreeNode2>()
        for (root in roots) {
            if (expand) expandAllChildren(root) else {
                val below = ArrayList<TreeNode2>().also { collectAll(root, it) }
                expandedIds.remove(root.data.id)
                below.forEach { expandedIds.remove(it.data.id) }
            }
            rows.add(root)
            if (expandedIds.contains(root.data.id)) rows.addAll(collectChildren(root))
        }
        submitList(rows)
    }

    private fun collectAll(node: TreeNode2, into: MutableList<TreeNode2>) {
        for (child in node.children) {
            child as TreeNode2
            into.add(child)
            collectAll(child, into)
        }
    }
}
