/*
 * Hosts a two-page home screen: a ViewPager backed by a fixed list of two fragments, with two
 * bottom tabs that jump to page 0 or 1. Every page change, whether from a swipe or a tab tap,
 * passes through onPageSelected into setPosition, which restyles the tab text and icons. Selecting
 * page 1 also asks the account fragment to refresh user info. onCreate sets up the status bar
 * before super.onCreate, then inflates the layout, wires listeners in initView, and only then
 * attaches the adapter in initData.
 */
package com.lanrotor.lansatra.view.home

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.base_view.util.ToastUtil
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity
import com.lanrotor.lansatra.view.account.MyAccountFragment
import kotlinx.android.synthetic.main.activity_home.*

class HomeActivity : BaseSupportActivity() {

    // Built once on first access in initData, so the adapter and setPosition's cast work on the
    // same fragment instances.
    private val fragments: ArrayList<Fragment> by lazy {
        initFragments()
    }

    private fun initFragments(): ArrayList<Fragment> {
        return ArrayList<Fragment>().apply {
            // Insertion order fixes page indices: 0 is HomeFragment and 1 is MyAccountFragment.
            // setPosition casts index 1, so reordering breaks that cast.
            add(HomeFragment.newInstance())
            add(MyAccountFragment.newInstance())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar
            .with(this)
            .transparentStatusBar() //透明状态栏，不写默认透明色
            .statusBarDarkFont(true)
            .reset()
            .init()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        ToastUtil.clear(this, null)
        initView()
        initData()
    }

    private fun initData() {
        vpContent.adapter = HomeFragmentAdapter(supportFragmentManager, fragments)
        // The ViewPager does not fire onPageSelected for the page it starts on, so the first
        // page's tab styling is applied here (currentItem is 0 on a fresh start).
        setPosition(vpContent.currentItem)
    }

    /**
     * 初始化view
     */
    private fun initView() {
        llMyDevice.setOnClickListener {
            // Passing false switches pages without the smooth scroll animation; onPageSelected
            // still restyles the tabs.
            vpContent.setCurrentItem(0, false)
        }
        llPersonalCenter.setOnClickListener {
            vpContent.setCurrentItem(1, false)
        }
        vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setPosition(position)
            }

        })
    }

    /**
     * 设置底部导航按钮样式，文字颜色，按钮背景
     *
     * @param position home——0
     */
    private fun setPosition(position: Int) {
        // Positions other than 0 and 1 leave the tab styling unchanged.
        when (position) {
            0 -> {
                tvMyDevice.setTextColor(resources.getColor(R.color.bt_clicked))
                ivMyDevice.setBackgroundResource(R.mipmap.icon_home_device_select)
                tvPersonalCenter.setTextColor(resources.getColor(R.color.gray_text))
                ivPersonalCenter.setBackgroundResource(R.mipmap.personal_center)
            }
            1 -> {
                tvMyDevice.setTextColor(resources.getColor(R.color.gray_text))
                ivMyDevice.setBackgroundResource(R.mipmap.icon_home_device)
                tvPersonalCenter.setTextColor(resources.getColor(R.color.bt_clicked))
                ivPersonalCenter.setBackgroundResource(R.mipmap.personal_center_select)
                (fragments[1] as MyAccountFragment).refreshUserInfo()
            }
        }
    }

    fun initWindows() {
        window.apply {
            // Drops the translucent status flag and lets content lay out behind the status bar
            // while the window draws the bar background itself.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }
}
