/*
 * Feeds a ViewPager2 three onboarding pages, each a Page fragment that only inflates one layout.
 * createFragment puts the layout id in the fragment's arguments, and Page reads it back in
 * onCreateView. A page that the fragment manager rebuilds after state restore therefore still
 * knows its layout.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenrenex.roku.tv.remote.control.rokuremote.R

/** The onboarding's three pages. */
class OnBoardingAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val pages = listOf(R.layout.fragment_one, R.layout.fragment_two, R.layout.fragment_three)

    override fun getItemCount() = pages.size

    /**
     * position must be 0, 1 or 2; pages[position] throws for any other value.
     */
    override fun createFragment(position: Int): Fragment =
        Page().apply { arguments = Bundle().apply { putInt(LAYOUT, pages[position]) } }

    class Page : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(requireArguments().getInt(LAYOUT), container, false)
    }

    companion object {
        private const val LAYOUT = "layout"
    }
}
