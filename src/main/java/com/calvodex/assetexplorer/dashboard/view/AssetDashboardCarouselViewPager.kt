package com.calvodex.assetexplorer.dashboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Dashboard pager (Asset / Loan cards) that shrinks and fades the pages beside the current one
 * while swiping.
 */
class AssetDashboardCarouselViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var animationEnabled = false
    private var fadeFactor = 0f

    /**
     * Turns the carousel page transformation on or off.
     */
    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
        setPageTransformer(false, if (enabled) CarouselTransformer() else null)
    }

    /**
     * How much a page fades per page of distance from the centre: 0 keeps it opaque, 1 makes a page
     * one full position away transparent.
     */
    fun setFadeFactor(fadeFactor: Float) {
        this.fadeFactor = fadeFactor
    }

    private inner class CarouselTransformer : PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (!animationEnabled) return
            // position is 0 for the centred page, -1 / 1 for the pages fully to the left / right.
            val offset = abs(position).coerceAtMost(1f)
            val scale = 1f - SCALE_DIFFERENCE * offset
            page.scaleX = scale
            page.scaleY = scale
            page.alpha = (1f - fadeFactor * offset).coerceIn(0f, 1f)
        }
    }

    companion object {
        private const val SCALE_DIFFERENCE = 0.1f
    }
}
