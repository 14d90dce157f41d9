/*
 * Fetches the regular offers ("PKAG") and then the discounted offers ("DISC") through
 * LansaTraClient, sorts each list by price and passes it to the view. The requests are chained:
 * the discounted one starts only from the regular one's success callback. A failure in either
 * request hides the loading dialog and shows the network-error view. Each subscription is passed
 * to addSubscription.
 */
package com.lanrotor.lansatra.view.purchas_package;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.ixvonia.glocalmesdk.common.callback.UCSubscription;

public class PackagePresenter extends PackageContact.Presenter {

    private PackageContact.View view;
    /**
     * Double.compare orders by goodsPrice. For example, prices 30.0, 9.9 and 15.0 come out as 9.9,
     * 15.0, 30.0.
     */
    private Comparator goodVoComparator = new Comparator<GoodVo>() {
        @Override
        public int compare(GoodVo v1, GoodVo v2) {
            //升序排列
            return Double.compare(v1.getGoodsPrice(), v2.getGoodsPrice());
        }
    };

    public PackagePresenter(PackageContact.View baseView) {
        super(baseView);
        view = baseView;
    }

    @Override
    public void start() {
        getPackageOfferList();
    }

    @Override
    public void getPackageOfferList() {
        UCSubscription querySubscription = LansaTraClient.APP.queryOfferList(null, "PKAG", "",
                new LansaTraCallback<>(new HttpCallback<List<GoodVo>>() {
                    @Override
                    public void onSuccess(List<GoodVo> goodVoList) {
                        LogUtils.d("PKAG :goodVoList:" + goodVoList.size());
                        // Sorts the received list in place before the view gets it.
                        Collections.sort(goodVoList, goodVoComparator);
                        view.updatePackageList(goodVoList);
                        // The loading dialog is not hidden on this path, so it stays up until the
                        // discounted request finishes.
                        getDiscPackageOfferList();
                    }
                    @Override
                    public void onError(String message, Throwable throwable) {
                        view.hideLoading();
                        view.showNetErrorView();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
        addSubscription(querySubscription);
    }

    @Override
    public void getDiscPackageOfferList() {
        UCSubscription querySubscription = LansaTraClient.APP.queryOfferList(null, "DISC", "",
                new LansaTraCallback<>(new HttpCallback<List<GoodVo>>() {
                    @Override
                    public void onSuccess(List<GoodVo> goodVoList) {
                        Collections.sort(goodVoList, goodVoComparator);
                        LogUtils.d("DISC :goodVoList:" + goodVoList.size());
                        // This is the only place the loading dialog closes after both requests
                        // have succeeded.
                        view.hideLoading();
                        view.updateDiscPackageList(goodVoList);
                    }
                    @Override
                    public void onError(String message, Throwable throwable) {
                        view.hideLoading();
                        view.showNetErrorView();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
        addSubscription(querySubscription);
    }

}
