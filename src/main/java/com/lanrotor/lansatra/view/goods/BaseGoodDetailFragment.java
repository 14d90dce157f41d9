/*
 * Abstract base for the goods detail fragments. Its lifecycle hooks pass straight through to
 * BaseSupportFragment. It fills a TextView with a coverage list formatted through a callback, and
 * it declares the buy count that subclasses report. GoodDetailPresenter reads getHeadImage and
 * getBuyCountNumber from whichever subclass it creates.
 */
package com.lanrotor.lansatra.view.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseSupportFragment;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.GoodsUtil;

import java.util.HashMap;
import java.util.List;

public abstract class BaseGoodDetailFragment extends BaseSupportFragment {
    private static final String TAG = BaseGoodDetailFragment.class.getSimpleName();

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Passes the good's ISO2 and MCC lists to GoodsUtil.getRegionFilterFormat and writes the
     * formatted region map into the given view from the callback instead of returning it. On error
     * the view is cleared to an empty string, so older text does not stay in place.
     */
    public void updateCountryListString(final TextView expandableCountryList, GoodVo goodsBean) {
        GoodsUtil.getRegionFilterFormat(goodsBean.getIso2List(), goodsBean.getMccList(),
                new LansaTraCallback<>(new HttpCallback<HashMap<String, List<String>>>() {
                    @Override
                    public void onSuccess(final HashMap<String, List<String>> result) {
                        expandableCountryList.setText(GoodsUtil.getCountriesFormatString(result));
                    }

                    @Override
                    public void onError(String errorMsg, Throwable tr) {
                        expandableCountryList.setText("");
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Number of units the user chose to buy. The presenter uses it to recompute the total price
     * and uses 1 when no content fragment exists yet.
     */
    public abstract int getBuyCountNumber();

    /**
     * Header drawable for the detail page, which subclasses may override. The presenter passes it
     * to the view right after creating the content fragment.
     */
    @DrawableRes
    protected int getHeadImage() {
        return R.mipmap.icon_goods_detail_head;
    }
}
