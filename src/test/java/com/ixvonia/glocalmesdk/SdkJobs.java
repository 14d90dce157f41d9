/*
 * Base class for the SDK tests. Before each test it starts StandIns, configures LansaTraClient
 * with the URLs from its extras and clears any stored login; after each test it stops StandIns. A
 * request is written as a function from a UCCallback to the call's UCSubscription. The helpers
 * pass in their own callback, then use AppTestBase.waitFor to run the Robolectric main looper
 * until the answer is in. call records the outcome, and ok and fails assert success or failure on
 * top of it. await does the same for Observables, and login signs in by phone or e-mail.
 */
package com.ixvonia.glocalmesdk;

import static com.lanrotor.lansatra.AppTestBase.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.apprequest.GoodsListBean;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.lanrotor.stubs.StandIns;
import com.lanrotor.stubs.backend.BackendServer;

import java.io.IOException;
import java.util.Map;
import java.util.function.Function;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs SDK jobs against the stand-ins: starts them, points LansaTraClient at them and waits for each answer on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkJobs {
    /**
     * Account data of the backend's users; LI_CODE is LI_CC followed by LI_PHONE.
     */
    static final String LI_PHONE = "13800000001", LI_CC = "86", LI_CODE = "8613800000001", LI_PWD = "pass1234";
    static final String ANNA = "anna@example.com", ANNA_PWD = "travel99";
    /**
     * Device identifiers: LI_G4 and LI_E1 are bound to the LI_PHONE user, ANNA_U2 to the ANNA
     * account, and FREE_G4 starts unbound.
     */
    static final String LI_G4 = "860000000000011", LI_E1 = "860000000000044", ANNA_U2 = "860000000000022", FREE_G4 = "860000000000033";

    StandIns standIns;
    BackendServer backend;

    @Before
    public void startStandIns() throws IOException {
        standIns = StandIns.start();
        backend = standIns.backend;
        Map<String, String> urls = standIns.extras();
        // Each URL is read from the extras key of the same name the app uses. The remaining
        // setters fix language en-US, channel, login type, partner code, stream number prefix and
        // terminal type.
        LansaTraClient.getInstance().initConfig(new LansaTraConfig().setApplication(ApplicationProvider.getApplicationContext())
                .setBaseUrl(urls.get("server_ip")).setUpdateUrl(urls.get("update_ip"))
                .setPayUrlAliPay(urls.get("SYTEDEX_APIPAY_URL")).setPayUrlWeixin(urls.get("SYTEDEX_WEIXIN_URL"))
                .setPayUrlUnion(urls.get("SYTEDEX_UNION_URL")).setPayUrlCys(urls.get("PAYPAL_MAIN_URL"))
                .setPayUrlPayPal(urls.get("SYTEDEX_PAYPAL_URL")).setLangType("en-US").setChannelType("APP").setLoginType("PWD")
                .setPartnerCode("P1").setStreamNoPrefix("T").setTerminalType("MIFI"));
        // Clears the session so every test begins logged out, whatever the test before it did.
        LansaTraDataManger.getInstance().setLogin(null, null);
    }

    @After
    public void stopStandIns() {
        standIns.stop();
    }

    /** What a call answered: data on success, else the error code and message. */
    static class Answer<T> {
        /**
         * Set by onSuccess; stays null when the call fails.
         */
        T data;
        /**
         * Error code and message; both stay null on success.
         */
        String code;
        String message;
        /**
         * Set by onCompleted; call waits on this flag alone, not on data or code.
         */
        boolean done;
    }

    static <T> Answer<T> call(Function<UCCallback<T>, UCSubscription> request) {
        Answer<T> answer = new Answer<>();
        // The returned UCSubscription is not kept; the answer arrives through the callback during
        // later looper runs.
        request.apply(new UCCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answer.data = data;
            }

            @Override
            public void onError(String code, Throwable error) {
                answer.code = code;
                // Only the Throwable's message is kept, so error must not be null here.
                answer.message = error.getMessage();
            }

            @Override
            public void onCompleted() {
                answer.done = true;
            }
        });
        // Returns once onCompleted has run; waitFor fails with "timed out" after 30 seconds.
        waitFor(() -> answer.done);
        return answer;
    }

    /** The data of a call that must succeed. */
    static <T> T ok(Function<UCCallback<T>, UCSubscription> request) {
        Answer<T> answer = call(request);
        // If an error code came back, the test fails with the error message as the assertion text.
        assertNull(answer.message, answer.code);
        return answer.data;
    }

    /** The error code of a call that must fail. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static String fails(Function<UCCallback, UCSubscription> request) {
        // The raw UCCallback lets a request of any data type be passed; the lambda only adapts the
        // types for call.
        Answer answer = call(callback -> request.apply(callback));
        // A failure must carry both a code and a message; the code is returned so the test can
        // compare it.
        assertNotNull("no error", answer.code);
        assertNotNull(answer.message);
        return answer.code;
    }

    static <T> T await(Observable<T> observable) {
        Object[] result = new Object[1];
        // The first item or the error fills the single slot. An Observable that emits neither, or
        // emits null, leaves waitFor to time out.
        observable.subscribe(item -> result[0] = item, error -> result[0] = error);
        waitFor(() -> result[0] != null);
        if (result[0] instanceof Throwable) {
            // The error is rethrown as an AssertionError, so the test fails with the cause
            // attached.
            throw new AssertionError((Throwable) result[0]);
        }
        @SuppressWarnings("unchecked") T item = (T) result[0];
        return item;
    }

    static void login(String user, String password) {
        // An "@" picks the e-mail login; otherwise the user is a phone number logged in with
        // country code LI_CC.
        Answer<LoggedInfo> answer = call(callback -> user.contains("@") ? LansaTraClient.APP.loginEmail(user, password, callback)
                : LansaTraClient.APP.loginMobile(user, password, LI_CC, callback));
        assertNull(answer.message, answer.code);
    }

    /**
     * Builds one order line, a goods id and its count, as preCalcOrderVo and
     * queryCustPromotionByGoods take.
     */
    static GoodsListBean line(String goodsId, int count) {
        GoodsListBean line = new GoodsListBean();
        line.setGoodsId(goodsId);
        line.setQuanity(count);
        return line;
    }
}
