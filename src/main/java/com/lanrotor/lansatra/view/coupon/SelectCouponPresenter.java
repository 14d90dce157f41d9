/*
 * Fills the coupon-selection screen from the launching intent and handles redeeming a typed coupon
 * code and starting a camera scan. start must be called first. It reads the coupon lists, goods id
 * and current promotion code from the intent, and records the goods id that exchangeCoupon later
 * sends. It then tells the view to show either an empty state or the two lists with the current
 * promotion pre-checked. exchangeCoupon and scanCoupon report back through the same view.
 */
package com.lanrotor.lansatra.view.coupon;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.PermissionUtil;
import com.lanrotor.lansatra.util.RxBus;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponPresenter extends SelectCouponContact.Presenter{
    /**
     * Coupon data from the intent. It stays null when the extra is absent, and then start shows
     * nothing.
     */
    private CustPromotionVo mCustPromotionVo;
    /**
     * Goods ids sent with a code exchange. start appends the single id from the intent, which is
     * null if that extra is missing.
     */
    private List<String> goodsList = new ArrayList<>();
    SelectCouponContact.View view;
    public SelectCouponPresenter(SelectCouponContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        Intent intent = getActivity().getIntent();
        mCustPromotionVo = (CustPromotionVo) intent.getSerializableExtra(SelectCouponActivity.EXTRA_COUPON);
        String goodsId = intent.getStringExtra(SelectCouponActivity.EXTRA_GOODS_ID);
        String promotionCode = intent.getStringExtra(SelectCouponActivity.EXTRA_PROMOTION_CODE);
        goodsList.add(goodsId);
        // A missing coupon extra leaves the view untouched: neither the lists nor the empty state
        // are shown.
        if(mCustPromotionVo != null){
            if(mCustPromotionVo.getAvailableList().isEmpty() && mCustPromotionVo.getUnAvailableList().isEmpty()){
                view.showEmptyView();
            }else{
                // With no current promotion code nothing is pre-checked. Otherwise every available
                // coupon whose code equals it is marked, so duplicate codes would all appear
                // checked. Unavailable coupons are never checked.
                if(!TextUtils.isEmpty(promotionCode)){
                    for(PromotionVo promotionVo : mCustPromotionVo.getAvailableList()){
                        if(TextUtils.equals(promotionVo.getPromotionCode(),promotionCode)){
                            promotionVo.setChecked(true);
                        }
                    }
                }
                view.initValidCoupon(mCustPromotionVo.getAvailableList());
                view.initInvalidCoupon(mCustPromotionVo.getUnAvailableList());
            }
        }

    }

    @Override
    public void exchangeCoupon(String couponCode) {
        // The request carries the goods list filled in start, so calling this before start sends
        // an empty list.
        addSubscription(LansaTraClient.APP.getPromotionInfo(goodsList, couponCode,
                new LansaTraCallback<>(new HttpCallback<PromotionVo>() {
                    @Override
                    public void onSuccess(PromotionVo data) {
                        view.setCouponCodeResult(data);
                        // The event is posted only after a successful redeem, so other subscribers
                        // can refresh their promotion data.
                        RxBus.getInstance().post(new EventMsg<>("EVENT_MY_PROMOTIONS"));
                    }

                    @Override
                    public void onError(String s, Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the view is not updated, and the user only sees a tip built
                        // from the throwable.
                        ToastUtil.showCommonTips(getActivity(), throwable);
                    }

                    @Override
                    public void onCompleted() {

                    }
                })));
    }

    @Override
    public void scanCoupon() {
        // The scan page opens only after camera permission is granted. A refusal just shows a tip.
        PermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> permissions) {
               view.toScanPage();
            }

            @Override
            public void onPermissionFail(List<String> permissions) {
                ToastUtil.showTipsDefault(getActivity(), R.string.plz_open_camera);
            }
        });
    }}
