/*
 * Shows a home-screen card with one of two readouts: the remaining data of the goods in use, or
 * the account balance when nothing is in use. Tapping it opens the traffic, recharge or purchase
 * screen. Every constructor ends in init, which inflates the layout, looks up the child views and
 * attaches click handling, so the update methods can be called any time after construction.
 * updateView picks a path from the goods type: a DISC path that works out remaining flow through
 * several fallbacks, a PKAG path showing the surplus, or the balance path. showCardAnimation swaps
 * a Lottie animation with the content.
 */
package com.lanrotor.lansatra.view.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonia.glocalmesdk.business_app.appmodol.AccumulatedFlowListBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.utils.utilcode.ActivityUtils;
import com.ixvonia.utils.utilcode.ClickUtils;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.purchas_package.BuyPackageActivity;
import com.lanrotor.lansatra.view.recharge.RechargeActivity;
import com.lanrotor.lansatra.view.traffic.MyTrafficActivity;

public class HomePackageStatusCard extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = HomePackageStatusCard.class.getSimpleName();
    /**
     * The view whose tap opens MyTrafficActivity through mContext.
     */
    private View contentCover;
    private Context mContext;
    private TextView tvPackageName;
    private TextView tvPackageFlowUnusedNum;
    private TextView tvPackageFlowUnusedUnit;
    private TextView tvRemind;
    private TextView tvLimitTips;
    private RelativeLayout rlCardContent;
    /**
     * showCardAnimation always leaves exactly one of this view and rlCardContent visible.
     */
    private LottieAnimationView animationView;
    private TextView tvBalance,tvBuyPackage;

    public HomePackageStatusCard(Context context) {
        this(context, null);
    }

    public HomePackageStatusCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs for every construction path.
     */
    public HomePackageStatusCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initView();
        initClickListener();
    }

    private void initClickListener() {
        // All four views share this class's onClick, which dispatches by view id.
        ClickUtils.applySingleDebouncing(contentCover, this);
        ClickUtils.applySingleDebouncing(tvPackageName, this);
        ClickUtils.applySingleDebouncing(tvBuyPackage, this);
        ClickUtils.applySingleDebouncing(tvBalance, this);
    }

    @Override
    public void onClick(View v) {
        // Ids with no branch below are ignored.
        int id = v.getId();
        if (id == R.id.content_cover) {
            //页面跳转。
            Intent intent = new Intent(mContext,MyTrafficActivity.class);
            mContext.startActivity(intent);
        } else if (id == com.lanrotor.roamingman.R.id.tv_balance) {
            ActivityUtils.startActivity(new Intent(getContext(), RechargeActivity.class));
        } else if (id == R.id.tv_buy_package) {
            ActivityUtils.startActivity(new Intent(getContext(), BuyPackageActivity.class));
        }
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.include_home_package, this, true);
        rlCardContent = findViewById(R.id.rl_card_content);
        tvPackageName = findViewById(R.id.tv_package_name);
        tvPackageFlowUnusedNum = findViewById(R.id.tv_package_flow_unused_num);
        tvPackageFlowUnusedUnit = findViewById(R.id.tv_package_flow_unused_unit);
        tvRemind = findViewById(R.id.tv_remind);
        tvLimitTips = findViewById(R.id.tv_limit_tips);
        animationView = findViewById(R.id.animation_view);
        tvBalance = findViewById(com.lanrotor.roamingman.R.id.tv_balance);
        tvBuyPackage = findViewById(R.id.tv_buy_package);
        contentCover = findViewById(R.id.content_cover);
        // Only the number uses the DIN typeface; the unit and labels keep the layout's font.
        tvPackageFlowUnusedNum.setTypeface(ContextKeeper.getTypefaceDIN());
    }

    /**
     * MB amounts are cut to whole numbers, so 512.7 shows as "512"; other units go through
     * GoodsUtil.killZero. Callers pass a unit from getMbsHurmanUnit and a number from computeByte
     * on the same amount.
     */
    private void setPackageFlowNumDueToUnit(double flow, String unit) {
        if (unit.equalsIgnoreCase("MB")) {
            tvPackageFlowUnusedNum.setText(String.format("%s", (int)flow));
        } else {
            tvPackageFlowUnusedNum.setText(String.format("%s", GoodsUtil.killZero(flow)));
        }
    }

    public void showCardAnimation(boolean isShow) {
        if (isShow) {
            // Playback starts only when the animation is stopped, so repeated show calls leave a
            // running animation alone.
            if (!animationView.isAnimating()) {
                animationView.playAnimation();
            }
            animationView.setVisibility(VISIBLE);
            rlCardContent.setVisibility(GONE);
        } else {
            // The animation is cancelled as well as hidden, so it does not keep running while the
            // content is shown.
            animationView.cancelAnimation();
            animationView.setVisibility(GONE);
            rlCardContent.setVisibility(VISIBLE);
        }
    }

    /**
     * A null goods info or an empty goods type falls to the balance view. A non-empty type other
     * than DISC or PKAG matches neither branch and leaves the card as it was. The main order is
     * not read here; both branches receive the attached order.
     */
    public void updateView(OrderRelationVo mainOrderRelationVo, OrderRelationVo attachOrderRelationVo, QueryUsingGoodsInfoVo usingGoodsInfoVo, boolean isPackExpire) {
        if (usingGoodsInfoVo != null && !TextUtils.isEmpty(usingGoodsInfoVo.getGoodsType())) {
            if ("DISC".equals(usingGoodsInfoVo.getGoodsType())) {
                //日租期
                updateDISCView(attachOrderRelationVo, usingGoodsInfoVo, isPackExpire);
            } else if ("PKAG".equals(usingGoodsInfoVo.getGoodsType())) {
                //GB包
                updateLLTCView(attachOrderRelationVo, usingGoodsInfoVo, isPackExpire);
            }
        } else {
            //无任何使用
            noPackageUsed();
        }
    }

    private void updateLLTCView(OrderRelationVo mOrdRelationVo, QueryUsingGoodsInfoVo usingGoodsInfoVo, boolean isPackExpire) {
        LogUtils.d(TAG,"updateLLTCView");
        // The big number is fixed at 0 GB while the tips line carries the surplus; the name is
        // hidden so the tips line takes its place.
        tvRemind.setText(R.string.home_card_high_speed);
        tvPackageFlowUnusedNum.setText("0");
        tvPackageFlowUnusedUnit.setText("GB");
        // 通知用户，加速包加速中
        tvPackageName.setVisibility(GONE);
        tvLimitTips.setVisibility(VISIBLE);
        // The remaining bytes are cast to int before formatting; without an order, those of the goods in use.
        tvLimitTips.setText(getContext().getResources().getString(R.string.using_acceleration_package) + GoodsUtil.mb2HurmanUnit((int)(mOrdRelationVo != null ? mOrdRelationVo.getSurplusFlowbyte() : usingGoodsInfoVo.getSurplusFlowbyte())));
    }

    private void updateDISCView(OrderRelationVo mOrdRelationVo, QueryUsingGoodsInfoVo usingGoodsInfoVo, boolean isPackExpire) {
        LogUtils.d(TAG,"updateDISCView");
        // A null or empty accumulated list takes the surplus path below.
        if (usingGoodsInfoVo.getAccumulatedFlowList() != null && usingGoodsInfoVo.getAccumulatedFlowList().size() > 0) {
            // An expired pack starts from 0 here, so its total has to come from the order or the
            // fallbacks below.
            double totalFlow = isPackExpire ? 0 :usingGoodsInfoVo.getAccumulatedFlowList().get(0).getTotalFlow();
            // Only an order in IN_USING status adds its flow byte count; any other order or no
            // order gives 0.
            double currentFlow = mOrdRelationVo != null && mOrdRelationVo.getStatus().equals("IN_USING") ? mOrdRelationVo.getFlowByte() : 0;
            // For an expired pack with an order that has its own accumulated list, that list's
            // first total is used; otherwise the current order flow is. Example: not expired, list
            // total 2048 and in-use order flow 1024 give max(2048, 1024) = 2048.
            double packageTotal = isPackExpire && mOrdRelationVo != null && mOrdRelationVo.getAccumulatedFlowList() != null
                    && mOrdRelationVo.getAccumulatedFlowList().size() > 0 ?
                    mOrdRelationVo.getAccumulatedFlowList().get(0).getTotalFlow() : currentFlow;
            totalFlow = Math.max(totalFlow, packageTotal);
            // These fallbacks apply only while the total is still zero or less, in this order: the
            // order's flow byte count (expired only), the goods' attribute flow size divided by
            // 1024 twice, then the order's attribute flow size (expired only). Each uses max, so a
            // positive value found earlier is kept.
            if (isPackExpire && totalFlow <= 0 && mOrdRelationVo != null) {
                totalFlow = Math.max(totalFlow, mOrdRelationVo.getFlowByte());
            }
            if (totalFlow <= 0 && usingGoodsInfoVo.getAttrMap() != null) {
                totalFlow = Math.max(totalFlow, usingGoodsInfoVo.getAttrMap().getFlowSize()/1024d/1024d);
            }
            if (mOrdRelationVo != null && isPackExpire && totalFlow <= 0 && mOrdRelationVo.getAttrMap() != null) {
                totalFlow = Math.max(totalFlow, mOrdRelationVo.getAttrMap().getFlowSize()/1024d/1024d);
            }
            // When the limit flag is set, zero goes through the same unit and computeByte helpers
            // as any amount, and the limit text replaces the name.
            if (usingGoodsInfoVo.getAccumulatedFlowList().get(0).isLimitFlag()) {
                String unit = GoodsUtil.getMbsHurmanUnit(0);
                tvPackageFlowUnusedUnit.setText(unit);

                tvRemind.setText(R.string.home_card_high_speed);
                setPackageFlowNumDueToUnit(GoodsUtil.computeByte(0), unit);

                tvPackageName.setVisibility(GONE);
                tvLimitTips.setVisibility(VISIBLE);
                tvLimitTips.setText(R.string.limit_status);
            } else {
                tvPackageName.setVisibility(VISIBLE);
                tvLimitTips.setVisibility(GONE);
                // Remaining is total minus accumulated, clamped at 0: 2048 and 512 give 1536,
                // while an accumulated 3000 gives 0, not a negative value.
                double total = usingGoodsInfoVo.getAccumulatedFlowList().get(0).getAccumulatedFlow();
                totalFlow = totalFlow >= total ? totalFlow - total : 0;
                String unit = GoodsUtil.getMbsHurmanUnit(totalFlow);
                tvPackageFlowUnusedUnit.setText(unit);
                setPackageFlowNumDueToUnit(GoodsUtil.computeByte(totalFlow), unit);
                tvRemind.setText(R.string.home_card_high_speed);
            }
        } else {
            // With no accumulated list, the surplus is used directly. For an expired pack, it is
            // read from the order, if there is one.
            double surplusFlowbyte = usingGoodsInfoVo.getSurplusFlowbyte();
            if (isPackExpire && mOrdRelationVo != null) {
                surplusFlowbyte = mOrdRelationVo.getSurplusFlowbyte();
            }
            String unit = GoodsUtil.getMbsHurmanUnit(surplusFlowbyte);
            setPackageFlowNumDueToUnit(GoodsUtil.computeByte(surplusFlowbyte), unit);
            tvPackageFlowUnusedUnit.setText(unit);
            tvRemind.setText(R.string.home_card_high_speed);
        }
    }

    private void noPackageUsed(){
        LogUtils.d(TAG,"noPackageUsed");
        showBalance();
    }

    public void showBalance() {
        // The balance is read from the user data singleton at call time, so calling this again
        // after the balance changes refreshes the card.
        BalanceInfo balanceInfo = UserDataManager.getInstance().getBalanceInfo();
        tvRemind.setText(R.string.home_card_balance);
        tvPackageFlowUnusedUnit.setText(R.string.home_card_yuan);
        tvPackageName.setVisibility(VISIBLE);
        tvLimitTips.setVisibility(GONE);
        // The shown value when no balance info is stored.
        String balance = "0.00";
        if (balanceInfo != null) {
            // The stored value is divided by 100 in double before formatting, so 1234 becomes
            // 12.34 with its fraction kept.
            balance = GoodsUtil.parseCommMoney(balanceInfo.getBalance() / 100d);
        }
        tvPackageFlowUnusedNum.setText(balance);
    }

    public void showDeviceCount(int deviceCount) {
        // This writes into the same tvPackageName that the limit branches hide, so the count shows
        // only while that view is visible.
        tvPackageName.setText(UIUtils.getString(R.string.home_card_online_count, deviceCount));
    }
}
