/*
 * Reads the package from the launching intent in start, then asks the backend whether that
 * relation can still be cancelled and passes the answer to the view. doCancelPackage and
 * doBuyAgain both work on the item that start stored, so start must run first. A successful cancel
 * marks the item locally and broadcasts two events over RxBus. Buy-again fetches the offers of the
 * same goods type and opens the checkout of the one with the same name.
 */
package com.lanrotor.lansatra.view.packages;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRealtionShipInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.view.good_not_found.GoodsNotFoundActivity;
import com.lanrotor.lansatra.view.pay.OrderPayActivity;

import java.util.List;

/**
 * Shows the package passed under "extra_item", asks the backend whether it may still be cancelled,
 * cancels it (the refund goes to the balance) or opens the checkout of the same goods.
 */
public class PackageDetailPresenter extends PackageDetailContact.Presenter {

    /**
     * Request code under which the checkout opened by doBuyAgain returns its result to the
     * activity.
     */
    private static final int REQUEST_BUY_AGAIN = 10003;
    private PackageDetailContact.View view;
    private OrderRelationVo item;

    public PackageDetailPresenter(PackageDetailContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        if (!isActive(getActivity())) return;
        // Kept in a field because the cancel and buy-again calls read its relation id, goods type
        // and name.
        item = (OrderRelationVo) getActivity().getIntent().getSerializableExtra(PackageDetailActivity.EXTRA_ITEM);
        view.refreshPackageItemView(item);
        addSubscription(LansaTraClient.APP.checkOrderRealtionShipCancel(getUserCode(), item.getRelationId(),
                new LansaTraCallback<>(new HttpCallback<OrderRealtionShipInfoVo>() {
                    @Override
                    public void onSuccess(OrderRealtionShipInfoVo vo) {
                        // A null answer counts as not cancellable, the same as an error below.
                        view.refreshPackageItemCancelView(false, vo != null && vo.isCancelFlag());
                    }

                    @Override
                    public void onError(String code, Throwable throwable) {
                        view.refreshPackageItemCancelView(false, false);
                    }

                    @Override
                    public void onCompleted() {
                    }
                })));
    }

    @Override
    public void doCancelPackage() {
        view.showLoading();
        addSubscription(LansaTraClient.APP.cancelOrder(getUserCode(), item.getRelationId(), new LansaTraCallback<>(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.hideLoading();
                // The status is changed on the local copy so the refreshed view shows the
                // cancelled state without fetching the package again.
                item.setStatus("UNSUBSCRIBE");
                view.refreshPackageItemView(item);
                // Success carries no message; only a failure passes text.
                view.onUnsubscribePkgResult(true, null);
                // My packages and home reload the packages; the refund changed the balance.
                RxBus.getInstance().post(new EventMsg<>("EVENT_UNSUBSCRIBEPKG"));
                RxBus.getInstance().post(new EventMsg<>("EVENT_BALANCE_CHANGE"));
            }

            @Override
            public void onError(String code, Throwable throwable) {
                view.hideLoading();
                view.onUnsubscribePkgResult(false, throwable.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        })));
    }

    /**
     * The relation names its goods only by name and type, so the goods is looked up in the offer list.
     */
    @Override
    public void doBuyAgain() {
        view.showLoading();
        // Asks for the offers of the item's goods type; the result is matched by name below.
        addSubscription(LansaTraClient.APP.queryOfferList(null, item.getGoodsType(), "", new LansaTraCallback<>(new HttpCallback<List<GoodVo>>() {
            @Override
            public void onSuccess(List<GoodVo> goods) {
                view.hideLoading();
                // The first offer whose name equals the package's opens the checkout with count 1
                // and type "BUYPKG". For example, a package named "Asia 7 days" among offers
                // [Europe, Asia 7 days] opens the second. If no name matches, the goods-not-found
                // page opens instead.
                for (GoodVo goodVo : goods) {
                    if (goodVo.getGoodsName().equals(item.getGoodsName())) {
                        OrderPayActivity.startForResult(getActivity(), REQUEST_BUY_AGAIN, goodVo, "BUYPKG", 1);
                        return;
                    }
                }
                GoodsNotFoundActivity.startActivity(getActivity());
            }

            @Override
            public void onError(String code, Throwable throwable) {
                view.hideLoading();
                ToastUtil.showCommonTips(getActivity(), throwable);
            }

            @Override
            public void onCompleted() {
            }
        })));
    }

    /**
     * With no stored user the code is null and is sent to the backend as such.
     */
    private String getUserCode() {
        UserInfo userInfo = UserDataManager.getInstance().getUserInfo();
        return userInfo == null ? null : userInfo.getUserCode();
    }
}
