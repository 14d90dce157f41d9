/*
 * Base presenter that keeps the hosting Activity, when the view is one, and collects subscriptions
 * so onDestroy can cancel them together. Subclasses register event-bus listeners through
 * addSubscription(Class, Consumer), which wraps the RxBus observable in a UCSubscription and adds
 * it to the same list.
 */
package com.lanrotor.lansatra.base_view.mvpbase;

import android.app.Activity;

import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.util.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public abstract class BaseDataPresenter implements BasePresenter {

    private static final String TAG = "BaseDataPresenter";
    private Activity activity;

    public BaseDataPresenter(BaseView baseView) {
        // A view that is not an Activity leaves activity null until setActivity is called.
        if (baseView != null && baseView instanceof Activity) {
            this.activity = (Activity) baseView;
            LogUtils.d(TAG, "activity=" + this.activity);
        }
        ucSubscriptions = new ArrayList<>();
    }

    private ArrayList<UCSubscription> ucSubscriptions;

    @Override
    public void onDestroy() {
        if (ucSubscriptions != null && ucSubscriptions.size() != 0) {
            // Null entries, which addSubscription(UCSubscription) accepts, are skipped.
            for (UCSubscription ucSubscription : ucSubscriptions) {
                if (ucSubscription != null) {
                    ucSubscription.cancel();
                }
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void addSubscription(UCSubscription ucSubscription) {
        if (ucSubscriptions == null) {
            ucSubscriptions = new ArrayList<>();
        }
        ucSubscriptions.add(ucSubscription);
    }

    public boolean isActive(Activity act) {
        // False for a null or finishing Activity, so a caller can check before touching the UI.
        if (act == null || act.isFinishing()) {
            return false;
        }
        return true;
    }

    public <T> void addSubscription(Class<T> classT, Consumer<T> consumer) {
        // Both scheduler arguments are the Android main thread, so the consumer runs on the UI
        // thread; the wrapper is stored so onDestroy cancels it.
        addSubscription(new UCSubscriptionImpl(RxBus.getInstance().toObservable(classT, AndroidSchedulers.mainThread(),
                AndroidSchedulers.mainThread(), consumer)));
    }
}
