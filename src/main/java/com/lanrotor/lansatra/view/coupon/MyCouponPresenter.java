/*
 * Loads promotions through the app client and hands them to whichever coupon view created the
 * presenter. start runs one load and then listens on the event bus, reloading each time the
 * my-promotions tag arrives. refresh reloads too, and on success it also posts an
 * account-promotion update. Each successful result is stored in UserDataManager before the view
 * sees it.
 */
package com.lanrotor.lansatra.view.coupon;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.RxBus;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyCouponPresenter extends MyCouponContact.Presenter {
    private static final String TAG = "MyCouponPresenter";
    /**
     * Kept as the contract view type so the callbacks can call its methods directly.
     */
    MyCouponContact.View view;

    public MyCouponPresenter(MyCouponContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // The first load is started before the event subscription is added.
        getData(false);
        initRxListener();
    }

    private void initRxListener() {
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                LogUtils.d(TAG,  eventMsg.getTag());
                // Reloads from events pass false, so they post no account event; the tag that
                // refresh posts differs from this one, so a refresh does not set off a second load
                // here.
                if ("EVENT_MY_PROMOTIONS".equals(eventMsg.getTag())) {
                    getData(false);
                }
            }
        });
    }

    @Override
    public void refresh() {
        getData(true);
    }

    private void getData(Boolean isRefresh) {
        addSubscription(LansaTraClient.APP.queryPromotionInst(new LansaTraCallback<List<PromotionVo>>(new HttpCallback<List<PromotionVo>>() {
            @Override
            public void onSuccess(List<PromotionVo> datas) {
                UserDataManager.getInstance().setPromotionVoList(datas);
                if (isRefresh) {
                    RxBus.getInstance().post(new EventMsg<>("EVENT_UPDATE_ACCOUNT_PROMOTION"));
                }
                // An empty result goes straight to showEmptyView; anything else goes to initData,
                // where each view filters by status.
                if (datas.isEmpty()) {
                    view.showEmptyView();
                } else {
                    view.initData(datas);
                }
            }

            @Override
            public void onError(String msg, Throwable throwable) {
                // Every failure shows the network-error view; the message and the exception are
                // not used.
                view.showNetErrorView();
            }

            @Override
            public void onCompleted() {
            }
        })));
    }
}
