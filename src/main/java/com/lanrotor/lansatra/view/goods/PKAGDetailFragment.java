/*
 * Fills in the body of a package goods detail page: name, current price, a struck-through previous
 * price, labels, traffic amount, validity period, coverage countries, usage description and an
 * optional list of supported coupons. newInstance stores the goods and a JSON string of activity
 * entries in the arguments, and onCreate reads them back. onCreateView inflates and binds the
 * layout, onActivityCreated fills it through initData, and onDestroyView unbinds it. The class
 * also supplies the header image and a fixed buy count of 1 to its base class.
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
import com.lanrotor.lansatra.view.adapter.SupportCouponAdapter;

import java.util.List;

public class PKAGDetailFragment extends BaseGoodDetailFragment {
    public static final String EXTRA_ACTBEAN = "extra_actbean";
    public static final String EXTRA_GOODVO = "extra_goodvo";
    private static final String TAG = "PKAGDetailFragment";
    /**
     * JSON array text of ActBean entries; an empty or null value hides the coupon section.
     */
    private String actJsonString;
    @BindView(R.id.couponRv)
    RecyclerView couponRv;
    @BindView(R.id.expandable_country_list)
    ExpandableTextView expandableCountryList;
    @BindView(R.id.rl_coverage)
    RelativeLayout rlCoverage;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    private GoodVo goodVo;
    @BindView(R.id.layout_coupon_info)
    LinearLayout layoutCouponInfo;
    @BindView(R.id.ll_labels)
    LinearLayout llLabels;

    private View rootView;
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_good_traffic_count_key)
    TextView tvGoodTrafficCountKey;
    @BindView(R.id.tv_good_traffic_count_value)
    TextView tvGoodTrafficCountValue;
    @BindView(R.id.tv_good_validity_period_key)
    TextView tvGoodValidityPeriodKey;
    @BindView(R.id.tv_good_validity_period_value)
    TextView tvGoodValidityPeriodValue;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_package_label_one)
    TextView tvPackageLabelOne;
    @BindView(R.id.tv_package_label_two)
    TextView tvPackageLabelTwo;
    @BindView(R.id.tv_previous_price)
    TextView tvPreviousPrice;
    @BindView(R.id.tv_user_description)
    TextView tvUserDescription;
    private Unbinder unbinder;

    public PKAGDetailFragment() {
    }

    /**
     * The goods must be serializable for the Bundle to hold it.
     */
    public static PKAGDetailFragment newInstance(GoodVo goodVo, String actJsonString) {
        PKAGDetailFragment fragment = new PKAGDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_GOODVO, goodVo);
        args.putString(EXTRA_ACTBEAN, actJsonString);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments, an empty GoodVo is used so that initData has an object to read.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            this.goodVo = (GoodVo) args.getSerializable(EXTRA_GOODVO);
            this.actJsonString = args.getString(EXTRA_ACTBEAN);
        } else {
            this.goodVo = new GoodVo();
        }

    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only once and bound on every call, since onDestroyView
        // unbinds it. On later calls the cached view is detached from its old parent, because a
        // view that still has a parent cannot be added again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_pkg_goods_detail, container, false);
            this.unbinder = ButterKnife.bind(this, this.rootView);
        } else {
            ViewGroup mViewGroup = (ViewGroup) this.rootView.getParent();
            if (mViewGroup != null) {
                mViewGroup.removeView(this.rootView);
            }
            this.unbinder = ButterKnife.bind(this, this.rootView);
        }

        return this.rootView;
    }

    /**
     * Runs after onCreateView has bound the views, which initData needs.
     */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initData();
    }

    private void initData() {
        // Falls back from goods name to goods code to an empty string when a value is empty.
        String goodName = TextUtils.isEmpty(this.goodVo.getGoodsName()) ? (TextUtils.isEmpty(this.goodVo.getGoodsCode()) ? "" : this.goodVo.getGoodsCode()) : this.goodVo.getGoodsName();
        this.tvGoodsName.setText(goodName);
        // The price is in hundredths of the currency unit. For example, 2500 becomes 25.0 before
        // formatting and the currency symbol is added.
        this.tvCurrentPrice.setText(String.format("%s %s", GoodsUtil.parseCommMoney(this.goodVo.getGoodsPrice() / 100.0), CurrencyUtil.getSymbol(this.goodVo.getCurrencyType())));
        this.tvPreviousPrice.getPaint().setFlags(this.tvPreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The previous price is the current price times 1.2, so 2500 shows as 30.0 with
        // strike-through. The flag is OR-ed in so existing paint flags are kept.
        this.tvPreviousPrice.setText(String.format("%s %s", GoodsUtil.parseCommMoney(this.goodVo.getGoodsPrice() * 1.2D / 100.0), CurrencyUtil.getSymbol(this.goodVo.getCurrencyType())));
        this.tvPackageLabelOne.setVisibility(View.GONE);
        // The unlimited label shows only when the attribute map exists and infiniFlag is "1" or
        // "true" in any case. A null map or any other value hides it.
        if (this.goodVo.getAttrMap() == null || (!"1".equals(this.goodVo.getAttrMap().getInfiniFlag()) && !"true".equalsIgnoreCase(this.goodVo.getAttrMap().getInfiniFlag()))) {
            this.tvPackageLabelTwo.setVisibility(View.GONE);
        } else {
            this.tvPackageLabelTwo.setText(R.string.traffic_not_limit);
            this.tvPackageLabelTwo.setVisibility(View.VISIBLE);
        }

        // Label one is always hidden just above, so in practice the label row follows label two
        // alone.
        boolean labelFlag = this.tvPackageLabelOne.getVisibility() == View.VISIBLE || this.tvPackageLabelTwo.getVisibility() == View.VISIBLE;
        this.llLabels.setVisibility(labelFlag ? View.VISIBLE : View.GONE);
        this.tvGoodTrafficCountValue.setText(GoodsUtil.mb2HurmanUnit(this.goodVo.getFlowByte()));
        this.tvGoodValidityPeriodValue.setText(GoodsUtil.getValidityString(this.goodVo));
        this.updateCountryListString(this.expandableCountryList, this.goodVo);
        GoodVo.AttrMapBean attrMapBean = this.goodVo.getAttrMap();
        // A missing attribute map or an empty package description yields an empty text. HTML line
        // breaks are then turned into newlines for plain TextView display.
        String useDescriptions = attrMapBean != null && !TextUtils.isEmpty(attrMapBean.getPkDesc()) ? attrMapBean.getPkDesc() : "";
        useDescriptions = useDescriptions.replace("<br>", "\n");
        this.tvUserDescription.setText(useDescriptions);
        this.initCouponDate();
    }

    /**
     * The layout manager is set on every call, even when the section is hidden.
     */
    private void initCouponDate() {
        this.couponRv.setLayoutManager(new LinearLayoutManager(this._mActivity));
        if (TextUtils.isEmpty(this.actJsonString)) {
            this.layoutCouponInfo.setVisibility(View.GONE);
        } else {
            this.layoutCouponInfo.setVisibility(View.VISIBLE);
            // If the list parses empty, the section stays visible but the RecyclerView gets no
            // adapter.
            List<ActBean> actBeans = JSON.parseArray(this.actJsonString, ActBean.class);
            if (!actBeans.isEmpty()) {
                SupportCouponAdapter reAdapter = new SupportCouponAdapter(this._mActivity, R.layout.item_support_coupon);
                reAdapter.addAll(actBeans);
                this.couponRv.setAdapter(reAdapter);
            }
        }

    }

    /**
     * Clears the ButterKnife bindings; rootView itself is kept and bound again in the next
     * onCreateView.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    /**
     * Toggles the country list between expanded and collapsed and swaps the arrow icon to match.
     */
    @OnClick({R.id.rl_coverage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coverage:
                if (this.expandableCountryList.isExpanded()) {
                    this.expandableCountryList.collapse();
                    this.ivExpand.setImageResource(R.mipmap.icon_expand);
                } else {
                    this.expandableCountryList.expand();
                    this.ivExpand.setImageResource(R.mipmap.icon_expand_collapse);
                }
            default:
        }
    }

    @Override
    protected int getHeadImage() {
        return R.mipmap.icon_goods_detail_head_pkg;
    }

    @Override
    public int getBuyCountNumber() {
        return 1;
    }
}
