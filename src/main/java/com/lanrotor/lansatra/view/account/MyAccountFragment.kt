/*
 * Shows the account page: it inflates the layout, wires each row to open its screen or the chat,
 * and fills in the masked user name, the verification state and the balance. onViewCreated runs
 * initView before initData, so the click listeners are set before the presenter is started with
 * the host activity. As the MyAccountContact.View, the fragment takes user and balance data
 * through initUserData and updateBalance, and refreshUserInfo replays the user cached in
 * UserDataManager. Every method that uses view!! needs the fragment's view to exist, from
 * onCreateView until that view is destroyed.
 */
package com.lanrotor.lansatra.view.account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo
import com.ixvonia.utils.utilcode.ActivityUtils
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.base_view.view.BaseSupportFragment
import com.lanrotor.lansatra.model.beans.LoginBean
import com.lanrotor.lansatra.model.util.ContextKeeper
import com.lanrotor.lansatra.model.util.UserDataManager
import com.lanrotor.lansatra.util.CurrencyUtil
import com.lanrotor.lansatra.util.GoodsUtil
import com.lanrotor.lansatra.util.ImControl
import com.lanrotor.lansatra.util.PrivacyStringUtil
import com.lanrotor.lansatra.view.home.HomeActivity
import com.lanrotor.lansatra.view.recharge.RechargeActivity
import com.lanrotor.lansatra.view.recharge_details.RechargeDetailsActivity
import com.lanrotor.lansatra.view.settings.SettingsActivity
import com.lanrotor.lansatra.view.traffic_count.TrafficCountActivity

class MyAccountFragment : BaseSupportFragment(), MyAccountContact.View {
    /**
     * Built on first access, which is normally initData; onDestroy also reads it, so a fragment
     * destroyed before its view was created still builds a presenter there.
     */
    private val presenter: MyAccountContact.Presenter by lazy {
       MyAccountPresenter(this)
    }

    /**
     * These three callbacks are empty, so message, coupon and unread-count updates change nothing
     * on this page.
     */
    override fun initMsgData(loginBean: LoginBean?) {

    }

    override fun showCouponsData(validCount: Int) {

    }

    override fun updateUnReadNotificationView(unReadCount: Int) {

    }

    companion object {
        @JvmStatic
        fun newInstance(): MyAccountFragment = MyAccountFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.page_my_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()

    }

    override fun onResume() {
        super.onResume()

    }

    fun refreshUserInfo() {
        initUserData(UserDataManager.getInstance().userInfo)
    }

    private fun initData() {
        presenter.start(requireActivity())
    }

    private fun initView() {
        val context = requireContext()

        // The balance row is looked up with !!, so a layout without it crashes here, while each of
        // the other rows is skipped with ?. when it is missing.
        view!!.findViewById<LinearLayout>(R.id.layout_balance)!!.setOnClickListener {
            ActivityUtils.startActivity(Intent(context, RechargeActivity::class.java))
        }
        view!!.findViewById<LinearLayout>(R.id.layout_recharge_details)?.setOnClickListener {
            ActivityUtils.startActivity(Intent(context, RechargeDetailsActivity::class.java))
        }
        view!!.findViewById<LinearLayout>(R.id.layout_traffic_count)?.setOnClickListener {
            ActivityUtils.startActivity(Intent(context, TrafficCountActivity::class.java))
        }
        view!!.findViewById<LinearLayout>(R.id.layout_settings)?.setOnClickListener {
            ActivityUtils.startActivity(Intent(context, SettingsActivity::class.java))
        }
        view!!.findViewById<LinearLayout>(R.id.layout_id_card_info)?.setOnClickListener {
            ActivityUtils.startActivity(Intent(context, IdCardInfoPage::class.java))
        }
        view!!.findViewById<LinearLayout>(R.id.layout_online_service)?.setOnClickListener {
            ImControl.getInstance().gotoChatActivity(context)
        }
    }

    /**
     * Lets the content draw under a transparent status bar by combining the fullscreen-layout and
     * stable-layout flags.
     */
    protected fun delStatusBar() {
        val decorView = activity?.window?.decorView
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity?.window?.statusBarColor = android.graphics.Color.TRANSPARENT

    }

    /**
     * Loading dialogs are shown or hidden only when the host is a HomeActivity; with any other
     * host these calls do nothing.
     */
    override fun showLoading() {
        (activity as? HomeActivity)?.showLoadingDialog()

    }

    override fun hideLoading() {
        (activity as? HomeActivity)?.hideLoadingDialog()

    }

    override fun initUserData(userInfo: UserInfo?) {
        userInfo?:return

        val loginData = UserDataManager.getInstance().loginData
        // Login type 1 shows the user code masked as a phone number and type 2 masks it as an
        // email; any other type leaves the name text unchanged.
        when(loginData.loginType){
            1 ->{
                view!!.findViewById<TextView>(R.id.tv_user_name)?.text = PrivacyStringUtil.getPrivacyPhone(userInfo.userCode)
            }
            2 ->{
                view!!.findViewById<TextView>(R.id.tv_user_name)?.text = PrivacyStringUtil.getPrivacyEmail(userInfo.userCode)
            }
        }

        // An identification that is null or empty counts as not verified.
        if (TextUtils.isEmpty(userInfo.identification)) {
            view!!.findViewById<TextView>(R.id.tv_verify)?.setText(R.string.has_auth_no)
        } else {
            view!!.findViewById<TextView>(R.id.tv_verify)?.setText(R.string.has_auth_yes)
        }

        updateBalance(UserDataManager.getInstance().balanceInfo)
    }

    override fun updateBalance(balanceInfo: BalanceInfo?) {
        balanceInfo ?: return

        // The balance is divided by 100.0 before formatting, so 1234 becomes 12.34; that figure
        // goes through GoodsUtil.parseCommMoney and is followed by a space and the currency
        // symbol.
        view!!.findViewById<TextView>(R.id.tv_balance)!!.text = String.format("%s %s",
            GoodsUtil.parseCommMoney((balanceInfo.balance.div(100.0))),
            CurrencyUtil.getSymbol(balanceInfo.currencyType))
        view!!.findViewById<TextView>(R.id.tv_balance)!!.typeface = ContextKeeper.getTypefaceDIN()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }
}
