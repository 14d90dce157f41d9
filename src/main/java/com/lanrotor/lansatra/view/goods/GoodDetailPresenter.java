/*
 * Drives the goods detail screen. start reads the GoodVo from the activity intent and, when the
 * good is on promotion, fetches its activities first. It then creates one content fragment and
 * pushes the header image, the details and a total for a count of 1 to the view. The activities
 * reach the fragment as a JSON string, so they must be fetched before the fragment is first
 * created. After setup, buy-count events on the bus trigger a new total based on the fragment's
 * count.
 */
package com.lanrotor.lansatra.view.goods;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.ImControl;

import io.reactivex.functions.Consumer;

import java.util.List;

public class GoodDetailPresenter extends GoodsDetailContact.Presenter {
    private static final String TAG = GoodDetailPresenter.class.getSimpleName();
    private GoodsDetailContact.View view;
    private GoodVo goodVo = null;
    private String actDataString;
    private BaseGoodDetailFragment contentFragment;

    public GoodDetailPresenter(GoodsDetailContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // When the activity is not active, nothing is set up: no fragment, no subscription and no
        // receiver.
        if (!isActive(getActivity())) {
            return;
        }
        goodVo = (GoodVo) getActivity().getIntent().getSerializableExtra(GoodsDetailActivity.EXTRA_GOOD);
        // A missing extra skips all goods setup, but registerMessageReceiver still runs.
        if (goodVo != null) {
            if (goodVo.isPromotionFlag()) {
                getActData();
            } else {
                getContentFragment();
                view.updateGoodDetailHeadImg(contentFragment.getHeadImage());
                view.updateGoodDetail(goodVo);
                view.updateGoodTotalMoney(goodVo, 1);
                addRxBusListener();
            }
        }
        registerMessageReceiver();
    }

    private void getActData() {
        // Both outcomes end in the same setup. actDataString is set before getContentFragment
        // because it is passed into newInstance. On error, or when the result is an empty list, it
        // stays null and the fragment hides the coupon section.
        addSubscription(LansaTraClient.APP.queryActDetailListByGoodsCode(goodVo.getGoodsCode(), new LansaTraCallback<>(new HttpCallback<List<ActBean>>() {
            @Override
            public void onSuccess(List<ActBean> result) {
                if (!result.isEmpty()) {
                    actDataString = JSON.toJSONString(result);
                }
                getContentFragment();
                view.updateGoodDetailHeadImg(contentFragment.getHeadImage());
                view.updateGoodDetail(goodVo);
                view.updateGoodTotalMoney(goodVo, 1);
                addRxBusListener();
            }

            @Override
            public void onError(String errorMsg, Throwable tr) {
                getContentFragment();
                view.updateGoodDetailHeadImg(contentFragment.getHeadImage());
                view.updateGoodDetail(goodVo);
                view.updateGoodTotalMoney(goodVo, 1);
                addRxBusListener();
            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    @Override
    public void toServicePage() {
        ImControl.getInstance().gotoChatActivity(getActivity());
    }

    @Override
    public GoodVo getGoodVo() {
        return goodVo;
    }

    /**
     * Created lazily once and then cached, so later calls return the same instance even if
     * actDataString has since changed. DISC goods in category BTTC, BYTC or SWBY get
     * BTTCDetailFragment, and PKAG goods get PKAGDetailFragment. Any other combination gets
     * DISCDetailFragment. goodVo must be non-null before the first call.
     */
    @Override
    public BaseGoodDetailFragment getContentFragment() {
        if (contentFragment == null) {
            if ("DISC".equals(goodVo.getGoodsType())) {
                if ("BTTC".equals(goodVo.getCategoryCode()) || "BYTC".equals(goodVo.getCategoryCode()) || "SWBY".equals(goodVo.getCategoryCode())) {
                    contentFragment = BTTCDetailFragment.newInstance(goodVo, actDataString);
                } else {
                    contentFragment = DISCDetailFragment.newInstance(goodVo, actDataString);
                }
            } else if ("PKAG".equals(goodVo.getGoodsType())) {
                contentFragment = PKAGDetailFragment.newInstance(goodVo, actDataString);
            } else {
                contentFragment = DISCDetailFragment.newInstance(goodVo, actDataString);
            }
        }
        return contentFragment;
    }

    @Override
    public int getBuyCount() {
        // Before the fragment exists the count is 1, matching the initial total pushed in start.
        return contentFragment != null ? contentFragment.getBuyCountNumber() : 1;
    }

    /**
     * Registered only after the fragment exists, so each EVENT_BUY_COUNT_CHANGE recomputes the
     * total from the fragment's current count. Events with other tags are ignored.
     */
    private void addRxBusListener() {
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                if ("EVENT_BUY_COUNT_CHANGE".equals(eventMsg.getTag())) {
                    view.updateGoodTotalMoney(goodVo, getBuyCount());
                }
            }
        });

    }

    private void registerMessageReceiver() {
    }
}
