/*
 * Covers the SDK calls that are neither device nor shop calls. These are agreement texts, banners
 * and interstitials by country, currency rates, covered countries, the update check and download,
 * account lookups and dictionaries, and a call to an address where nothing answers. Each call goes
 * through the ok, fails, await or call helper of SdkJobs, which runs the main looper until the
 * answer arrives. The update test sets the installed version code through Robolectric's package
 * manager shadow. It sets it first below, then equal to, the version that the update backend
 * offers. Most tests need no login; remainingAppCalls logs in half way through.
 */
package com.ixvonia.glocalmesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient.APP;
import com.ixvonia.glocalmesdk.business_app.appmodol.AgreementInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CurrencyRate;
import com.ixvonia.glocalmesdk.business_app.appmodol.DictionaryValueListInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.EnterpriseConfigVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RateVo;
import com.ixvonia.glocalmesdk.business_app.appservice.AppService;
import com.ixvonia.glocalmesdk.business_app.apprequest.BannerData;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;
import com.ixvonia.glocalmesdk.business_update.updateservice.UpdateService;
import com.ixvonia.glocalmesdk.common.ftp.Progress;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

import org.junit.Test;

/** Agreements, marketing, currencies, countries, the update check and the remaining small calls. */
public class InfoJobsTest extends SdkJobs {

    @Test
    public void agreementsPerLanguage() {
        AgreementInfo info = ok(APP::queryAgreementInfo);
        // paramValue is a JSON object keyed by language tag, and each value parses into an
        // AgreementInfo.Agreement.
        AgreementInfo.Agreement english = JSON.parseObject(info.getParamValue()).getObject("en-US", AgreementInfo.Agreement.class);
        assertTrue(english.getWhiteBox_Privacy().getValue().contains("Privacy policy"));
        assertTrue(JSON.parseObject(info.getParamValue()).keySet().containsAll(List.of("zh-CN", "zh-TW")));
    }

    @Test
    public void bannersAndInterstitialsPerCountry() {
        login(LI_PHONE, LI_PWD);
        // The country code chooses the banners: "CN" yields two activities, and "FR" a different
        // list, checked here by its link.
        List<BannerData> china = ok(callback -> APP.queryBanner("CN", callback));
        assertEquals(List.of("ACT-JP", "ACT-ASIA"), china.stream().map(BannerData::getAct_code).collect(Collectors.toList()));
        List<BannerData> france = ok(callback -> APP.queryBanner("FR", callback));
        assertEquals("https://www.example.com/act/world", france.get(0).getLink_to());
        List<BannerData> popup = ok(callback -> APP.queryInterstitial("CN", callback));
        assertEquals("ACT-SPRING", popup.get(0).getAct_code());
    }

    @Test
    public void currencies() {
        CurrencyRate rate = ok(callback -> APP.queryCurrencyRateInfo("CNY", "EUR", callback));
        // One CNY is expected to be 1 / 7.8 ≈ 0.128205 EUR, within 1e-6; an unknown currency code
        // fails.
        assertEquals(1 / 7.8, rate.getCurrencyRate(), 1e-6);
        assertEquals("01050010", fails(callback -> APP.queryCurrencyRateInfo("CNY", "XYZ", callback)));
        PaypalCurrencyVo paypal = ok(LansaTraClient.PAY::getPaypalCurrencyType);
        assertEquals("EUR", paypal.getCurrencyType());
    }

    @Test
    public void coveredCountriesAndRates() {
        // These two calls return Observables, so await subscribes and waits. The covered list has
        // eight countries in this order, while the full list starts with China and country code
        // 86.
        List<CoverCountryVo> covered = await(APP.queryCoverCountyInfoOb());
        assertEquals(List.of("HK", "JP", "KR", "TH", "US", "GB", "DE", "FR"), covered.stream().map(CoverCountryVo::getIso2).collect(Collectors.toList()));
        List<CoverCountryVo> all = await(APP.queryAllCoverCountyInfoOb());
        assertEquals("China 86", all.get(0).getCountryName() + " " + all.get(0).getCountryCode());
        List<RateVo> rates = ok(callback -> APP.queryRateList("CNY", callback));
        assertEquals(4, rates.size());
    }

    @Test
    public void updateCheck() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Sets the installed version to 12, so the version 20 on offer counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 12;
        ResponseBody newer = ok(LansaTraClient.UPDATE::checkVersion);
        // The body is key=value pairs joined by "&". SIZE 18874368 is 18 × 1048576 bytes, and the
        // URL points at the update backend.
        assertEquals("DESC=Faster top-ups and a new traffic chart&SIZE=18874368&VERSION=20&FORCE=1&URL=" + backend.updateUrl() + "app-20.apk",
                newer.string());
        // checkVersion also stores the offered version and the force flag in UpdateService, and
        // they are read back here through its static getters.
        assertEquals("20", UpdateService.getVersionCode());
        assertTrue(UpdateService.isForceUpdate());
        // The finished download reports the full size as both current and total. The app then
        // starts a view intent with the APK MIME type.
        Progress done = ok(LansaTraClient.UPDATE::downloadApk);
        assertEquals(18874368, done.getCurrentSize());
        assertEquals(18874368, done.getTotalSize());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // With the installed version raised to 20, nothing is newer: the body is empty, the force
        // flag clears, and downloadApk fails with "no update to download".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 20;
        ResponseBody same = ok(LansaTraClient.UPDATE::checkVersion);
        assertEquals("", same.string());
        assertFalse(UpdateService.isForceUpdate());
        assertEquals("no update to download", call(LansaTraClient.UPDATE::downloadApk).message);
    }

    @Test
    public void remainingAppCalls() {
        // A phone number that is already registered is refused by checkUserCode, while an unused
        // e-mail address passes.
        assertEquals("01020101", fails(callback -> APP.checkUserCode("PHONE", LI_PHONE, LI_CC, callback)));
        BaseBean free = ok(callback -> APP.checkUserCode("EMAIL", "free@example.com", "", callback));
        ok(callback -> APP.sendResetPasswordMail(ANNA, "EMAIL", "", callback));
        // The backend records each mail as its type and address, so the reset mail for ANNA shows
        // up here.
        assertEquals(List.of("RESET_PASSWORD " + ANNA), backend.mails());
        List<DictionaryValueListInfoVo> locations = ok(callback -> APP.queryDictionaryListInfo("LOCATION", callback));
        List<DictionaryValueListInfoVo> hot = ok(callback -> APP.queryDictionaryListInfoForLocation("LOCATION", callback));
        // The plain dictionary has four LOCATION entries and the location variant has two.
        assertEquals("4 2", locations.size() + " " + hot.size());
        List<EnterpriseConfigVo> config = ok(APP::queryEnterpriseConfigList);
        assertEquals(2, config.size());

        login(LI_PHONE, LI_PWD);
        ok(APP::queryOnlineTerminal);
        ok(APP::queryBindingDevice);
        ok(callback -> APP.updateCustProductInst(LI_G4, Map.of("plan", "A"), callback));
        ok(APP::queryCustProductInst);
        // Unbinding LI_E1 leaves one device, and rebinding it works; ANNA_U2, held by another
        // account, is refused without force.
        ok(callback -> APP.unBindDevice(LI_CODE, LI_E1, false, callback));
        List<TerminalGroupVO> devices = ok(APP::queryGroupList);
        assertEquals(1, devices.size());
        assertEquals("01080009", fails(callback -> APP.bindDevice(LI_CODE, ANNA_U2, false, callback)));
        ok(callback -> APP.bindDevice(LI_CODE, LI_E1, false, callback));
        List<OrderVo> paid = ok(callback -> APP.queryOrderList(LI_CODE, "PAID", callback));
        assertEquals(1, paid.size());
    }

    @Test
    public void noAnswerGivesTheNetworkCode() {
        // Port 1 on the loopback address. The changed config is passed back through initConfig
        // before the call, and the failure comes back as AppService.ERROR_NETWORK.
        LansaTraClient.getInstance().getConfig().setBaseUrl("http://127.0.0.1:1/");
        LansaTraClient.getInstance().initConfig(LansaTraClient.getInstance().getConfig());
        assertEquals(AppService.ERROR_NETWORK, fails(APP::queryAgreementInfo));
    }
}
