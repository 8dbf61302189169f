/*
 * Animates ViewPager pages during swipes. Pages more than one page away from center are hidden.
 * Pages within range shrink to no less than 85% and fade to no less than half opacity as they move
 * away from center.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.view.View
import androidx.viewpager.widget.ViewPager

class ZoomOutPageTransformer : ViewPager.PageTransformer {
    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height
        if (position < -1) {
            view.alpha = 0f
        } else if (position <= 1) {
            // E.g. position 0.1 gives scale 0.9 and alpha 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.67; from
            // position 0.15 outward the scale stays at 0.85 and alpha at 0.5.
            val scaleFactor = Math.max(MIN_SCALE, (1 - Math.abs(position)))
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            val horzMargin = pageWidth * (1 - scaleFactor) / 2
            if (position < 0) {
                view.translationX = horzMargin - vertMargin / 2
            } else {
                view.translationX = -horzMargin + vertMargin / 2
            }
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            view.alpha =
                (MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA))
        } else view.alpha = 0f
    }
}
