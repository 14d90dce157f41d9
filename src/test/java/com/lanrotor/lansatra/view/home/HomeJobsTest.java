/*
 * Tests the home screen, the my-account tab, settings, language choice and the update check, each
 * after a login done the way the login screen does it. The login override stores the same
 * LoginBean the login screen would, so the other screens find a saved login. The home helper waits
 * for the recommended packages before returning, and taps walks pairs of view id and expected
 * screen to check that each row opens its page. The update check normally happens once per run of
 * the app; a @Before marks it as done, and only the update test clears it. The last test builds
 * the home status card on its own and traces how remaining data and the balance are formatted.
 */
package com.lanrotor.lansatra.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.AccumulatedFlowListBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.lanrotor.lansatra.AppTestBase;
import com.lanrotor.lansatra.LansaTraApp;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.account.IdCardInfoPage;
import com.lanrotor.lansatra.view.country.CountryListActivity;
import com.lanrotor.lansatra.view.device.DeviceGroupActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.new_guidelines.GuidelinesWebActivity;
import com.lanrotor.lansatra.view.newscenter.DatabaseManager;
import com.lanrotor.lansatra.view.newscenter.GmPushService;
import com.lanrotor.lansatra.view.newscenter.NewsMessage;
import com.lanrotor.lansatra.view.purchas_package.BuyPackageActivity;
import com.lanrotor.lansatra.view.recharge.RechargeActivity;
import com.lanrotor.lansatra.view.recharge_details.RechargeDetailsActivity;
import com.lanrotor.lansatra.view.settings.AccountManageActivity;
import com.lanrotor.lansatra.view.settings.AgreementActivity;
import com.lanrotor.lansatra.view.settings.ContactUsActivity;
import com.lanrotor.lansatra.view.settings.FaqActivity;
import com.lanrotor.lansatra.view.settings.ResetPasswordPage;
import com.lanrotor.lansatra.view.settings.SelectLanguageActivity;
import com.lanrotor.lansatra.view.settings.SettingsActivity;
import com.lanrotor.lansatra.view.traffic.MyTrafficActivity;
import com.lanrotor.lansatra.view.traffic_count.TrafficCountActivity;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;
import com.lanrotor.lansatra.view.webview.OnlineCustomActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Home, my account, settings and language, logged in against the stand-ins. */
public class HomeJobsTest extends AppTestBase {

    @Before
    public void noUpdateCheck() {
        // Marks the version check as done, so no update dialog pops up over the screens these
        // tests inspect. The update test sets it back to false.
        LansaTraApp.hasCheckVersion = true;
    }

    /** What LoginPresenter does on a successful login. */
    @Override
    protected void login(String account, String password) {
        super.login(account, password);
        LoginBean bean = new LoginBean();
        // Accounts with an @ log in by email (type 2), others by phone (type 1). The account is
        // stored as both phone and email, so either login form finds it.
        bean.setLoginType(account.contains("@") ? 2 : 1);
        bean.setCountryCode("86");
        bean.setPhone(account);
        bean.setEmail(account);
        bean.setPwdPhone(password);
        bean.setSavePhone(true);
        UserDataManager.getInstance().saveLoginData(bean);
    }

    /**
     * Reads the current user fresh through the SDK, so assertions see what the backend holds
     * rather than the cached copy.
     */
    static UserInfo user() {
        return call(LansaTraClient.APP::getUser);
    }

    /**
     * Takes alternating view ids and screen classes. Each id is tapped and the matching screen
     * must have opened before the next pair. An odd number of arguments ends with an
     * ArrayIndexOutOfBoundsException, and anything other than an Integer then a class fails the
     * casts.
     */
    static void taps(Activity from, View root, Object... idsAndScreens) {
        for (int i = 0; i < idsAndScreens.length; i += 2) {
            tap(root.findViewById((Integer) idsAndScreens[i]));
            opened(from, (Class<? extends Activity>) idsAndScreens[i + 1]);
        }
    }

    /** Home, once its recommended packages are there. */
    HomeActivity home(Intent intent) {
        HomeActivity home = start(intent);
        RecyclerView recommend = home.findViewById(R.id.rv_recommend);
        // The recommended list is the last thing Home fills, so waiting for it leaves the rest of
        // the page loaded.
        waitFor(() -> recommend.getAdapter().getItemCount() > 0);
        return home;
    }

    @Test
    public void homeShowsThePackageBannersAndRecommendedAndOpensTheirScreens() {
        login(LI_PHONE, LI_PWD);
        HomeActivity home = home(new Intent(app, HomeActivity.class));
        // Li's Japan 3GB package is in use, 650.5 MB of it used (the card fills in after the list).
        waitFor(() -> text(home, R.id.tv_limit_tips).endsWith("2.36GB"));
        // The four cheapest of CN's five recommended packages, cheapest first.
        RecyclerView recommend = home.findViewById(R.id.rv_recommend);
        // Five recommended packages are in the data, but Home shows four.
        assertEquals(4, recommend.getAdapter().getItemCount());
        String[] names = {"Japan 1GB boost", "Japan 7 days 3GB", "USA 10 days 5GB", "Asia 15 days 10GB"};
        for (int i = 0; i < 4; i++) {
            // The order is checked row by row against the names, cheapest first.
            assertEquals(names[i], text(recommend.findViewHolderForAdapterPosition(i).itemView, R.id.tv_package_name));
        }
        // CN's two banners and its interstitial.
        XBanner banner = home.findViewById(R.id.vp_banner);
        assertEquals(2, banner.getRealCount());
        // The interstitial is the latest dialog shown. It is dismissed before the banner tap so
        // that nothing covers the banner.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        interstitial.dismiss();
        tap(banner.getViewPager().getChildAt(0));
        // The banner's link carries an act_code parameter starting with ACT-.
        assertTrue(opened(home, BannerUrlViewActivity.class).getStringExtra("KEY_URL").contains("act_code=ACT-"));
        // Most of the entry points sit in the page's root view, but My device sits in the parent
        // of the package card, so it gets its own call.
        View page = home.findViewById(R.id.hpsc_package).getRootView();
        taps(home, page, R.id.tv_more, BuyPackageActivity.class, R.id.content_cover, MyTrafficActivity.class,
                R.id.tv_balance, RechargeActivity.class, R.id.tv_buy_package, BuyPackageActivity.class);
        taps(home, (View) home.findViewById(R.id.hpsc_package).getParent(), R.id.llMyDevice, DeviceGroupActivity.class);
    }

    @Test
    public void myAccountShowsTheUserAndItsRowsOpenTheirScreens() {
        login(LI_PHONE, LI_PWD);
        HomeActivity home = home(new Intent(app, HomeActivity.class));
        tap(home.findViewById(R.id.llPersonalCenter));
        // The my-account tab is page 1 of the pager, and its tab label takes the clicked colour.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vpContent)).getCurrentItem());
        assertEquals(home.getColor(R.color.bt_clicked), ((TextView) home.findViewById(R.id.tvPersonalCenter)).getCurrentTextColor());
        View page = home.getSupportFragmentManager().getFragments().get(1).getView();
        // The fragment's view shows the balance once the user data arrives. Checking the other
        // fields before then would read empty text.
        waitFor(() -> text(page, R.id.tv_balance).equals("200.00 ¥"));
        // The phone number is shown masked, with four middle digits starred.
        assertEquals("861****0001", text(page, R.id.tv_user_name));
        assertEquals(home.getString(R.string.has_auth_no), text(page, R.id.tv_verify));
        taps(home, page, R.id.layout_balance, RechargeActivity.class, R.id.layout_recharge_details, RechargeDetailsActivity.class,
                R.id.layout_traffic_count, TrafficCountActivity.class, R.id.layout_settings, SettingsActivity.class,
                R.id.layout_id_card_info, IdCardInfoPage.class, R.id.layout_online_service, OnlineCustomActivity.class);
    }

    @Test
    public void aUserWithoutCountryPicksOneAndHomeReloads() {
        login(ANNA, ANNA_PWD);
        // Clears Anna's country (kept in enterpriseRemark), so Home asks for one as it opens.
        call(callback -> LansaTraClient.APP.updateUserInfo(Collections.singletonMap("enterpriseRemark", ""), callback));
        HomeActivity home = start(HomeActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.home_select_country_tips), text(ask.getWindow().getDecorView(), R.id.dialog_qa_tv_msg));
        tap(ask.findViewById(R.id.dialog_qa_btn_ok));
        // The country list is started for a result, so the test starts it from the recorded intent
        // and hands back its result below.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        CountryListActivity list = start(pick);
        ListView countries = list.findViewById(R.id.lv_country);
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() > 0);
        ((EditText) list.findViewById(R.id.et_search)).setText("Germany");
        // With Germany typed into the search, the first item is taken as the pick, and the list
        // closes itself.
        countries.performItemClick(null, 0, 0);
        waitFor(list::isFinishing);
        shadowOf(home).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        RecyclerView recommend = home.findViewById(R.id.rv_recommend);
        waitFor(() -> recommend.getAdapter().getItemCount() > 0);
        assertFalse(ask.isShowing());
        // The country is stored as its code, DE, and Home reloads its recommended packages.
        assertEquals("DE", user().getEnterpriseRemark());
    }

    @Test
    public void theUpdateCheckRunsOnceAndOffersTheDownloadPage() {
        LansaTraApp.hasCheckVersion = false;
        // Pretends the installed app is version 16, so the server's version 20 counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(16);
        login(LI_PHONE, LI_PWD);
        HomeActivity home = home(new Intent(app, HomeActivity.class));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.base_update_title, "20"), shadowOf(update).getTitle().toString());
        // Downloading opens a view intent, without any download inside the app.
        tap(update.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        // Clears Robolectric's record of dialogs, so the check below only sees a dialog from the
        // second Home.
        ShadowAlertDialog.reset();
        home(new Intent(app, HomeActivity.class));
        // The second Home shows no dialog, so the check does not repeat within the run.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pullToRefreshReloadsAndTheCardTurnsToTheBalance() {
        login(LI_PHONE, LI_PWD);
        HomeActivity home = home(new Intent(app, HomeActivity.class));
        waitFor(() -> home.findViewById(R.id.tv_limit_tips).getVisibility() == View.VISIBLE);
        // The device whose package is in use leaves the account.
        call(callback -> LansaTraClient.APP.unBindDevice("8613800000001", "860000000000011", false, callback));
        ((SmartRefreshLayout) home.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        // The pull-to-refresh animation needs time before the reload starts.
        passTime(2000);
        // With the device that held the package in use unbound, the card loses its package and the
        // limit tips are hidden.
        waitFor(() -> home.findViewById(R.id.tv_limit_tips).getVisibility() == View.GONE);
        assertEquals(home.getString(R.string.home_card_balance), text(home, R.id.tv_remind));
        // The card now shows the account balance, 200.00, in place of remaining data.
        assertEquals("200.00", text(home, R.id.tv_package_flow_unused_num));
    }

    @Test
    public void theUnreadCountShows() {
        login(LI_PHONE, LI_PWD);
        NewsMessage message = new NewsMessage();
        message.setMessageId("M1");
        // The message must belong to the logged-in user to count as unread for this account.
        message.setCustomerId(UserDataManager.getLoginIdVo().getUserId());
        message.setTitle("Spring sale");
        DatabaseManager.getInstance().insert(message);
        HomeActivity home = home(new Intent(app, HomeActivity.class));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvMyNotifyCount).getVisibility());
        assertEquals("1", text(home, R.id.tvMyNotifyCount));
    }

    @Test
    public void settingsSwitchPayAsYouGoShowTheVersionAndOpenEachRowsPage() {
        login(LI_PHONE, LI_PWD);
        // Settings reads the pay-as-you-go flag from the cached user, so the cache is filled from
        // the backend first.
        UserDataManager.getInstance().putUserInfo(user());
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals(settings.getString(R.string.version_name, "2.0"), text(settings, R.id.tv_app_version));
        View row = ((RecyclerView) settings.findViewById(R.id.rv_network_setting)).getChildAt(0);
        assertEquals(settings.getString(R.string.pay_as_you_go), text(row, R.id.tv_setting_item_name));
        SwitchCompat payAsYouGo = row.findViewById(R.id.switch_setting_item);
        assertFalse(payAsYouGo.isChecked());
        // Tapping anywhere on the row toggles the switch, and the backend's flag follows.
        tap(row);
        assertTrue(payAsYouGo.isChecked());
        waitFor(() -> user().isBasePayFlag());
        View page = settings.getWindow().getDecorView();
        taps(settings, page, R.id.tv_account_manage, AccountManageActivity.class, R.id.tv_password, ResetPasswordPage.class,
                R.id.layout_language, SelectLanguageActivity.class, R.id.tv_novice_guide, GuidelinesWebActivity.class,
                R.id.tv_common_problem, FaqActivity.class, R.id.tv_contact_us, ContactUsActivity.class,
                R.id.tv_user_agreement, AgreementActivity.class);
    }

    /** The update server decides: nothing newer, a newer version, or one that must be installed. */
    @Test
    public void checkUpdateFollowsTheServersAnswer() {
        // Runs without a login: the update check in settings does not need one.
        SettingsActivity settings = start(SettingsActivity.class);
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        tap(settings.findViewById(R.id.layout_update));
        // The installed version code is left as it was, the server reports nothing newer, and only
        // a toast appears.
        waitForToast(settings.getString(R.string.latest_version));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        installed.setLongVersionCode(16);
        tap(settings.findViewById(R.id.layout_update));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message is the release notes followed by the size line, here 18.00.
        assertEquals("Faster top-ups and a new traffic chart\n" + settings.getString(R.string.app_size, "18.00"),
                shadowOf(update).getMessage().toString());
        // At version 16 the update is optional: the dialog can be cancelled.
        assertTrue(shadowOf(update).isCancelable());
        update.dismiss();
        ShadowAlertDialog.reset();
        // At version 10 the server requires the update: the dialog cannot be cancelled and has no
        // cancel button.
        installed.setLongVersionCode(10);
        tap(settings.findViewById(R.id.layout_update));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        update = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(update).isCancelable());
        assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        tap(update.getButton(AlertDialog.BUTTON_POSITIVE));
        // Update opens the app's store page, and the dialog stays up, so a forced update cannot be
        // skipped.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        assertTrue(update.isShowing());
    }

    @Test
    public void logoutClearsTheLoginStopsPushAndOpensAnEmptyLogin() {
        login(LI_PHONE, LI_PWD);
        SettingsActivity settings = start(SettingsActivity.class);
        tap(settings.findViewById(R.id.btn_logout));
        confirm();
        Intent login = opened(settings, LoginActivity.class);
        // The login screen opens in a new task that clears the old one, so back cannot return to
        // logged-in screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(UserDataManager.getLoginIdVo());
        // Logging out stops the push service.
        assertEquals(GmPushService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
        LoginActivity page = start(login);
        // Both password fields start empty after logout, for phone and for email alike.
        assertEquals("", text(page, R.id.et_phone_pwd));
        assertEquals("", text(page, R.id.et_email_pwd));
    }

    @Test
    public void aPickedLanguageRestartsOnHomeAndReachesTheBackend() {
        login(LI_PHONE, LI_PWD);
        SelectLanguageActivity languages = start(SelectLanguageActivity.class);
        // English is the preset choice before the user picks one.
        assertTrue(((RadioButton) languages.findViewById(R.id.rb_en)).isChecked());
        tap(languages.findViewById(R.id.layout_tw));
        assertTrue(((RadioButton) languages.findViewById(R.id.rb_tw)).isChecked());
        tap(languages.findViewById(R.id.btn_submit));
        // Submitting closes the picker and restarts Home in a cleared task, so every screen is
        // rebuilt in the new language.
        assertTrue(languages.isFinishing());
        Intent restart = opened(languages, HomeActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        start(restart);
        // Home sends the chosen language to the backend as zh-TW.
        waitFor(() -> "zh-TW".equals(backend.lastLanguage()));
        assertEquals("繁體中文", text(start(SettingsActivity.class), R.id.tv_language_current));
    }

    /** The card shows the remaining data of the package in use, else the balance. */
    @Test
    public void theCardShowsThePackageInUseOrElseTheBalance() {
        BalanceInfo balance = new BalanceInfo();
        // The balance is kept in hundredths: 1234 is shown as 12.34 ¥.
        balance.setBalance(1234);
        UserDataManager.getInstance().setBalanceInfo(balance);
        HomePackageStatusCard card = new HomePackageStatusCard(Robolectric.buildActivity(Activity.class).setup().get());
        // With no package in use, the card shows the balance.
        card.updateView(null, null, null, false);
        assertEquals(card.getContext().getString(R.string.home_card_balance), text(card, R.id.tv_remind));
        assertEquals("12.34 ¥", text(card, R.id.tv_package_flow_unused_num) + " " + text(card, R.id.tv_package_flow_unused_unit));
        QueryUsingGoodsInfoVo disc = new QueryUsingGoodsInfoVo();
        disc.setGoodsType("DISC");
        // Data amounts are in MB: a DISC package with 1536 MB left shows 1.5 GB.
        disc.setSurplusFlowbyte(1536);
        card.updateView(null, null, disc, false);
        assertEquals("1.5 GB", text(card, R.id.tv_package_flow_unused_num) + " " + text(card, R.id.tv_package_flow_unused_unit));
        // The last flag does not change the DISC figure.
        card.updateView(null, null, disc, true);
        assertEquals("1.5 GB", text(card, R.id.tv_package_flow_unused_num) + " " + text(card, R.id.tv_package_flow_unused_unit));
        AccumulatedFlowListBean flow = new AccumulatedFlowListBean();
        // With a usage list, the remaining amount is 1024 − 300 = 724 MB instead of the package's
        // own surplus.
        flow.setTotalFlow(1024);
        flow.setAccumulatedFlow(300);
        disc.setAccumulatedFlowList(Collections.singletonList(flow));
        card.updateView(null, null, disc, false);
        assertEquals("724 MB", text(card, R.id.tv_package_flow_unused_num) + " " + text(card, R.id.tv_package_flow_unused_unit));
        // When the usage entry is flagged as limited, the card shows the limit status text.
        flow.setLimitFlag(true);
        card.updateView(null, null, disc, false);
        assertEquals(card.getContext().getString(R.string.limit_status), text(card, R.id.tv_limit_tips));
        QueryUsingGoodsInfoVo pkag = new QueryUsingGoodsInfoVo();
        pkag.setGoodsType("PKAG");
        pkag.setSurplusFlowbyte(2048);
        // A PKAG package puts its remaining data into the limit tips: 2048 MB becomes 2GB.
        card.updateView(null, null, pkag, false);
        assertTrue(text(card, R.id.tv_limit_tips).endsWith("2GB"));
        OrderRelationVo order = new OrderRelationVo();
        order.setSurplusFlowbyte(2420);
        // With an order given and the flag set, the order's surplus of 2420 MB is used: 2420 /
        // 1024 ≈ 2.36GB.
        card.updateView(null, order, pkag, true);
        assertTrue(text(card, R.id.tv_limit_tips).endsWith("2.36GB"));
    }
}
