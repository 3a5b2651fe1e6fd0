/*
 * Builds and binds the rows of the product-type tree picker. create lays out a name, a check and
 * an arrow in code. bind fills them from a TreeNode2 and from the adapter's shared showRoot,
 * selectedId and expandedIds, so a row only changes when it is bound again after that state
 * changes.
 */
package app.producttype

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.assets.picker.ClickActionListener
import app.handlers.DispatchingClickListener

/**
 * One row of the product-type tree: the type's name indented by its depth, a check on the selected
 * type and an arrow that opens or closes the node when it has children.
 */
class ProductTypeViewHolder(
    itemView: View,
    private val nameView: TextView,
    private val checkView: ImageView,
    private val arrowView: ImageView,
    @JvmField val adapter: ProductTypeAdapter,
) : RecyclerView.ViewHolder(itemView) {

    fun bind(node: TreeNode2) {
        val type = node.data
        val density = itemView.resources.displayMetrics.density
        // node.selected holds the depth. Without the root row, the root's children would sit at
        // depth 1, so one level is dropped and clamped at 0; for example, depth 2 shows as 1.
        val depth = if (adapter.showRoot) node.selected else maxOf(node.selected - 1, 0)
        // Start padding is 16dp plus 24dp per level; at density 2 and depth 1 that is 32 + 48 = 80
        // px.
        itemView.setPaddingRelative((16 * density).toInt() + (24 * density * depth).toInt(), 0, (8 * density).toInt(), 0)
        nameView.text = type.label ?: type.displayName ?: type.name
        // A null id is never selected, even when selectedId is also null.
        val selected = type.id != null && type.id == adapter.selectedId
        nameView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        checkView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        // Holders are reused, so a leaf row must clear any arrow listener an earlier node set;
        // INVISIBLE keeps the arrow's space so the names stay aligned.
        if (node.children.isEmpty()) {
            arrowView.visibility = View.INVISIBLE
            arrowView.setOnClickListener(null)
        } else {
            arrowView.visibility = View.VISIBLE
            arrowView.setImageResource(
                if (adapter.expandedIds.contains(type.id)) android.R.drawable.arrow_up_float else android.R.drawable.arrow_down_float
            )
            arrowView.setOnClickListener(DispatchingClickListener(17, adapter, node))
        }
        itemView.setOnClickListener(ClickActionListener(this, node, adapter, 9))
    }

    companion object {
        /**
         * Builds the row in code: the name takes the free width, then the check and the arrow
         * follow as 32dp squares, in a row at least 48dp high.
         */
        fun create(parent: ViewGroup, adapter: ProductTypeAdapter): ProductTypeViewHolder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                minimumHeight = (48 * density).toInt()
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val iconSize = (32 * density).toInt()
            val name = TextView(context).apply { textSize = 16f }
            val check = ImageView(context).apply { setImageResource(android.R.drawable.checkbox_on_background) }
            val arrow = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER }
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(check, LinearLayout.LayoutParams(iconSize, iconSize))
            row.addView(arrow, LinearLayout.LayoutParams(iconSize, iconSize))
            return ProductTypeViewHolder(row, name, check, arrow, adapter)
        }
    }
}
