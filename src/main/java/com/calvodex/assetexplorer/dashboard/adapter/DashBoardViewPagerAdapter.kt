/*
 * Builds the dashboard's swipeable cards: an asset card and, when the loan feature is enabled, a
 * loan card. Each page is inflated from one shared layout. It gets a title, three labelled icon
 * buttons and two descriptions, all picked by position, and is then added to the pager container
 * and returned as its own page key. Button taps go to the static dashboard fragment instance, and
 * adding or returning a loan also requires the application's modify permission. destroyItem
 * removes the page again and expects the inflated root to be a CardView.
 */
package com.calvodex.assetexplorer.dashboard.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.viewpager.widget.PagerAdapter
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.dashboard.AssetDashboardFragmentKotlin
import com.calvodex.assetexplorer.databinding.LayoutViewPagerDashboardBinding

class DashBoardViewPagerAdapter(val context : Context) : PagerAdapter() {

    /**
     * Holds only the binding of the most recently created page, since each instantiateItem call
     * overwrites it; the click lambdas rely on the captured position rather than on this field.
     */
    private lateinit var viewBinding : LayoutViewPagerDashboardBinding

    /**
     * Index 0 is the asset page and index 1 the loan page, and getCount uses the size of this list
     * (2) when loans are enabled.
     */
    private val titleList = arrayListOf(context.getString(R.string.dashboard_title_asset), context.getString(R.string.dashboard_title_loan))
    /**
     * Kept in add, scan, list order: index 0 labels the left button, index 1 the middle one and
     * index 2 the right one.
     */
    private val assetButtonName = arrayListOf(context.getString(R.string.dashboard_button_add), context.getString(R.string.dashboard_button_scan),
    context.getString(R.string.dashboard_button_list))
    private val loanButtonName = arrayListOf(context.getString(R.string.dashboard_button_add), context.getString(R.string.returns),
        context.getString(R.string.dashboard_button_list))
    /**
     * Stored as resource ids and resolved with getString during binding, unlike the labels above,
     * which are resolved once when the adapter is built.
     */
    private val descriptionListAsset = arrayListOf(R.string.dashboard_asset_card_description_1, R.string.dashboard_asset_card_description_2)
    private val descriptionListLoan = arrayListOf(R.string.dashboard_loan_card_description_1, R.string.dashboard_loan_card_description_2)

    /**
     * Works because instantiateItem returns the inflated view itself as the page key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }

    override fun getCount(): Int {
        // Re-read on every call, so with the loan feature off only position 0, the asset page,
        // exists.
        return if(AssetApplication.instance.isLoanFeatureEnabled()) {
            titleList.size
        } else {
            1
        }
    }

    /**
     * @param container view pager itself
     * @param position page number of view pager
     *
     * Inflate the view for each page and then bind with Click Listener and data
     * After binding add the view into the container i.e., viewPager
     * Set the same view in object and then return it back
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false because the view is added to the container explicitly once binding
        // is finished.
        val view = layoutInflater.inflate(R.layout.layout_view_pager_dashboard, container, false)
        viewBinding = LayoutViewPagerDashboardBinding.bind(view)
        // A position other than 0 or 1 would keep the layout's default texts and images.
        when(position) {
            0 -> {
                viewBinding.title.text = titleList[0]
                viewBinding.leftButton.text = assetButtonName[0]
                viewBinding.leftButtonImage.setImageBitmap(drawableToBitmap(context, R.drawable.ic_add_asset))
                viewBinding.rightButton.text = assetButtonName[2]
                viewBinding.rightButtonImage.setImageBitmap(drawableToBitmap(context, R.drawable.ic_all_assets))
                viewBinding.middleButton.text = assetButtonName[1]
                viewBinding.middleButtonImage.setImageBitmap(drawableToBitmap(context, R.drawable.ic_scan_asset))
                viewBinding.description1.text = context.getString(descriptionListAsset[0])
                viewBinding.description2.text = context.getString(descriptionListAsset[1])
            }

            1 -> {
                viewBinding.title.text = titleList[1]
                viewBinding.leftButton.text = loanButtonName[0]
                viewBinding.leftButtonImage.setImageBitmap(drawableToBitmap(context, R.drawable.ic_add_loan))
                viewBinding.rightButton.text = loanButtonName[2]
                viewBinding.rightButtonImage.setImageBitmap(drawableToBitmap(context, R.drawable.ic_all_assets))
                viewBinding.middleButton.text = loanButtonName[1]
                viewBinding.middleButtonImage.setImageBitmap(drawableToBitmap(context, R.drawable.ic_return))
                viewBinding.description1.text = context.getString(descriptionListLoan[0])
                viewBinding.description2.text = context.getString(descriptionListLoan[1])
            }
        }

        viewBinding.leftButtonLayout.setOnClickListener{
            when(position) {
                0 -> {
                    AssetDashboardFragmentKotlin.instance?.addNewAssets()
                }

                1 -> {
                    // Adding a loan needs modifyWsPermission; without it the fragment shows a
                    // no-permission snackbar instead.
                    if(AssetApplication.instance.modifyWsPermission) {
                        AssetDashboardFragmentKotlin.instance?.addLoan()
                    } else {
                        AssetDashboardFragmentKotlin.instance?.showSnackBar(context.getString(R.string.user_does_not_have_permission))
                    }
                }
            }
        }

        viewBinding.middleButtonLayout.setOnClickListener{
            when(position) {
                0 -> {
                    AssetDashboardFragmentKotlin.instance?.scanForAsset()
                }

                1 -> {
                    if(AssetApplication.instance.modifyWsPermission) {
                        AssetDashboardFragmentKotlin.instance?.returnLoan()
                    } else {
                        AssetDashboardFragmentKotlin.instance?.showSnackBar(context.getString(R.string.user_does_not_have_permission))
                    }
                }
            }
        }

        viewBinding.rightButtonLayout.setOnClickListener{
            when(position) {
                0 -> {
                    AssetDashboardFragmentKotlin.instance?.redirectToAllAssets()
                }

                1 -> {
                    // Opening the loan registry is not checked against the permission flag.
                    AssetDashboardFragmentKotlin.instance?.redirectToLoanRegistry()
                }
            }
        }
        // The pager expects instantiateItem to place the page in the container itself.
        container.addView(view)
        return view
    }

    private fun drawableToBitmap(context: Context, drawableResId: Int): Bitmap {
        // toBitmap draws the drawable at its intrinsic size, and the !! throws if getDrawable
        // returns null for the id.
        return ContextCompat.getDrawable(context, drawableResId)?.toBitmap()!!
    }


    override fun getItemPosition(obj: Any): Int {
        // The default returns POSITION_UNCHANGED, so existing pages are not rebuilt when the data
        // set changes.
        return super.getItemPosition(obj)
    }

    /**
     * Remove the view from ViewPager when the view is destroyed
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the view returned by instantiateItem, and the cast relies on the layout root
        // being a CardView.
        container.removeView(obj as CardView)
    }
}
