/*
 * Fills the account page from cached user data at once, then from one request that returns the
 * user info and the balance together. After that, only the balance is reloaded, each time a
 * balance-change event arrives. start(Activity) records the activity and goes on only when
 * isActive accepts it. start() registers the event listener before sending the first request. Both
 * request callbacks store their result in the UserDataManager singleton before updating the view.
 */
package com.lanrotor.lansatra.view.account;

import android.app.Activity;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserBalance;
import com.lanrotor.lansatra.api.LocalApi;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;

/**
 * Loads the user's info with the balance, and the balance again when it changes. The page shows
 * no coupons, messages or login data (MyAccountFragment), so none are fetched for it.
 */
public class MyAccountPresenter extends MyAccountContact.Presenter {

    /**
     * Kept with its full contract type, so initUserData and updateBalance can be called on it
     * directly.
     */
    private final MyAccountContact.View view;

    public MyAccountPresenter(MyAccountContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start(Activity activity) {
        // Set before the isActive check because the error toast in getUserInfo reads
        // getActivity().
        setActivity(activity);
        if (!isActive(activity)) {
            return;
        }
        start();
    }

    @Override
    public void start() {
        // What Home already fetched shows at once; the answers below replace it.
        view.initUserData(UserDataManager.getInstance().getUserInfo());
        // Only the EVENT_BALANCE_CHANGE tag triggers a reload; other tags are ignored. Two events
        // in a row send two balance requests.
        addSubscription(EventMsg.class, event -> {
            if ("EVENT_BALANCE_CHANGE".equals(event.getTag())) {
                getBalance();
            }
        });
        getUserInfo();
    }

    private void getUserInfo() {
        addSubscription(LocalApi.queryZipUserBalance(new LansaTraCallback<>(new HttpCallback<ZipUserBalance>() {
            @Override
            public void onSuccess(ZipUserBalance data) {
                // The cache is updated before the view, so anything reading UserDataManager
                // afterwards sees the same user as the page.
                UserDataManager.getInstance().putUserInfo(data.getUserInfo());
                UserDataManager.getInstance().setBalanceInfo(data.getBalanceInfo());
                view.initUserData(data.getUserInfo());
            }

            @Override
            public void onError(String msg, Throwable e) {
                // Only the combined request shows a toast on failure; the cached data from start()
                // stays on screen.
                ToastUtil.showCommonTips(getActivity(), e);
            }

            @Override
            public void onCompleted() {
            }
        })));
    }

    private void getBalance() {
        // Goes to the SDK client directly, not through LocalApi, and returns only the balance; the
        // stored user info is left as it is.
        addSubscription(LansaTraClient.APP.queryBalance(new LansaTraCallback<>(new HttpCallback<BalanceInfo>() {
            @Override
            public void onSuccess(BalanceInfo balanceInfo) {
                UserDataManager.getInstance().setBalanceInfo(balanceInfo);
                // Only the balance part of the page is redrawn, not the whole user block.
                view.updateBalance(balanceInfo);
            }

            @Override
            public void onError(String msg, Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        })));
    }
}
