/*
 * Shows loaned assets in a RecyclerView with sticky section headers, and lets the user select
 * several unreturned assets at once. Rows arrive through updateData as (asset, isHeader) pairs,
 * and the Boolean in each pair decides the view type. The sticky header decoration calls isHeader,
 * getHeaderPositionForItem and bindHeaderData to draw the pinned header. Selection lives in three
 * caller-owned lists that onSelecting grows or shrinks together, and isSelectionClick switches a
 * tap from opening details to toggling selection. loanDetailInterface.getSelectedList is told true
 * when selection mode starts and false when the last selected asset is removed.
 */
package com.calvodex.assetexplorer.loandetails.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.StickyHeaderItemDecoration
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivityKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseActivityKotlin
import com.calvodex.assetexplorer.databinding.HeaderViewLayoutLoanDetailsBinding
import com.calvodex.assetexplorer.databinding.ItemLoanedAssetBinding
import com.calvodex.assetexplorer.loandetails.interfaces.LoanDetailInterface
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsInputData
import com.calvodex.assetexplorer.loandetails.model.LoanedAssetsResponse
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

import java.io.Serializable

import kotlin.Pair

/**
 * The three ArrayLists are mutated in place, so the caller sees every selection change through its
 * own references without a callback.
 */
class LoanDetailsAdapter(
    private val context: Context, private val loanDetailInterface: LoanDetailInterface, private val assetListToExtend: ArrayList<ExtendAssetsInputData.Asset>,
    private val assetDetailToReturn:ArrayList<AssetKotlin>, private val currentFilter:String, private val assetListToReturn:ArrayList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderItemDecoration.StickyHeaderInterface {
    /**
     * Display order of rows; a pair whose second value is true is rendered as a section header
     * instead of an asset card.
     */
    private val assetList = ArrayList<Pair<LoanedAssetsResponse.SytaBex.LoanedAsset, Boolean>>()
    /**
     * Rebound to whichever header view the sticky decoration passes in, so it only ever refers to
     * the most recently drawn sticky header.
     */
    private lateinit var viewBinding: HeaderViewLayoutLoanDetailsBinding
    /**
     * Index 0 is the loaned-assets title and index 1 is the returned-assets title; both binding
     * paths index into this list.
     */
    private val headerList = arrayListOf<String>(
        context.getString(R.string.loaned_assets_header),
        context.getString(R.string.returned_assets_header)
    )
    /**
     * True while the list is in multi-select mode; clicks and long clicks read it to decide
     * between opening details and toggling selection.
     */
    var isSelectionClick = false

    override fun getItemCount(): Int {
        return assetList.size
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.header_view_layout_loan_details
    }

    /**
     * Only headerPosition 0 gets the loaned title; any other header position shows the returned
     * title.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        viewBinding = HeaderViewLayoutLoanDetailsBinding.bind(header)
        if (headerPosition == 0){
            viewBinding.headerTitle.text = headerList[0]
        }else{
            viewBinding.headerTitle.text = headerList[1]
        }
    }

    // Walks back from the item to the nearest header, falling back to 0
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPos = itemPosition
        var headerPos: Int
        // Example: with headers at 0 and 5, item 7 checks 7, then 6, then 5, and returns 5.
        do {
            headerPos = itemPos
            if (isHeader(itemPos)) {
                break
            }
            --itemPos
        } while (itemPos >= 0)

        return headerPos
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == HEADER
    }

    /**
     * Header rows return HEADER (1); all other rows fall back to RecyclerView's default type, 0,
     * which onCreateViewHolder treats as an asset card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (assetList[position].second) {
            HEADER
        } else super.getItemViewType(position)
    }

    override fun excludeTopHeader(): Boolean {
        return false
    }

    /**
     * The view type picks the binding; inflating with attachToRoot false leaves attaching to
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == HEADER) {
            val viewBinding: HeaderViewLayoutLoanDetailsBinding =
                HeaderViewLayoutLoanDetailsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            holder = HeaderViewHolder(viewBinding)
        } else {
            val viewBinding: ItemLoanedAssetBinding =
                ItemLoanedAssetBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            holder = LoanDetailsViewHolder(viewBinding)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoanDetailsAdapter.LoanDetailsViewHolder) {
            if (!assetList[position].first.isReturned) {
                holder.bind(
                    assetList[position].first.asset.name, assetList[position].first.asset.product?.name,
                    assetList[position].first.sytaBex.extendedTo.displayValue,true
                )

            }
            else{
                holder.bind(
                    assetList[position].first.asset.name,
                    assetList[position].first.asset.product?.name,
                    assetList[position].first.sytaBex.endTime.displayValue,false
                )

            }
            // This block runs after the bind above and sets what the row finally shows: returned
            // assets pass true, which hides the date line, and unreturned ones show a loan end
            // date.
            if (assetList.size>0){
                if(assetList[position].first.isReturned) {
                    holder.bind(
                        assetList[position].first.asset.name,
                        assetList[position].first.asset.product?.name,
                        assetList[position].first.sytaBex.endTime.displayValue,true
                    )
                }
                else {
                    // When the asset's own endTime value differs from sytaBex.endTime, the asset's
                    // own displayValue is shown; otherwise the sytaBex one is used.
                    if (assetList[position].first.endTime.value != assetList[position].first.sytaBex.endTime.value){
                        holder.bind(
                            assetList[position].first.asset.name,
                            assetList[position].first.asset.product?.name,
                            assetList[position].first.endTime.displayValue,false
                        )
                    }else {
                        holder.bind(
                            assetList[position].first.asset.name,
                            assetList[position].first.asset.product?.name,
                            assetList[position].first.sytaBex.endTime.displayValue, false
                        )
                    }
                }
            }

            // Acts only with modifyWsPermission. Returning true consumes the long press, so the
            // click listener does not also fire. A first long press on an unreturned asset enters
            // selection mode; on a returned asset it only shows a toast.
            holder.cardView.setOnLongClickListener {
                if (AssetApplication.instance.modifyWsPermission){
                    if (isSelectionClick){
                        holder.cardView.isSelected =true
                        holder.cardView.background =  selectedItem(fetchPrimaryColor())
                        holder.cardView.radius = 4f
                        onSelecting(holder,position)
                    }
                    else {
                        if (!assetList[position].first.isReturned){
                            isSelectionClick = true
                            loanDetailInterface.getSelectedList(true)
                            onSelecting(holder,position)
                        }
                        else{
                            Toast.makeText(context,context.getString(R.string.already_returned_message_when_selecting),Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                true
            }
            // Holders are recycled, so the selected look is reapplied or cleared on every bind
            // from membership in assetListToExtend. The lookup builds a new Asset from the id, so
            // it depends on Asset's equals matching that id.
            if (assetListToExtend.contains(ExtendAssetsInputData.Asset(id = assetList[position].first.asset.id!!))){
                holder.cardView.isSelected =true
                holder.cardView.radius = 4f
                holder.cardView.background =  selectedItem(fetchPrimaryColor())
            }else{
                holder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff"))
                holder.cardView.isSelected =false
            }
            // Outside selection mode a tap opens the asset details screen with request code 1003.
            // This requires the context to be a BaseActivityKotlin. Inside selection mode the tap
            // toggles the asset like a long press does.
            holder.cardView.setOnClickListener {
                if (!isSelectionClick) {
                    val intent = Intent(context, AssetDetailsActivityKotlin::class.java)
                    intent.putExtra("asset_details", assetList[position].first.asset as Serializable)
                    (context as BaseActivityKotlin).startActivityForResult(
                        intent,
                        1003
                    )
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff"))
                    holder.cardView.isSelected = false
                } else {
                    holder.cardView.isSelected = true
                    holder.cardView.background =  selectedItem(fetchPrimaryColor())
                    holder.cardView.radius = 4f
                    onSelecting(holder,position)
                }
                // After a toggle leaves nothing selected, taps go back to opening details.
                if (assetListToExtend.isEmpty()){
                    isSelectionClick = false
                }
            }
        }
        else if (holder is HeaderViewHolder){
            // The first header shows the returned title when currentFilter is "Closed" and the
            // loaned title otherwise; every later header shows the returned title.
            if (position == 0){
                if (currentFilter == "Closed"){
                    holder.headerTitle.text = headerList[1]
                }else{
                    holder.headerTitle.text = headerList[0]
                }
            }else{
                holder.headerTitle.text = headerList[1]
            }
        }
    }

    /**
     * Toggles one asset. If its id is not yet selected and the asset is unreturned, it is added to
     * all three shared lists. If it is returned, the highlight is reverted and a toast is shown.
     * If it is already selected, it is deselected and removed from all three lists.
     */
    private fun onSelecting(holder: LoanDetailsAdapter.LoanDetailsViewHolder, position: Int) {
        holder.cardView.isSelected = true
        holder.cardView.background =  selectedItem(fetchPrimaryColor())
        if (!assetListToExtend.contains(ExtendAssetsInputData.Asset(id = assetList[position].first.asset.id!!))) {
            if (!assetList[position].first.isReturned) {
                assetListToExtend.add(ExtendAssetsInputData.Asset(id = assetList[position].first.asset.id!!))
                assetDetailToReturn.add(assetList[position].first.asset)
                assetListToReturn.add(assetList[position].first.asset.name as String)
            } else {
                holder.cardView.background.setTint(Color.WHITE)
                holder.cardView.isSelected = false
                Toast.makeText(
                    context,
                    context.getString(R.string.already_returned_message_when_selecting),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            holder.cardView.background.setTint(Color.WHITE)
            holder.cardView.isSelected = false
            // The size is checked before the removal below. With one asset selected, tapping it
            // sees size 1, turns selection mode off and reports false, and the removal then leaves
            // the list empty.
            if (assetListToExtend.size<=1){
                isSelectionClick = false
                loanDetailInterface.getSelectedList(false)
            }
            assetListToExtend.remove(ExtendAssetsInputData.Asset(id = assetList[position].first.asset.id!!))
            assetDetailToReturn.remove(assetList[position].first.asset)
            assetListToReturn.remove(assetList[position].first.asset.name)
        }
    }

    /**
     * Appends the new rows to the existing ones instead of replacing them, then rebinds every row.
     */
    fun updateData(list: List<Pair<LoanedAssetsResponse.SytaBex.LoanedAsset, Boolean>>) {
        if (list != assetList) {
            assetList.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * The first matching state wins, so the selected entry must come before the empty wildcard
     * state. Selected rows get the primary color at alpha 30 of 255, and all others are white.
     */
    private fun selectedItem(color: Int): StateListDrawable {
        val states = StateListDrawable()
        states.addState(
            intArrayOf(android.R.attr.state_selected),
            ColorDrawable(color).apply { alpha = 30 })
        states.addState(intArrayOf(), ColorDrawable(Color.WHITE))
        return states
    }

    /**
     * Reads colorPrimary from the context's styled attributes, returning 0 if it is not set. The
     * TypedArray is recycled right after the read.
     */
    private fun fetchPrimaryColor(): Int {
        val typedValue = TypedValue()
        val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        val color = a.getColor(0, 0)
        a.recycle()
        return color
    }

    /**
     * Declared inner so that bind can read the adapter's context for the date label.
     */
    inner class LoanDetailsViewHolder(var viewBinding: ItemLoanedAssetBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        private val loanedAsset = viewBinding.tvAssetName
        private val productNameTv = viewBinding.tvProductName
        private val loanEndDate = viewBinding.tvLoanEndDate
        val cardView = viewBinding.assetCardView
        /**
         * Callers pass true as isReturned to hide the end-date line; false shows the label, then "
         * - ", then the given date.
         */
        fun bind(
            assetName: String?, productName: String?, extendDate: String?,isReturned: Boolean
        ) {
            loanedAsset.text = assetName
            productNameTv.text = productName
            if (isReturned){
                loanEndDate.visibility= View.GONE
            }
            else{
                loanEndDate.visibility = View.VISIBLE
                loanEndDate.text =
                    "${context.getString(R.string.asset_details_loan_end_date)} - ${extendDate}"
            }
        }
    }

    /**
     * Nested rather than inner because it needs nothing from the adapter and only exposes the
     * title view.
     */
    class HeaderViewHolder(viewBinding: HeaderViewLayoutLoanDetailsBinding): RecyclerView.ViewHolder(viewBinding.root){
        val headerTitle = viewBinding.headerTitle
    }
    companion object{
        /**
         * Must differ from the default view type 0 so that header rows and asset rows get separate
         * holders.
         */
        const val HEADER =1
    }
}
