package com.lanrotor.lansatra.view;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.lanrotor.lansatra.AppTestBase;
import com.lanrotor.lansatra.model.util.UserDataManager;

import java.util.function.Function;

import org.robolectric.annotation.Config;

/** Shop screens on a tall screen, so lists show every row: a logged-in user with what the home page caches (devices, balance), and screen texts. */
@Config(qualifiers = "w411dp-h2400dp")
public abstract class ShopTestBase extends AppTestBase {

    /** Logs in as LoginPresenter does, then caches the devices and balance as the home page does. */
    protected void login(String user, String password) {
        LoggedInfo info = call(callback -> user.contains("@") ? LansaTraClient.APP.loginEmail(user, password, callback)
                : LansaTraClient.APP.loginMobile(user, password, "86", callback));
        UserDataManager.getInstance().saveLoggedIdVo(info);
        UserDataManager.getInstance().putDeviceListByUserId(call(LansaTraClient.APP::queryGroupList));
        UserDataManager.getInstance().setBalanceInfo(call(LansaTraClient.APP::queryBalance));
    }

    /** The data of an SDK call that must succeed. */
    protected static <T> T call(Function<UCCallback<T>, UCSubscription> request) {
        Object[] answer = new Object[2];
        request.apply(new UCCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answer[0] = data;
            }

            @Override
            public void onError(String code, Throwable throwable) {
                answer[1] = code;
            }

            @Override
            public void onCompleted() {
                answer[1] = answer[1] == null ? "" : answer[1];
            }
        });
        waitFor(() -> answer[1] != null);
        assertNull("failed", "".equals(answer[1]) ? null : answer[1]);
        @SuppressWarnings("unchecked") T data = (T) answer[0];
        return data;
    }

    /** The balance in cents, as the backend keeps it. */
    protected static double balance() {
        BalanceInfo info = call(LansaTraClient.APP::queryBalance);
        return info.getBalance();
    }

    /** The visible texts of the screen, "|" between them, after the next frame is drawn. */
    protected static String texts(Activity activity) {
        passTime(20);
        return texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    protected static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The i-th row shown by a list. */
    protected static View row(View list, int i) {
        passTime(20);
        return ((ViewGroup) list).getChildAt(i);
    }

    protected static View row(Activity activity, int listId, int i) {
        return row(activity.findViewById(listId), i);
    }
}
