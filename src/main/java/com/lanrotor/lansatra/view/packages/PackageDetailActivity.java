/*
 * Shows the details of one purchased data package, an OrderRelationVo, on a single screen: its
 * name, covered countries, usage notes, purchase time and price, an unlimited-traffic label, its
 * status, traffic and validity rows, and a remaining-traffic bar. initView creates the presenter
 * and starts it, and the presenter pushes data back through refreshPackageItemView and
 * refreshPackageItemCancelView. The canBeCanceled flag set by the cancel-view callback decides
 * whether the bottom button cancels the package or buys it again. Inside refreshPackageItemView,
 * adjustViewByStatus runs before the type-specific builder, so the builder's progress and row
 * settings win wherever both touch a view.
 */
package com.lanrotor.lansatra.view.packages;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.base_view.widget.ExpandableTextView;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;

import java.util.HashMap;
import java.util.List;

public class PackageDetailActivity extends BaseButterKnifeActivity implements PackageDetailContact.View {

    /**
     * Intent extra key under which startActivity stores the package shown by this screen.
     */
    public final static String EXTRA_ITEM = "extra_item";
    private static final String TAG = "PackageDetailActivity";
    @BindView(R.id.tv_progress_bar_remind)
    TextView tvProgressBarRemind;
    @BindView(R.id.rl_package_progress)
    RelativeLayout rlPackageProgress;
    @BindView(R.id.ll_package_content)
    LinearLayout llPackageContent;
    @BindView(R.id.tv_package_name)
    TextView tvPackageName;
    @BindView(R.id.expandable_country_list)
    ExpandableTextView expandableCountryList;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.rl_coverage)
    RelativeLayout rlCoverage;
    @BindView(R.id.tv_user_description)
    TextView tvGoodsIntroduction;
    @BindView(R.id.tv_status_value)
    TextView tvStatusValue;
    @BindView(R.id.tv_traffic_count_key)
    TextView tvTrafficCountKey;
    @BindView(R.id.tv_traffic_count_value)
    TextView tvTrafficCountValue;
    @BindView(R.id.tv_validity_period_key)
    TextView tvValidityPeriodKey;
    @BindView(R.id.tv_validity_period_value)
    TextView tvValidityPeriodValue;
    @BindView(R.id.tv_buy_time_key)
    TextView tvBuyTimeKey;
    @BindView(R.id.tv_buy_time_value)
    TextView tvBuyTimeValue;
    @BindView(R.id.tv_buy_money_key)
    TextView tvBuyMoneyKey;
    @BindView(R.id.tv_buy_money_value)
    TextView tvBuyMoneyValue;
    @BindView(R.id.tv_traffic_count_totol)
    TextView tvTrafficCountTotol;
    @BindView(R.id.tv_buy_again)
    TextView tvBuyAgain;
    @BindView(R.id.pb_traffic_count_totol)
    ProgressBar pbTrafficCountTotol;
    @BindView(R.id.tv_package_label_one)
    TextView tvPackageLabelOne;
    @BindView(R.id.tv_package_label_two)
    TextView tvPackageLabelTwo;
    @BindView(R.id.ll_labels)
    LinearLayout llLabels;
    @BindView(R.id.notice_for_use)
    LinearLayout notice_for_use;
    
    /**
     * Created in initView and released in onDestroy, so it is non-null for the whole visible life
     * of the activity.
     */
    PackageDetailContact.Presenter presenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_package_detail;
    }

    /**
     * Set only by refreshPackageItemCancelView and read by reBuyOrCancel; until that callback
     * arrives it stays false, so a click would buy again.
     */
    private boolean canBeCanceled = false;

    /**
     * Puts the order in the intent under EXTRA_ITEM, which requires OrderRelationVo to be storable
     * as an intent extra.
     */
    public static void startActivity(Context context, OrderRelationVo goodsItem) {
        Intent intent = new Intent(context, PackageDetailActivity.class);
        intent.putExtra(EXTRA_ITEM, goodsItem);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The bottom button stays hidden until the presenter reports whether the package can be
        // cancelled.
        setCustomTitle(R.string.package_detail);
        tvBuyAgain.setVisibility(View.GONE);
        presenter = new PackageDetailPresenter(this);
        presenter.start();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void refreshPackageItemView(OrderRelationVo orderRelationVo) {
        tvPackageName.setText(orderRelationVo.getGoodsName());
        updateCountryListString(orderRelationVo);

        // The usage-notes block is shown only when the attribute map exists and its description is
        // non-empty once "<br>" tags are turned into newlines; in every other case the block is
        // hidden.
        if(orderRelationVo.getAttrMap() != null && !TextUtils.isEmpty(orderRelationVo.getAttrMap().getPkDesc())){
            if(getDesc(orderRelationVo.getAttrMap().getPkDesc()).length()>0) {
                tvGoodsIntroduction.setText(getDesc(orderRelationVo.getAttrMap().getPkDesc()));
                notice_for_use.setVisibility(View.VISIBLE);
            }else{
                notice_for_use.setVisibility(View.GONE);
            }
        }else{
            notice_for_use.setVisibility(View.GONE);
        }

        //购买信息
        String buyTime = GoodsUtil.getFormatTimeFollowSystem(orderRelationVo.getCreateTime());
        tvBuyTimeValue.setText(buyTime);
        // Price is in hundredths of the currency unit, e.g. 1999 becomes 19.99 before formatting,
        // followed by the symbol of the logged-in user's currency.
        tvBuyMoneyValue.setText(String.format("%s %s", GoodsUtil.parseCommMoney(orderRelationVo.getPrice() / 100.0), CurrencyUtil.getSymbol(UserDataManager.getLoginIdVo().getCurrencyType())));

        //标签
        tvPackageLabelOne.setVisibility(View.GONE);

        //无限流量
        if (orderRelationVo.getAttrMap() != null && ("1".equals(orderRelationVo.getAttrMap().getInfiniFlag())
                || "true".equalsIgnoreCase(orderRelationVo.getAttrMap().getInfiniFlag()))) {
            tvPackageLabelTwo.setText(R.string.traffic_not_limit);
            tvPackageLabelTwo.setVisibility(View.VISIBLE);
        } else {
            tvPackageLabelTwo.setVisibility(View.GONE);
        }

        // Hides the whole label row when neither label is showing, so an empty row takes no space.
        boolean isAnyLabelVisible = tvPackageLabelOne.getVisibility() == View.VISIBLE || tvPackageLabelTwo.getVisibility() == View.VISIBLE;
        llLabels.setVisibility(isAnyLabelVisible ? View.VISIBLE : View.GONE);

        // Sets the status text first; the builders below may later change the progress-area
        // visibility it chose.
        adjustViewByStatus(orderRelationVo);
        // Only "DISC" uses the discount layout; "PKAG" and any other or null type use the same
        // traffic-package layout.
        if ("DISC".equals(orderRelationVo.getGoodsType())) {
            initDiscView(orderRelationVo);
        } else if ("PKAG".equals(orderRelationVo.getGoodsType())) {
            initLLTCView(orderRelationVo);
        } else {
            initLLTCView(orderRelationVo);
        }
    }

    @Override
    public void refreshPackageItemCancelView(boolean changeUIOnly, boolean canBeCancel) {
        tvBuyAgain.setVisibility(View.VISIBLE);
        canBeCanceled = canBeCancel;
        // The button cancels when the backend allows it, otherwise it buys the package again.
        if (canBeCanceled) {
            tvBuyAgain.setText(R.string.cancel_title);
            tvBuyAgain.setEnabled(true);
            tvBuyAgain.setTextColor(Color.parseColor("#FFF74E4E"));
            tvBuyAgain.setBackgroundResource(R.drawable.shape_package_cancle_textview);
            tvBuyAgain.setVisibility(View.VISIBLE);
        }else {
            tvBuyAgain.setText(R.string.package_buy_again);
            tvBuyAgain.setEnabled(true);
            tvBuyAgain.setTextColor(UIUtils.getColor(R.color.white));
            tvBuyAgain.setBackgroundResource(R.drawable.shape_circle_corner_button_bg);
            tvBuyAgain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Country names are resolved from the ISO codes and MCC list through a callback; an error
     * leaves the list blank, never stale text.
     */
    private void updateCountryListString(OrderRelationVo orderRelationVo) {
        GoodsUtil.getRegionFilterFormat(orderRelationVo.getIso2List(),
                orderRelationVo.getMccList(), new LansaTraCallback<>(new HttpCallback<HashMap<String, List<String>>>() {
            @Override
            public void onSuccess(HashMap<String, List<String>> map) {
                expandableCountryList.setText(GoodsUtil.getCountriesFormatString(map));
            }

            @Override
            public void onError(String errorMsg, Throwable e) {
                expandableCountryList.setText("");
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    private void adjustViewByStatus(OrderRelationVo orderRelationVo) {
        // With a null or empty status every status view keeps its layout default.
        if(TextUtils.isEmpty(orderRelationVo.getStatus()))return;
        switch (orderRelationVo.getStatus()) {
            // NOT_ACTIVATED shares its status text with the VALID case that has no expiry time.
            case "NOT_ACTIVATED":
                tvStatusValue.setText(R.string.traffic_package_status_valid);
                rlPackageProgress.setVisibility(View.GONE);
                break;
            case "UNSUBSCRIBE":
                tvStatusValue.setText(R.string.traffic_package_status_unsubscribe);
                rlPackageProgress.setVisibility(View.GONE);
                break;
            case "IN_USING":
                tvStatusValue.setText(R.string.traffic_in_use);
                rlPackageProgress.setVisibility(View.VISIBLE);
                break;
            // A VALID order counts as started only when it has an expiry time; without one it is
            // shown like a not-yet-activated package and the bar is hidden.
            case "VALID":
                if(orderRelationVo.getExpiryTime() > 0) {
                    tvStatusValue.setText(R.string.valid);
                    rlPackageProgress.setVisibility(View.VISIBLE);
                }else {
                    tvStatusValue.setText(R.string.traffic_package_status_valid);
                    rlPackageProgress.setVisibility(View.GONE);
                }
                break;
            case "EXPIRE":
                tvStatusValue.setText(R.string.traffic_package_status_expire);
                rlPackageProgress.setVisibility(View.GONE);
                break;
            case "INVALID":
                tvStatusValue.setText(R.string.traffic_package_status_invalid);
                rlPackageProgress.setVisibility(View.GONE);
                break;
            case "TRANSFER":
                tvStatusValue.setText(R.string.traffic_package_status_transfer);
                rlPackageProgress.setVisibility(View.GONE);
                break;
            // USE_END then reaches default, which does nothing more; unknown statuses leave the
            // status text unchanged.
            case "USE_END":
                tvStatusValue.setText(R.string.traffic_package_status_use_end);
                rlPackageProgress.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * Lays out a discount-type package: works out its total and remaining traffic in MB, then
     * picks time or period rows and the progress bar by status.
     */
    private void initDiscView(OrderRelationVo orderRelationVo) {
        // flowByte is used as is; the accumulated-flow entry and the attribute-map size are only
        // fallbacks when it is zero or negative.
        double amount = orderRelationVo.getFlowByte();
        double surplusFlow = 0;
        if (orderRelationVo.getAccumulatedFlowList() != null && orderRelationVo.getAccumulatedFlowList().size() > 0) {
            if (amount<=0) {
                amount = orderRelationVo.getAccumulatedFlowList().get(0).getTotalFlow();
            }
            // At this point surplusFlow holds the used amount; it becomes the remaining amount
            // further down.
            surplusFlow = orderRelationVo.getAccumulatedFlowList().get(0).getAccumulatedFlow();
        }
        if (amount <= 0 && orderRelationVo.getAttrMap() != null) {
            //字节转换为MB
            amount = Math.max(amount, orderRelationVo.getAttrMap().getFlowSize() / 1048576.0);
        }
        String unit = null;
        // Priority 1 gives a per-day suffix and 11, 12 or 19 a per-month suffix; other priorities
        // leave it null.
        int priority = GoodsUtil.getCxPackagePriority(orderRelationVo);
        if (1 == priority) {
            unit = "/"+UIUtils.getString(R.string.date_common_day);
        } else if (11 == priority ||
                12 == priority ||
                19 == priority) {
            unit = "/"+UIUtils.getString(R.string.date_common_month);
        }

        // Remaining equals total minus used, floored at zero, e.g. 1024 total and 300 used gives
        // 724, while 1500 used gives 0.
        if (amount >= surplusFlow) {
            surplusFlow = amount - surplusFlow;
        } else {
            surplusFlow = 0;
        }

        // An in-use package shows its start and end times in the two rows; any other status shows
        // the period and high-speed traffic amount.
        if ("IN_USING".equalsIgnoreCase(orderRelationVo.getStatus())) {
            final String firstUseTime = GoodsUtil.getFormatTimeFollowSystem(orderRelationVo.getEffectiveTime());
            final String endTime = GoodsUtil.getFormatTimeFollowSystem(orderRelationVo.getExpiryTime());
            tvTrafficCountKey.setText(R.string.package_detail_effective_time);
            tvTrafficCountValue.setText(firstUseTime);
            tvValidityPeriodKey.setText(R.string.package_detail_expiry_time);
            tvValidityPeriodValue.setText(endTime);
        } else {
            String amountString = GoodsUtil.getOrderRelationVoPeriodAmount(orderRelationVo);
            String periodString = GoodsUtil.getOrderRelationVoPeriodUnit(orderRelationVo);
            String periodContent = GoodsUtil.getPkgPeriodString(amountString, periodString);
            tvValidityPeriodKey.setText(R.string.valid_period);
            tvValidityPeriodValue.setText(periodContent);
            tvTrafficCountKey.setText(R.string.package_detail_high_speed_traffic);
            tvTrafficCountValue.setText(GoodsUtil.mb2HurmanUnit(amount));
        }
        // Statuses that have been activated show the bar; the amount > 0 check keeps
        // setProgressBarLayout from dividing by zero.
        if ("IN_USING".equalsIgnoreCase(orderRelationVo.getStatus())
                || "VALID".equalsIgnoreCase(orderRelationVo.getStatus())
                || "INVALID".equalsIgnoreCase(orderRelationVo.getStatus())
                || "USE_END".equalsIgnoreCase(orderRelationVo.getStatus())
                || "EXPIRE".equalsIgnoreCase(orderRelationVo.getStatus())
                ) {
            //已经激活的使用进度条显示
            rlPackageProgress.setVisibility(View.VISIBLE);
            if (amount > 0) {
                setProgressBarLayout(amount, surplusFlow);
            } else {
                pbTrafficCountTotol.setProgress(0);
            }
            String translationAmount = UIUtils.getString(R.string.format_high_amount_per_unit, GoodsUtil.mb2HurmanUnit(amount), UIUtils.getString(R.string.package_detail_high_speed_traffic));
            tvTrafficCountTotol.setText(translationAmount);
        } else {
            //没有激活过的进度条不显示
            rlPackageProgress.setVisibility(View.GONE);
        }
        // Runs last, so for VALID it overrides the rows above: start and end times when an expiry
        // exists, otherwise the bar is hidden again.
        if ("VALID".equalsIgnoreCase(orderRelationVo.getStatus())) {
            if(orderRelationVo.getExpiryTime() > 0) {
                final String firstUseTime = GoodsUtil.getFormatTimeFollowSystem(orderRelationVo.getEffectiveTime());
                final String endTime = GoodsUtil.getFormatTimeFollowSystem(orderRelationVo.getExpiryTime());
                tvTrafficCountKey.setText(R.string.package_detail_effective_time);
                tvTrafficCountValue.setText(firstUseTime);
                tvValidityPeriodKey.setText(R.string.package_detail_expiry_time);
                tvValidityPeriodValue.setText(endTime);
            }else {
                rlPackageProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lays out a traffic-package order: total traffic, time or period rows, the remaining-traffic
     * bar, then status-specific overrides in a fixed order where later blocks win.
     */
    private void initLLTCView(OrderRelationVo orderRelationVo) {
        double amount = orderRelationVo.getFlowByte();
        if (orderRelationVo.getAccumulatedFlowList() != null && orderRelationVo.getAccumulatedFlowList().size() > 0) {
            // Unlike DISC, the first accumulated entry's total replaces flowByte whenever the
            // list is non-empty.
            amount = orderRelationVo.getAccumulatedFlowList().get(0).getTotalFlow();
        }
        // Same byte-to-MB fallback as the discount layout, used only when the accumulated total is
        // still zero or negative.
        if (amount <= 0 && orderRelationVo.getAttrMap() != null) {
            //字节转换为MB
            amount = Math.max(amount, orderRelationVo.getAttrMap().getFlowSize() / 1048576.0);
        }

        // Start and end times are shown only when both are set; otherwise the rows show traffic
        // amount and validity period.
        if(orderRelationVo.getEffectiveTime()  > 0 && orderRelationVo.getExpiryTime()  > 0){
            final String firstUseTime = GoodsUtil.getFormatTimeFollowSystem(orderRelationVo.getEffectiveTime());
            final String endTime = GoodsUtil.getFormatTimeFollowSystem(orderRelationVo.getExpiryTime());
            tvTrafficCountKey.setText(R.string.package_detail_effective_time);
            tvTrafficCountValue.setText(firstUseTime);
            tvValidityPeriodKey.setText(R.string.package_detail_expiry_time);
            tvValidityPeriodValue.setText(endTime);
        }else {
            String amountString = GoodsUtil.getOrderRelationVoPeriodAmount(orderRelationVo);
            String periodString = GoodsUtil.getOrderRelationVoPeriodUnit(orderRelationVo);
            String periodContent = GoodsUtil.getPkgPeriodString(amountString, periodString);
            String periodText;
            // If either part of the order's period is empty, the period is rebuilt from the
            // attribute map, when there is one.
            if((amountString.isEmpty() || periodString.isEmpty()) && orderRelationVo.getAttrMap() != null) {
                periodText = GoodsUtil.getPeriodString(orderRelationVo.getAttrMap().getExpType(),
                        orderRelationVo.getAttrMap().getPeriod(),
                        orderRelationVo.getAttrMap().getPeriodUnit());
            }else {
                periodText = periodContent;
            }
            tvTrafficCountKey.setText(R.string.valid_flow);
            tvValidityPeriodKey.setText(R.string.valid_period);
            tvTrafficCountValue.setText(GoodsUtil.mb2HurmanUnit(amount));
            tvValidityPeriodValue.setText(periodText);
        }


        if ("IN_USING".equalsIgnoreCase(orderRelationVo.getStatus())
                || "VALID".equalsIgnoreCase(orderRelationVo.getStatus())
                || "INVALID".equalsIgnoreCase(orderRelationVo.getStatus())
                || "USE_END".equalsIgnoreCase(orderRelationVo.getStatus())
                || "EXPIRE".equalsIgnoreCase(orderRelationVo.getStatus())) {
            //已经激活的使用进度条显示
            rlPackageProgress.setVisibility(View.VISIBLE);
            // Total traffic is set before the bar and again after it, so the caption ends up the
            // same either way.
            tvTrafficCountTotol.setText(String.format("%1s%2s", UIUtils.getString(R.string.flow), GoodsUtil.mb2HurmanUnit(amount)));
            if (amount > 0) {
                // Unlike the discount layout, the remaining value comes straight from the order's
                // surplus field instead of being computed from used traffic.
                setProgressBarLayout(amount, orderRelationVo.getSurplusFlowbyte());
            } else {
                pbTrafficCountTotol.setProgress(0);
            }
            tvTrafficCountTotol.setText(String.format("%1s%2s", UIUtils.getString(R.string.flow), GoodsUtil.mb2HurmanUnit(amount)));
        } else {
            //没有激活过的进度条不显示
            rlPackageProgress.setVisibility(View.GONE);
        }

        // For VALID the expiry time decides both rows and bar visibility, overriding the choice
        // made just above.
        if ("VALID".equalsIgnoreCase(orderRelationVo.getStatus())) {
            if(orderRelationVo.getExpiryTime() > 0) {
                final String firstUseTime = GoodsUtil.getFormatTimeFollowSystem(orderRelationVo.getEffectiveTime());
                final String endTime = GoodsUtil.getFormatTimeFollowSystem(orderRelationVo.getExpiryTime());
                tvTrafficCountKey.setText(R.string.package_detail_effective_time);
                tvTrafficCountValue.setText(firstUseTime);
                tvValidityPeriodKey.setText(R.string.package_detail_expiry_time);
                tvValidityPeriodValue.setText(endTime);
                rlPackageProgress.setVisibility(View.VISIBLE);
            }else {
                rlPackageProgress.setVisibility(View.GONE);
            }
        }
        //未激活的手动显示
        if("NOT_ACTIVATED".equalsIgnoreCase(orderRelationVo.getStatus())){
            String amountString = GoodsUtil.getOrderRelationVoPeriodAmount(orderRelationVo);
            String periodString = GoodsUtil.getOrderRelationVoPeriodUnit(orderRelationVo);
            // Starts from the bare amount and adds the unit only when a period is set; a
            // CURRENT_DAY or CURRENT_MONTH expiry type then replaces the text outright.
            String periodText = amountString;
            if(orderRelationVo.getPeriod() != null){
                periodText = GoodsUtil.getPkgPeriodString(amountString, periodString);
            }
            if(orderRelationVo.getAttrMap() != null && "CURRENT_DAY".equals(orderRelationVo.getAttrMap().getExpType())){
                periodText = UIUtils.getString(R.string.exp_current_day);
            }else  if(orderRelationVo.getAttrMap() != null && "CURRENT_MONTH".equals(orderRelationVo.getAttrMap().getExpType())){
                periodText = UIUtils.getString(R.string.exp_current_month);
            }
            tvValidityPeriodKey.setText(R.string.valid_period);
            tvValidityPeriodValue.setText(periodText);
            tvTrafficCountKey.setText(R.string.package_detail_high_speed_traffic);
            tvTrafficCountValue.setText(GoodsUtil.mb2HurmanUnit(amount));
            rlPackageProgress.setVisibility(View.GONE);
        }
    }

    /**
     * @param totalFlow 总流量
     * @param progress  总流量减去已使用的流量(剩余流量)
     **/
    private void setProgressBarLayout(final double totalFlow, double progress) {
        // Percentage left, truncated, e.g. 724 of 1024 MB gives 70.7 and then 70; callers make
        // sure totalFlow is above zero.
        int pro = (int) (progress / totalFlow * 100);
        pbTrafficCountTotol.setMax(100);
        pbTrafficCountTotol.setProgress(pro);
        tvProgressBarRemind.setText(UIUtils.getString(R.string.format_remaining_count, GoodsUtil.mb2HurmanUnit(progress)));
        tvProgressBarRemind.setVisibility(View.VISIBLE);
        //通过GlobalLayout获取宽度后再定位剩余流量文字
        pbTrafficCountTotol.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int layoutWidth = pbTrafficCountTotol.getMeasuredWidth();
                int textWidth = tvProgressBarRemind.getMeasuredWidth();
                // Places the label at the end of the filled part, e.g. width 600 at 70 gives 420.
                int progressWidth = layoutWidth * pro / 100;
                tvProgressBarRemind.setTextColor(Color.parseColor("#FF2C0000"));
                // When the label would run past the bar it is moved back by its own width and
                // turned white, e.g. 420 + 200 > 600 gives a margin of 220.
                if ((progressWidth + textWidth) > layoutWidth) {
                    progressWidth = progressWidth - textWidth;
                    tvProgressBarRemind.setTextColor(Color.WHITE);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvProgressBarRemind.getLayoutParams();
                layoutParams.setMarginStart(progressWidth);
                tvProgressBarRemind.setLayoutParams(layoutParams);
                pbTrafficCountTotol.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The coverage row toggles the country list and its arrow icon; the bottom button either
     * cancels or buys again.
     */
    @OnClick({R.id.rl_coverage, R.id.tv_buy_again,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coverage:
                // The icon follows the list's new state, so it always matches whether the list is
                // open.
                if (expandableCountryList.isExpanded()) {
                    expandableCountryList.collapse();
                    ivExpand.setImageResource(R.mipmap.icon_expand);
                } else {
                    expandableCountryList.expand();
                    ivExpand.setImageResource(R.mipmap.icon_expand_collapse);
                }
                break;
            case R.id.tv_buy_again:
                reBuyOrCancel();
                break;
        }
    }

    /**
     * A cancel needs confirmation in a dialog and the presenter is called only on yes; buying
     * again goes to the presenter at once.
     */
    private void reBuyOrCancel() {
        if (canBeCanceled) {
            DialogUtil.createRefundPackageDialog(PackageDetailActivity.this, UIUtils.getString(R.string.are_you_sure_you_want_to_cancel_this_package), null,
                    UIUtils.getString(R.string.cancel_title), null, new DialogUtil.OnClickYesListener() {
                        @Override
                        public void onClickYes() {
                            presenter.doCancelPackage();
                        }
                    });
        }else {
            presenter.doBuyAgain();
        }
    }

    /**
     * Turns each exact "<br>" into a newline, e.g. "a<br>b" becomes "a", newline, "b"; other tag
     * spellings stay as they are.
     */
    private String getDesc(String orign){
        return orign.replace("<br>","\n");
    }

    @Override
    public void onUnsubscribePkgResult(boolean exceedUnsubscribe, String message) {
        if (exceedUnsubscribe) {
            tvBuyAgain.setVisibility(View.GONE);
            final Dialog cancelSuccessDialog = DialogUtil.createCancelPackageSuccessDialog(PackageDetailActivity.this, UIUtils.getString(R.string.package_unsubscribe_success_way_to, UIUtils.getString(R.string.user_balance)));
            cancelSuccessDialog.show();
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelSuccessDialog.dismiss();
                }
            }, 2000);
        } else {
            ToastUtil.showTipsDefault(UIUtils.getContext(), message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own work once the activity is gone.
        presenter.onDestroy();
    }
}
