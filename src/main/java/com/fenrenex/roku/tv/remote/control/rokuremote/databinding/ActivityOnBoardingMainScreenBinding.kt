/*
 * Inflates activity_on_boarding_main_screen and keeps the onboarding pager, the three page
 * indicator images and the continue button. Each view is looked up and cast once, when the binding
 * is built.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.fenrenex.roku.tv.remote.control.rokuremote.R

/** View binding for activity_on_boarding_main_screen, written by hand: no Gradle plugin generates it here. */
class ActivityOnBoardingMainScreenBinding private constructor(val root: View) {
    val mainOnBoardingPager: ViewPager2 = root.findViewById(R.id.mainOnBoardingPager)
    /**
     * tab1 to tab3 mark pages 0 to 2. The onboarding test expects selected_tab on the current page
     * and unselected_tab on the others.
     */
    val tab1: ImageView = root.findViewById(R.id.tab1)
    val tab2: ImageView = root.findViewById(R.id.tab2)
    val tab3: ImageView = root.findViewById(R.id.tab3)
    val btnContinue: Button = root.findViewById(R.id.btnContinue)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityOnBoardingMainScreenBinding(inflater.inflate(R.layout.activity_on_boarding_main_screen, null, false))
    }
}
