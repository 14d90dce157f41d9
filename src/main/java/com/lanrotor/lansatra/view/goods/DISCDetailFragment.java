/*
 * Shows the detail page for DISC-type goods and for any good the presenter does not send to
 * another fragment. newInstance packs the GoodVo and an optional JSON array of promotion
 * activities into the arguments, and onCreate reads them back. onCreateView inflates the layout
 * once or reuses it, binding views with ButterKnife; onActivityCreated then fills those views from
 * the GoodVo. Tapping the coverage row toggles the expandable country list. onDestroyView unbinds,
 * so the bound fields are null until the next onCreateView.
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

public class DISCDetailFragment extends BaseGoodDetailFragment {
    private static final String TAG = DISCDetailFragment.class.getSimpleName();
    public static final String EXTRA_GOODVO = "extra_goodvo";
    public static final String EXTRA_ACTBEAN = "extra_actbean";
    /**
     * Layout kept across view recreation, so it is inflated only once per fragment instance.
     */
    private View rootView;
    private GoodVo goodVo;
    /**
     * Binding from the latest onCreateView, released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * JSON array of ActBean taken from the arguments; when it is null or empty, the coupon section
     * is hidden.
     */
    private String actJsonString;
    @BindView(R.id.couponRv)
    RecyclerView couponRv;
    @BindView(R.id.layout_coupon_info)
    LinearLayout layoutCouponInfo;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.ll_labels)
    LinearLayout llLabels;
    @BindView(R.id.tv_package_label_one)
    TextView tvPackageLabelOne;
    @BindView(R.id.tv_package_label_two)
    TextView tvPackageLabelTwo;
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_previous_price)
    TextView tvPreviousPrice;
    @BindView(R.id.tv_good_traffic_count_key)
    TextView tvGoodTrafficCountKey;
    @BindView(R.id.tv_good_traffic_count_value)
    TextView tvGoodTrafficCountValue;
    @BindView(R.id.tv_good_validity_period_key)
    TextView tvGoodValidityPeriodKey;
    @BindView(R.id.tv_good_validity_period_value)
    TextView tvGoodValidityPeriodValue;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_buy_count_view)
    LinearLayout llBuyCountView;
    @BindView(R.id.buy_count_view)
    BuyCountView buyCountView;
    @BindView(R.id.tv_buy_count_title)
    TextView tvBuyCountTitle;
    @BindView(R.id.expandable_country_list)
    ExpandableTextView expandableCountryList;
    @BindView(R.id.rl_coverage)
    RelativeLayout rlCoverage;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_user_description)
    TextView tvUserDescription;

    /**
     * The GoodVo travels as a Serializable and the activities as a plain string, so both fit in
     * the Bundle; actJsonString may be null.
     */
    public static DISCDetailFragment newInstance(GoodVo goodVo, String actJsonString) {
        DISCDetailFragment fragment = new DISCDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_GOODVO, goodVo);
        args.putString(EXTRA_ACTBEAN, actJsonString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments an empty GoodVo is used, so initData can still call its getters.
        // actJsonString then stays null, which hides the coupons.
        if (getArguments() != null) {
            goodVo = (GoodVo) getArguments().getSerializable(EXTRA_GOODVO);
            actJsonString = getArguments().getString(EXTRA_ACTBEAN);
        } else {
            goodVo = new GoodVo();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The view is inflated only once and then reused; it is bound again on each creation,
        // since onDestroyView unbinds it. A View can have only one parent, so on reuse it is
        // detached from the old container first; otherwise adding it again throws.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_disc_goods_detail, container, false);
            unbinder = ButterKnife.bind(DISCDetailFragment.this, rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(DISCDetailFragment.this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run after onCreateView, because it writes to the views bound there.
        initData();
    }

    private void initData() {
        // The priority picks the buy unit: 1 means days with a maximum of 30, and 11 or 12 mean
        // months with a maximum of 12. The row holding the counter is set to GONE in all three
        // branches.
        int cxPackagePriority = GoodsUtil.getCxPackagePriority(goodVo);
        if (1 == cxPackagePriority) {
            tvBuyCountTitle.setText(R.string.days_purchased);
            llBuyCountView.setVisibility(View.GONE);
            buyCountView.setMaxCount(30);
        } else if (11 == cxPackagePriority || 12 == cxPackagePriority) {
            tvBuyCountTitle.setText(R.string.months_purchased);
            llBuyCountView.setVisibility(View.GONE);
            buyCountView.setMaxCount(12);
        } else {
            llBuyCountView.setVisibility(View.GONE);
        }
        // The name falls back to the goods code and then to an empty string, so setText never gets
        // null.
        String goodsName = "";
        if (!TextUtils.isEmpty(goodVo.getGoodsName())) {
            goodsName = goodVo.getGoodsName();
        } else if (!TextUtils.isEmpty(goodVo.getGoodsCode())) {
            goodsName = goodVo.getGoodsCode();
        }
        tvGoodsName.setText(goodsName);
        // Prices are held in minor units: a goodsPrice of 1999 becomes 19.99 before formatting,
        // and the currency symbol follows it.
        tvCurrentPrice.setText(String.format("%s %s", GoodsUtil.parseCommMoney(goodVo.getGoodsPrice() / 100d), CurrencyUtil.getSymbol(goodVo.getCurrencyType())));
        // OR-ing keeps the paint's existing flags and adds strike-through on top.
        tvPreviousPrice.getPaint().setFlags(tvPreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through figure is the current price times 1.2; for a goodsPrice of 1999 the
        // value formatted is 23.988.
        tvPreviousPrice.setText(String.format("%s %s", GoodsUtil.parseCommMoney(goodVo.getGoodsPrice() * 1.2d / 100d), CurrencyUtil.getSymbol(goodVo.getCurrencyType())));
        tvPackageLabelOne.setVisibility(View.GONE);
        // A missing attribute map leaves the flag null, which matches neither "1" nor "true", so
        // the unlimited-traffic label is hidden.
        String infiniFlag = goodVo.getAttrMap() == null ? null : goodVo.getAttrMap().getInfiniFlag();
        if ("1".equals(infiniFlag) || "true".equalsIgnoreCase(infiniFlag)) {
            tvPackageLabelTwo.setText(R.string.traffic_not_limit);
            tvPackageLabelTwo.setVisibility(View.VISIBLE);
        } else {
            tvPackageLabelTwo.setVisibility(View.GONE);
        }
        // Label one was hidden just above, so the labels row is visible only when the
        // unlimited-traffic label is.
        boolean isLabelTwoGone = tvPackageLabelOne.getVisibility() != View.VISIBLE && tvPackageLabelTwo.getVisibility() != View.VISIBLE;
        llLabels.setVisibility(isLabelTwoGone ? View.GONE : View.VISIBLE);
        // The flow value is converted with mb2HurmanUnit and placed, together with the high-speed
        // traffic caption, into the per-unit format string.
        tvGoodTrafficCountValue.setText(UIUtils.getString(R.string.format_high_amount_per_unit, GoodsUtil.mb2HurmanUnit(GoodsUtil.getGoodVoFlowByte(goodVo)), UIUtils.getString(R.string.package_detail_high_speed_traffic)));
        tvGoodValidityPeriodValue.setText(GoodsUtil.getValidityString(goodVo));
        // The coverage text is filled in through the base-class callback, separately from the rest
        // of this method.
        updateCountryListString(expandableCountryList, goodVo);
        String pkDesc = "";
        GoodVo.AttrMapBean attrMap = goodVo.getAttrMap();
        if (attrMap != null && !TextUtils.isEmpty(attrMap.getPkDesc())) {
            pkDesc = attrMap.getPkDesc();
        }
        // The description marks line breaks with <br>; passing a plain string to setText would
        // show the tags literally, so they become newlines.
        pkDesc = pkDesc.replace("<br>", "\n");
        tvUserDescription.setText(pkDesc);
        initCouponDate();
    }

    /**
     * The layout manager is set before the early return, so the RecyclerView has one even when the
     * section is hidden. An empty JSON array leaves the section visible with no adapter.
     */
    private void initCouponDate() {
        couponRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        if (TextUtils.isEmpty(actJsonString)) {
            layoutCouponInfo.setVisibility(View.GONE);
            return;
        }
        layoutCouponInfo.setVisibility(View.VISIBLE);
        List<ActBean> actBeans = JSON.parseArray(actJsonString, ActBean.class);
        if (!actBeans.isEmpty()) {
            SupportCouponAdapter adapter = new SupportCouponAdapter(_mActivity, R.layout.item_support_coupon);
            adapter.addAll(actBeans);
            couponRv.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView creates a fresh binding, so this unbind pairs with it; the binding
        // throws IllegalStateException if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    public int getBuyCountNumber() {
        // After onDestroyView the bound view is null, so 1 is reported.
        return buyCountView != null ? buyCountView.getBuyCount() : 1;
    }

    /**
     * The generated binding wires this handler to rl_coverage. The arrow icon is switched to match
     * the new expanded or collapsed state.
     */
    @OnClick({R.id.rl_coverage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coverage:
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
