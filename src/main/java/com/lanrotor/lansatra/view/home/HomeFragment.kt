/*
 * Drives the home screen as the View half of a presenter pair: a package card, a banner carousel,
 * a grid of recommended goods, a guideline strip and shortcut entries. onViewCreated sets up
 * pull-to-refresh, the banner, the grid and the click handlers, then calls presenter.start. The
 * presenter pushes results back through the update and show callbacks. A pull-down calls
 * presenter.refreshData, and the spinner closes in updateRequestResult. Banner autoplay starts
 * when data arrives or on resume and stops in onStop, and the country-list result returns through
 * onActivityResult to the presenter.
 */
package com.lanrotor.lansatra.view.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.stx.xhb.xbanner.transformers.Transformer
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo
import com.ixvonia.utils.utilcode.ActivityUtils
import com.ixvonia.utils.utilcode.ClickUtils
import com.lanrotor.lansatra.AppConfigConstants
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.base_view.util.DialogUtil
import com.lanrotor.lansatra.base_view.view.BaseSupportFragment
import com.lanrotor.lansatra.model.beans.BannerUrlBean
import com.lanrotor.lansatra.util.UIUtils
import com.lanrotor.lansatra.util.UmengUtil
import com.lanrotor.lansatra.view.adapter.HomeRecommendAdapter
import com.lanrotor.lansatra.view.country.CountryListActivity
import com.lanrotor.lansatra.view.device.DeviceGroupActivity
import com.lanrotor.lansatra.view.purchas_package.BuyPackageActivity
import com.lanrotor.lansatra.view.scan.ZbarScanPage
import com.lanrotor.lansatra.view.util.SmartRefreshLayoutUtil
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity
import com.lanrotor.lansatra.view.webview.WebViewActivity
import kotlinx.android.synthetic.main.page_home.*

class HomeFragment : BaseSupportFragment(), HomeContact.View {

    // Built on first use; HomePresenter gets this fragment as its View so it can call the update
    // and show methods below.
    private val presenter: HomeContact.Presenter by lazy {
        HomePresenter(this)
    }

    // Holds the select-country dialog so dismissSelectCountryDialog can close it; each
    // showSelectCountry call replaces it.
    private var dialog: Dialog? = null
    // Stays null until initRecommendView runs, hence the ?. call in updateRecommendList.
    private var homeRecommendAdapter: HomeRecommendAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.page_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view is configured before presenter.start, because the presenter's callbacks write
        // into the banner, the adapter and the refresh layout.
        initSmartRefreshLayout()
        initBannerViewPager()
        initRecommendView()
        initView()
        presenter.start(requireActivity())
    }

    private fun initView() {
        // applySingleDebouncing drops repeated taps that come in quick succession, so a double tap
        // does not open a screen twice.
        ClickUtils.applySingleDebouncing(iv_close_guidelines) {
            closeGuidelines()
        }
        val context = requireContext()
        ClickUtils.applySingleDebouncing(rl_guideline, GuidelineClickListener(context))
        ClickUtils.applySingleDebouncing(btn_bind_device) {
            // Binding goes through the presenter, which may answer with toBindPage to open the
            // scanner.
            presenter.bindDevice(requireActivity())
        }
        ClickUtils.applySingleDebouncing(llMyDevice) {
            startActivity(Intent(context, DeviceGroupActivity::class.java))
        }
        ClickUtils.applySingleDebouncing(llMyPackage, MyPackageClickListener(context))
        ClickUtils.applySingleDebouncing(llMyNotify, MyNotifyClickListener(context))
        ClickUtils.applySingleDebouncing(llTariffDescription) {
            val intent = Intent(context, WebViewActivity::class.java)
            // The web view screen gets its address and title through these two extras.
            intent.putExtra("KEY_URL", AppConfigConstants.TARIFF_EXPLANATION_URL)
            intent.putExtra("KEY_WEB_TITLE", getString(R.string.tariff_explanation))
            startActivity(intent)
        }
        ClickUtils.applySingleDebouncing(tv_more) {
            startActivity(Intent(context, BuyPackageActivity::class.java))
        }
    }

    private fun closeGuidelines() {
        rl_guideline.visibility = View.GONE
        // The strip is hidden here first, then the close is reported to the presenter.
        presenter.onNewGuidelinesViewClose()
    }

    override fun onResume() {
        super.onResume()
        // Autoplay resumes only when the banner has pages; a banner with no pages is left alone.
        if (vp_banner.realCount > 0) {
            vp_banner.startAutoPlay()
        }
    }

    private fun initSmartRefreshLayout() {
        SmartRefreshLayoutUtil.initSrlString(requireContext())
        // Refresh is on, automatic load-more is off, and content ignores touches while a refresh
        // runs.
        mSmartRefreshLayout.setEnableRefresh(true)
        mSmartRefreshLayout.setEnableAutoLoadMore(false)
        mSmartRefreshLayout.setDisableContentWhenRefresh(true)
        mSmartRefreshLayout.setOnRefreshListener {
            presenter.refreshData()
        }
        // Load-more ends at once with success and loads nothing.
        mSmartRefreshLayout.setOnLoadMoreListener {
            // 加载更多操作
            mSmartRefreshLayout.finishLoadMore(true)
        }

        //Scrollview滚动监听
        scrollview_content.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            // Last computed fade value, from 100 down to 0; it is only replaced when a new value
            // differs.
            private var headTitelProgress : Int = 0

            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Example: top = 200 and height 400 give halfHeight = 400; scrollY 300 yields 100
                // - (100 * 100 / 200) = 50, scrollY ≤ 200 yields 100, and scrollY ≥ 400 yields 0.
                // When the card is under 2 px tall, halfHeight equals top, the middle branch is
                // never reached, and no division by zero occurs.
                val top = hpsc_package.top
                val halfHeight = hpsc_package.measuredHeight / 2 + top
                val progress = when {
                    scrollY <= top -> 100
                    scrollY < halfHeight -> 100 - ((scrollY - top) * 100 / (halfHeight - top))
                    else -> 0
                }
                if (progress != headTitelProgress) {
                    headTitelProgress = progress
                }
            }
        })
        // Turns off the over-scroll glow at the ends of the scroll view.
        scrollview_content.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun initBannerViewPager(){
        // Pages advance every 3000 ms, and each page change animates over 1000 ms.
        vp_banner.setAutoPlayAble(true)
        vp_banner.setAutoPalyTime(3000)
        vp_banner.setPageTransformer(Transformer.Default)
        vp_banner.setPageChangeDuration(1000)
        vp_banner.setOnItemClickListener { banner, model, view, i ->
            if (model !is BannerUrlBean) {
                return@setOnItemClickListener
            }
            val linkUrl = model.linkUrl
            // A null or empty link makes the tap do nothing, and no analytics event is sent.
            if(!TextUtils.isEmpty(linkUrl)){
                val bundle = Bundle().apply {
                    putString("KEY_URL", linkUrl)
                }

                val intent = Intent(requireContext(), BannerUrlViewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                // The click event is logged only after the link page has been started.
                UmengUtil.event(requireContext(), "banner_click")
            }
        }
    }

    private fun initRecommendView() {
        // A two-column grid with its own vertical scrolling turned off, so the rows scroll with
        // the outer NestedScrollView.
        val layoutManager = object : GridLayoutManager(requireContext(), 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv_recommend.layoutManager = layoutManager
        //true如果所有子项都具有影响Recycler View的宽度和高度的固定大小视图，则为true
        rv_recommend.setHasFixedSize(true)
        // Adds spacing of the dp_12 dimension between grid items.
        rv_recommend.addItemDecoration(RecommendItemDecoration(UIUtils.getDimens(R.dimen.dp_12)))
        homeRecommendAdapter = HomeRecommendAdapter(requireContext())
        (rv_recommend.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rv_recommend.adapter = homeRecommendAdapter
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onResume, so the carousel does not advance while the screen is hidden.
        vp_banner.stopAutoPlay()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released in onDestroy, not onDestroyView.
        presenter.onDestroy()
    }

    // The loading dialog appears only when the host is HomeActivity; under any other host the call
    // does nothing.
    override fun showLoading() {
        (activity as? HomeActivity)?.showLoadingDialog()
    }

    override fun hideLoading() {
        (activity as? HomeActivity)?.hideLoadingDialog()
    }

    override fun updateUsingInfo(
        packageInfo: OrderRelationVo?,
        orderRelationVo: OrderRelationVo?,
        queryUsingGoodsInfoVo: QueryUsingGoodsInfoVo?,
        inPackage: Boolean
    ) {
        // All four values go unchanged to the package card, which decides what to draw.
        hpsc_package.updateView( packageInfo, orderRelationVo, queryUsingGoodsInfoVo, inPackage)
    }

    override fun updateNewGuidelines(needShowGuidelines: Boolean) {
        rl_guideline.visibility = if (needShowGuidelines) View.VISIBLE else View.GONE
    }

    override fun updateBanner(bannerUrlBeanList: MutableList<BannerUrlBean>?) {
        // A null or empty list hides the whole banner area.
        if (bannerUrlBeanList != null && bannerUrlBeanList.size > 0) {
            rl_banner.visibility = View.VISIBLE
            // No tip texts are passed; the banner's own dots are hidden, and the separate
            // indicator follows the inner ViewPager with the list size.
            vp_banner.setData(bannerUrlBeanList, null)
            vp_banner.loadImage(BannerImageLoader())
            vp_banner.setPointsIsVisible(false)
            viewPagerIndicator.setViewPager(vp_banner.viewPager, bannerUrlBeanList.size, false)
            vp_banner.startAutoPlay()
        } else {
            rl_banner.visibility = View.GONE
        }
    }

    override fun updateRecommendList(goods: MutableList<GoodVo>?) {
        // A null or empty list hides the recommend section instead of showing an empty grid.
        if (goods != null && goods.size > 0) {
            rl_recommend.visibility = View.VISIBLE
            homeRecommendAdapter?.updateData(goods)
        } else {
            rl_recommend.visibility = View.GONE
        }
    }

    override fun toBindPage() {
        startActivity(Intent(requireContext(), ZbarScanPage::class.java))
    }

    override fun updateRequestResult(success: Boolean) {
        // finishRefresh is skipped while the layout is already finishing, so repeated results do
        // not end the refresh twice.
        if (!mSmartRefreshLayout.state.isFinishing) {
            mSmartRefreshLayout.finishRefresh()
        }
    }

    override fun showSelectCountry() {
        // The positive action opens the country list for a result, and the negative action goes to
        // SelectCountryNoListener.
        dialog = DialogUtil.createTextQADialogNoDismiss(
            requireActivity(),
            getString(R.string.warm_tips),
            getString(R.string.home_select_country_tips),
            getString(R.string.go_to_select),
            getString(R.string.quit),
            SelectCountryNoListener(),
        ) {
            val bundle = Bundle()
            // Marks the launch as coming from the home screen for an existing user.
            bundle.putString("COUNTRY_LIST_EXTRA_FROM", "EXTRA_FROM_HOME_OLD_USER")
            val intent = Intent(requireContext(), CountryListActivity::class.java)
            intent.putExtras(bundle)
            // The result comes back through onActivityResult, which hands it to the presenter.
            ActivityUtils.startActivityForResult(this, intent, HomeContact.REQUEST_CODE_COUNTRY_HOME)
        }
        dialog?.show()
    }

    override fun dismissSelectCountryDialog() {
        // dismiss is called only on a dialog that is showing; a null or already closed dialog is
        // left as is.
        dialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun showCardAnimation(show: Boolean) {
        hpsc_package?.showCardAnimation(show)
    }

    override fun showHomeActDialog(bannerUrlBeanList: MutableList<BannerUrlBean>?) {
        DialogUtil.createHomeBannerDialog(requireActivity(), bannerUrlBeanList)
    }

    override fun updateUnReadNotificationView(unReadCount: Int) {
        // A count of zero or less hides the badge; a positive count shows it as a plain integer.
        if(unReadCount > 0){
            tvMyNotifyCount.visibility = View.VISIBLE
            tvMyNotifyCount.text = String.format("%d", unReadCount)
        }else{
            tvMyNotifyCount.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter sees every result, including the request code for the country list.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun showBalance() {
        hpsc_package.showBalance()
    }

    // The online device count is shown on the package card.
    override fun showDeviceOnlineCount(count: Int) {
        hpsc_package.showDeviceCount(count)
    }

    private fun setStatusBarColor() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity?.window?.statusBarColor = Color.WHITE
        } else {
            activity?.window?.statusBarColor = UIUtils.getColor(R.color.lollipop_status_bar_color)
        }
    }

    // newInstance returns a fragment with an empty arguments bundle.
    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment = HomeFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
