/*
 * Loads the account balance for the recharge details screen and reloads it when a voucher top-up
 * changes the balance. start() fetches once and then subscribes to EventMsg. Each getBalance also
 * queries online terminals. Only the balance result reaches the view, through updateBalance.
 */
package com.lanrotor.lansatra.view.recharge_details;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalOnLineInfo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;

import io.reactivex.functions.Consumer;

public class RechargeDetailsPresenter extends RechargeDetailsContact.Presenter {
    private RechargeDetailsContact.View view;

    public RechargeDetailsPresenter(RechargeDetailsContact.View baseView) {
        super(baseView);

        this.view = baseView;

    }

    @Override
    public void start() {
        getBalance();
        initRxBusListener();
    }
    private void initRxBusListener() {
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                String tag = eventMsg.getTag();
                // Only balance-change events whose data is the voucher top-up marker trigger a
                // reload; other balance-change events are only logged.
                if ("EVENT_BALANCE_CHANGE".equals(tag)) {//余额变更
                    LogUtils.d("EVENT_BALANCE_CHANGE");
                    if ("TOP_UP_BY_VOUCHER".equals(eventMsg.getData())) {
                        getBalance();
                    }
                }
            }
        });
    }



    @Override
    public void getBalance() {
        // The error callback is empty, so a failed request leaves the displayed balance unchanged
        // and shows no message.
        addSubscription(LansaTraClient.APP.queryBalance(new LansaTraCallback<BalanceInfo>(new HttpCallback<BalanceInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String msg, Throwable e) {


            }

            @Override
            public void onSuccess(BalanceInfo balanceInfo) {
                LogUtils.d("balanceInfo:" + balanceInfo);
                view.updateBalance(balanceInfo);
            }
        })));

        // Runs alongside every balance fetch; neither of its callbacks passes anything to the
        // view.
        addSubscription(LansaTraClient.APP.queryOnlineTerminal(new LansaTraCallback<TerminalOnLineInfo>(new HttpCallback<TerminalOnLineInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String msg, Throwable e) {
            }

            @Override
            public void onSuccess(TerminalOnLineInfo terminalOnLineInfo) {
            }
        })));
    }
}
