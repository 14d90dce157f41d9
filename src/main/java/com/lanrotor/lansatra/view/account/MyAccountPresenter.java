package com.lanrotor.lansatra.view.account;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserBalance;
import com.lanrotor.lansatra.api.LocalApi;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.newscenter.DatabaseManager;
import com.lanrotor.lansatra.view.newscenter.NewsMessage;
import com.lanrotor.lansatra.view.newscenter.NewsMessageEvent;

import java.util.List;

/**
 * Loads the user's info with the balance, the usable coupons and the unread messages, and reloads
 * them when the balance, the coupons or the messages change.
 */
public class MyAccountPresenter extends MyAccountContact.Presenter {

    private final MyAccountContact.View view;

    public MyAccountPresenter(MyAccountContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start(Activity activity) {
        setActivity(activity);
        if (!isActive(activity)) {
            return;
        }
        start();
    }

    @Override
    public void start() {
        view.initMsgData(UserDataManager.getInstance().getLoginData());
        // What Home already fetched shows at once; the answers below replace it.
        view.initUserData(UserDataManager.getInstance().getUserInfo());
        addSubscription(EventMsg.class, event -> {
            if ("EVENT_BALANCE_CHANGE".equals(event.getTag())) {
                getBalance();
            } else if ("EVENT_UPDATE_ACCOUNT_PROMOTION".equals(event.getTag())) {
                getCoupons();
            }
        });
        addSubscription(NewsMessageEvent.class, event -> queryUnReadCount());
        getUserInfo();
        getCoupons();
        queryUnReadCount();
    }

    private void getUserInfo() {
        addSubscription(LocalApi.queryZipUserBalance(new LansaTraCallback<>(new HttpCallback<ZipUserBalance>() {
            @Override
            public void onSuccess(ZipUserBalance data) {
                UserDataManager.getInstance().putUserInfo(data.getUserInfo());
                UserDataManager.getInstance().setBalanceInfo(data.getBalanceInfo());
                view.initUserData(data.getUserInfo());
            }

            @Override
            public void onError(String msg, Throwable e) {
                ToastUtil.showCommonTips(getActivity(), e);
            }

            @Override
            public void onCompleted() {
            }
        })));
    }

    private void getBalance() {
        addSubscription(LansaTraClient.APP.queryBalance(new LansaTraCallback<>(new HttpCallback<BalanceInfo>() {
            @Override
            public void onSuccess(BalanceInfo balanceInfo) {
                UserDataManager.getInstance().setBalanceInfo(balanceInfo);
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

    private void getCoupons() {
        addSubscription(LansaTraClient.APP.queryPromotionInst(new LansaTraCallback<>(new HttpCallback<List<PromotionVo>>() {
            @Override
            public void onSuccess(List<PromotionVo> promotions) {
                UserDataManager.getInstance().setPromotionVoList(promotions);
                int validCount = 0;
                for (PromotionVo vo : promotions) {
                    if ("AVAILABLE".equals(vo.getStatus())) {
                        validCount++;
                    }
                }
                view.showCouponsData(validCount);
            }

            @Override
            public void onError(String msg, Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        })));
    }

    private void queryUnReadCount() {
        LoggedInfo loggedInfo = UserDataManager.getLoginIdVo();
        if (loggedInfo == null || TextUtils.isEmpty(loggedInfo.getUserId())) {
            return;
        }
        int unReadCount = 0;
        List<NewsMessage> messages = DatabaseManager.getInstance().queryList(loggedInfo.getUserId());
        if (messages != null) {
            for (NewsMessage message : messages) {
                if (!message.isRead()) {
                    unReadCount++;
                }
            }
        }
        view.updateUnReadNotificationView(unReadCount);
    }
}
