package com.lanrotor.lansatra.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.lanrotor.lansatra.AppTestBase;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.pay.PayMethodGroup;
import com.lanrotor.lansatra.view.pay.PayMethodView;

import org.robolectric.annotation.Config;

/** Shop screens on a tall screen, so lists show every row: a logged-in user with what the home page caches (devices, balance), and screen texts. */
@Config(qualifiers = "w411dp-h2400dp")
public abstract class ShopTestBase extends AppTestBase {

    /** Logs in as LoginPresenter does, then caches the devices and balance as the home page does. */
    @Override
    protected void login(String user, String password) {
        super.login(user, password);
        UserDataManager.getInstance().putDeviceListByUserId(call(LansaTraClient.APP::queryGroupList));
        UserDataManager.getInstance().setBalanceInfo(call(LansaTraClient.APP::queryBalance));
    }

    /** The balance in cents, as the backend keeps it. */
    protected static double balance() {
        return call(LansaTraClient.APP::queryBalance).getBalance();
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

    /** Waits until the screen holds a fragment of this type, and returns it. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The i-th row shown by a list. */
    protected static View row(View list, int i) {
        passTime(20);
        return ((ViewGroup) list).getChildAt(i);
    }

    protected static View row(Activity activity, int listId, int i) {
        return row(activity.findViewById(listId), i);
    }

    /** A pay method of the checkout page, once the page lists it. */
    protected static PayMethodView payMethod(Activity pay, String method) {
        PayMethodGroup methods = pay.findViewById(R.id.pmg_payment);
        waitFor(() -> methods.findPayMethodView(method) != null);
        return methods.findPayMethodView(method);
    }

    /** Picks a pay method of the checkout page, once the page lists it. */
    protected static void choose(Activity pay, String method) {
        click(payMethod(pay, method));
    }
}
