/*
 * Shows the details of one package: its name, current and struck-through previous price, labels,
 * traffic amount, validity, covered countries, user description and applicable coupons.
 * newInstance puts the GoodVo and a JSON string of ActBean entries into the arguments, and
 * onCreate reads them back. onCreateView inflates or reuses the root view and binds it;
 * onActivityCreated then fills every bound view through initData. getBuyCountNumber overrides the
 * base fragment and falls back to 1 when the views are unbound. onDestroyView unbinds, so the
 * bound fields are null between a view's destruction and the next onCreateView.
 */
package com.lanrotor.lansatra.view.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.widget.ExpandableTextView;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.SupportCouponAdapter;

import java.util.List;

/**
 * bttc 套餐详情界面
 */
public class BTTCDetailFragment extends BaseGoodDetailFragment {


    private static final String TAG = "BTTCDetailFragment";


    @BindView(R.id.couponRv)   RecyclerView               couponRv;
    @BindView(R.id.layout_coupon_info)  LinearLayout      layoutCouponInfo;
    @BindView(R.id.tv_goods_name)       TextView          tvGoodsName;
    @BindView(R.id.ll_labels)           LinearLayout      llLabels;
    @BindView(R.id.tv_package_label_one)TextView          tvPackageLabelOne;
    @BindView(R.id.tv_package_label_two)TextView          tvPackageLabelTwo;
    @BindView(R.id.tv_current_price)    TextView          tvCurrentPrice;
    @BindView(R.id.tv_previous_price)   TextView          tvPreviousPrice;
    @BindView(R.id.tv_good_traffic_count_key)  TextView   tvGoodTrafficCountKey;
    @BindView(R.id.tv_good_traffic_count_value)TextView   tvGoodTrafficCountValue;
    @BindView(R.id.tv_good_validity_period_key)TextView   tvGoodValidityPeriodKey;
    @BindView(R.id.tv_good_validity_period_value)TextView tvGoodValidityPeriodValue;
    @BindView(R.id.iv_more)                   ImageView   ivMore;
    @BindView(R.id.ll_buy_count_view)         LinearLayout llBuyCountView;
    @BindView(R.id.buy_count_view)            BuyCountView buyCountView;
    @BindView(R.id.tv_buy_count_title)        TextView    tvBuyCountTitle;
    @BindView(R.id.expandable_country_list)   ExpandableTextView expandableCountryList;
    @BindView(R.id.rl_coverage)               RelativeLayout  rlCoverage;
    @BindView(R.id.iv_expand)                 ImageView    ivExpand;
    @BindView(R.id.tv_user_description)       TextView     tvUserDescription;

    /**
     * Replaced on every onCreateView and used in the onDestroyView that follows it.
     */
    private Unbinder unbinder;
    /**
     * Set to a new, empty GoodVo when there are no arguments. Otherwise it holds whatever was
     * stored under EXTRA_GOODVO, which is null if that key is missing.
     */
    private GoodVo   goodVo;
    /**
     * JSON array of ActBean entries. When it is null or empty, the coupon section is hidden.
     */
    private String   actJsonString;
    public static final String EXTRA_GOODVO = "extra_goodvo";
    public static final String EXTRA_ACTBEAN= "extra_actbean";

    /**
     * Kept across view recreation so the inflated layout is reused rather than inflated again.
     */
    private View rootView;

    /**
     * Stores the goods object as a Serializable and the coupon JSON as a string; onCreate reads
     * both back.
     */
    public static BTTCDetailFragment newInstance(GoodVo goodVo,String actJsonString) {
        BTTCDetailFragment fragment = new BTTCDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_GOODVO, goodVo);
        args.putString(EXTRA_ACTBEAN,actJsonString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if( arguments != null){
            goodVo           = (GoodVo) arguments.getSerializable(EXTRA_GOODVO);
            actJsonString    = arguments.getString(EXTRA_ACTBEAN);
        }else {
            // Only the no-arguments case creates a GoodVo. actJsonString stays null in that case,
            // which hides the coupon section.
            goodVo = new GoodVo();
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused across view recreation. It is bound again on each creation,
        // since onDestroyView unbinds it. On reuse the view is detached from its old parent,
        // because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bttc_goods_detail, container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if( viewGroup != null) {
                viewGroup.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has bound the views, because initData writes to the bound
        // fields.
        initData();
    }

    private void initData() {
        // Scene 1 sets a day title and a maximum count of 30. Scenes 11 and 12 set a month title
        // and a maximum of 12. Every branch, including the fallback, hides the buy-count row.
        int scene = GoodsUtil.getCxPackagePriority(goodVo);
        if (1 == scene){
            tvBuyCountTitle.setText(R.string.days_purchased);
            llBuyCountView.setVisibility(View.GONE);
            buyCountView.setMaxCount(30);
        }else if (11 == scene ||  12 == scene){
            tvBuyCountTitle.setText(R.string.months_purchased);
            llBuyCountView.setVisibility(View.GONE);
            buyCountView.setMaxCount(12);
        }else {
            llBuyCountView.setVisibility(View.GONE);
        }

        // The name falls back to the goods code, and to an empty string when both values are
        // empty.
        String goodsName ="";
        if( !TextUtils.isEmpty(goodVo.getGoodsName()) ){
            goodsName=goodVo.getGoodsName();
        }else if( !TextUtils.isEmpty(goodVo.getGoodsCode()) ){
            goodsName=goodVo.getGoodsCode();
        }
        tvGoodsName.setText(goodsName);

        // The price is divided by 100.0, so 1999 becomes 19.99 before parseCommMoney formats it.
        // The currency symbol follows after a space.
        tvCurrentPrice.setText(String.format("%s %s",GoodsUtil.parseCommMoney(goodVo.getGoodsPrice()/100.0), CurrencyUtil.getSymbol(goodVo.getCurrencyType())));

        // Strike-through is added to the paint's flags.
        tvPreviousPrice.getPaint().setFlags(tvPreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The previous price is 1.2 times the current one: 1999 becomes 23.988 before formatting.
        tvPreviousPrice.setText(String.format("%s %s",GoodsUtil.parseCommMoney(goodVo.getGoodsPrice()*1.2/100.0), CurrencyUtil.getSymbol(goodVo.getCurrencyType())));

        // Label one is always hidden, so the labels row depends only on label two.
        tvPackageLabelOne.setVisibility(View.GONE);
        // The unlimited flag counts as "1" or "true" in any case; null or anything else hides
        // label two, as does a missing attr map.
        if (goodVo.getAttrMap() != null && ("1".equals(goodVo.getAttrMap().getInfiniFlag()) ||
                "true".equalsIgnoreCase(goodVo.getAttrMap().getInfiniFlag()))) {
            //无限流量
            tvPackageLabelTwo.setText(R.string.traffic_not_limit);
            tvPackageLabelTwo.setVisibility(View.VISIBLE);
        } else {
            tvPackageLabelTwo.setVisibility(View.GONE);
        }
        // hasLabel is true when at least one label is visible. Because label one is hidden, it
        // matches label two's visibility.
        boolean hasLabel = !((tvPackageLabelOne.getVisibility() != View.VISIBLE) && (tvPackageLabelTwo.getVisibility() != View.VISIBLE));
        llLabels.setVisibility(hasLabel ? View.VISIBLE : View.GONE);



        // Takes the package's flow from GoodsUtil, converts it with mb2HurmanUnit, and inserts it
        // with the high-speed traffic text into the amount-per-unit format.
        tvGoodTrafficCountValue.setText(UIUtils.getString(R.string.format_high_amount_per_unit,
                GoodsUtil.mb2HurmanUnit(GoodsUtil.getGoodVoFlowByte(goodVo)),
                UIUtils.getString(R.string.package_detail_high_speed_traffic)));


        tvGoodValidityPeriodValue.setText(GoodsUtil.getValidityString(goodVo));

        //国家信息
        updateCountryListString(expandableCountryList, goodVo);

        //用户描述
        String userDesc = "";
        GoodVo.AttrMapBean attrMapObj = goodVo.getAttrMap();
        if( attrMapObj != null && !TextUtils.isEmpty(attrMapObj.getPkDesc()) ){
            userDesc = attrMapObj.getPkDesc();
        }
        // Replaces "<br>" tags with newlines, because the description is set as plain text.
        userDesc = userDesc.replace("<br>", "\n");
        tvUserDescription.setText(userDesc);

        initCouponDate();
    }

    private void initCouponDate() {
        // The layout manager is set before the branch, so the RecyclerView has one even when no
        // adapter is attached.
        couponRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        if (TextUtils.isEmpty(actJsonString)) {
            layoutCouponInfo.setVisibility(View.GONE);
        } else {
            layoutCouponInfo.setVisibility(View.VISIBLE);
            // If the parsed list is empty, the section stays visible but no adapter is set.
            List<ActBean> actBeans = JSON.parseArray(actJsonString, ActBean.class);
            if(!actBeans.isEmpty()){
                SupportCouponAdapter couponAdapter = new SupportCouponAdapter(_mActivity,R.layout.item_support_coupon);
                couponAdapter.addAll(actBeans);
                couponRv.setAdapter(couponAdapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, while rootView itself is kept for reuse.
        unbinder.unbind();
    }

    @Override
    public int getBuyCountNumber() {
        // buyCountView is null before binding and after onDestroyView, and in those cases the
        // count falls back to 1.
        if( buyCountView != null ) {
            return buyCountView.getBuyCount();
        }
        return  1;
    }

    @OnClick(R.id.rl_coverage)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coverage:
                // Toggles the country list: collapsing shows icon_expand, and expanding shows
                // icon_expand_collapse.
                if (expandableCountryList.isExpanded()) {
                    expandableCountryList.collapse();
                    ivExpand.setImageResource(R.mipmap.icon_expand);
                } else {
                    expandableCountryList.expand();
                    ivExpand.setImageResource(R.mipmap.icon_expand_collapse);
                }
                break;
        }
    }



}
