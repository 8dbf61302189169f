/*
 * Runs an onboarding pager whose page-change callback keeps three tab indicator images in step
 * with the selected page. A continue button moves through pages 0 and 1. On any later page it
 * leaves, choosing the next screen from the stored premium status, a payment-card flag and the
 * remote paywall type, and opening it through startActivityClearTask. The resume and pause
 * overrides pass those lifecycle events on to the IronSource SDK.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.activity.onBoardingScreens

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.ironsource.mediationsdk.IronSource
import com.fenrenex.roku.tv.remote.control.rokuremote.Adapters.OnBoardingAdapter
import com.fenrenex.roku.tv.remote.control.rokuremote.R
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.MyConstant
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.RemoteConfig
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.TinyDB
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.startActivityClearTask
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.MainActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.SecondSubscriptionActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.SubscriptionActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.databinding.ActivityOnBoardingMainScreenBinding
import java.util.Timer

class OnBoardingMainScreen : AppCompatActivity() {
    private lateinit var mAdapter: OnBoardingAdapter
    private var viewPagerAnimationTimer: Timer? = null
    lateinit var binding: ActivityOnBoardingMainScreenBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingMainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyConstant.showingAppOpenBG = true
        mAdapter = OnBoardingAdapter(supportFragmentManager,lifecycle)
        binding.mainOnBoardingPager.adapter=mAdapter
        // The callback fires both for swipes and for the button's changes to currentItem, so the
        // indicators follow the page either way. A position outside 0 to 2 leaves all three images
        // unchanged.
        binding.mainOnBoardingPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when(position){
                    0->{
                        binding.tab1.setImageResource(R.drawable.selected_tab)
                        binding.tab2.setImageResource(R.drawable.unselected_tab)
                        binding.tab3.setImageResource(R.drawable.unselected_tab)
                    }
                    1->{
                        binding.tab1.setImageResource(R.drawable.unselected_tab)
                        binding.tab2.setImageResource(R.drawable.selected_tab)
                        binding.tab3.setImageResource(R.drawable.unselected_tab)
                    }
                    2->{
                        binding.tab1.setImageResource(R.drawable.unselected_tab)
                        binding.tab2.setImageResource(R.drawable.unselected_tab)
                        binding.tab3.setImageResource(R.drawable.selected_tab)
                    }
                }
            }
        })
// Pages 0 and 1 each advance by one, so a tap on page 1 moves to page 2 and the next tap exits.
// Any other position takes the exit branch.
binding.btnContinue.setOnClickListener {
            if (binding.mainOnBoardingPager.currentItem==0){
                binding.mainOnBoardingPager.currentItem = binding.mainOnBoardingPager.currentItem+1
            }
          else if (binding.mainOnBoardingPager.currentItem==1){
                binding.mainOnBoardingPager.currentItem = binding.mainOnBoardingPager.currentItem+1
            }
            else{
                // Only a non-premium user with paymentcard_flag set reaches a paywall. It is
                // SubscriptionActivity when payWallType contains COMPLEX_PAYWALL, otherwise
                // SecondSubscriptionActivity. Premium users and non-premium users without the flag
                // both go to MainActivity.
                if (!TinyDB.getInstance(this).isPremium(this)) {
                    if (MyConstant.paymentcard_flag) {
                        if (RemoteConfig.payWallType.contains(RemoteConfig.COMPLEX_PAYWALL)) {
                            startActivityClearTask(SubscriptionActivity::class.java)
                        } else {
                            startActivityClearTask(SecondSubscriptionActivity::class.java)
                        }
                    } else {
                        startActivityClearTask(MainActivity::class.java)
                    }
                } else {
                    startActivityClearTask(MainActivity::class.java)
                }
            }
        }
    }

    override fun onResume() {
        // IronSource is notified before super.onResume runs.
        IronSource.onResume(this)
        super.onResume()
    }

    override fun onPause() {
        // IronSource is likewise notified before super.onPause runs.
        IronSource.onPause(this)
        super.onPause()
    }
}
