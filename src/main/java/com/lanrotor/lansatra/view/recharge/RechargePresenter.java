/*
 * Loads the data for the recharge screen and pushes it to the view contract. start requests the
 * balance and the offer list, then subscribes to EventMsg events so that a voucher top-up reloads
 * the balance. Every request and the event subscription are registered through addSubscription
 * from the parent presenter class. Balance results go to view.updateBalance. Offer lists are
 * sorted by ascending price before going to view.updateRechargeList.
 */
package com.lanrotor.lansatra.view.recharge;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalOnLineInfo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RechargePresenter extends RechargeContact.Presenter {

    /**
     * Typed reference that the callbacks below use to push results to the screen.
     */
    private RechargeContact.View view;

    public RechargePresenter(RechargeContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        getBalance();
        getRechargeOfferList();
        initRxBusListener();
    }

    private void initRxBusListener() {
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg event) throws Exception {
                // Only a balance-change event whose data is "TOP_UP_BY_VOUCHER" triggers a reload.
                // Other balance-change events are only logged, and events with other tags are
                // ignored.
                if ("EVENT_BALANCE_CHANGE".equals(event.getTag())) {
                    LogUtils.d("EVENT_BALANCE_CHANGE");
                    if ("TOP_UP_BY_VOUCHER".equals(event.getData())) {
                        getBalance();
                    }
                }
            }
        });
    }

    @Override
    public void getBalance() {
        // The balance result arrives asynchronously and goes straight to the view; a failed
        // request leaves the shown balance unchanged.
        addSubscription(LansaTraClient.APP.queryBalance(new LansaTraCallback<>(new HttpCallback<BalanceInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String msgId, Throwable e) {
            }

            @Override
            public void onSuccess(BalanceInfo data) {
                LogUtils.d("balanceInfo:" + data);
                view.updateBalance(data);
            }
        })));
        addSubscription(LansaTraClient.APP.queryOnlineTerminal(new LansaTraCallback<>(new HttpCallback<TerminalOnLineInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String msgId, Throwable e) {

            }

            @Override
            public void onSuccess(TerminalOnLineInfo data) {

            }
        })));

    }


    @Override
    public void getRechargeOfferList() {
        addSubscription(LansaTraClient.APP.queryOfferList(null, "", "CZME", new LansaTraCallback<>(new HttpCallback<List<GoodVo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String msgId, Throwable e) {
            }

            @Override
            public void onSuccess(List<GoodVo> goodVoList) {
                LogUtils.d("CZME :goodVoList:" + goodVoList.size());
                // The received list is sorted in place by ascending price: prices 30, 10, 20
                // become 10, 20, 30. Equal prices keep their received order, because
                // Collections.sort is stable.
                Collections.sort(goodVoList, goodVoComparator);
                view.updateRechargeList(goodVoList);
            }
        })));
    }

    /**
     * Compares getGoodsPrice values with Double.compare, so lower prices sort first.
     */
    private Comparator goodVoComparator = new Comparator<GoodVo>() {
        @Override
        public int compare(GoodVo o1, GoodVo o2) {
            return Double.compare(o1.getGoodsPrice(), o2.getGoodsPrice());
        }
    };
}
