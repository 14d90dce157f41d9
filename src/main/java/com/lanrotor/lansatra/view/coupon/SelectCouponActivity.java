/*
 * Lets the user pick a coupon and returns it to the calling screen as the activity result. The
 * presenter supplies the valid and invalid lists through initValidCoupon and initInvalidCoupon, or
 * calls showEmptyView; only the valid list gets a click listener. A code can also be typed or
 * scanned: the scanner is started for a result, its string fills the edit box, and the exchange
 * button sends the box's text to the presenter. Picking a coupon, or choosing none, ends the
 * screen with RESULT_OK.
 */
package com.lanrotor.lansatra.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.adapter.SelectCouponAdapter;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;

import java.util.List;

public class SelectCouponActivity extends BaseButterKnifeActivity implements SelectCouponContact.View {

  public static final int REQUEST_SELECT_COUPON = 256;
  /**
   * The chosen PromotionVo is returned under this key, and the scanner's code string is read under
   * the same key.
   */
  public static final String EXTRA_COUPON_CODE_DATA = "extra_coupon_code_data";
  public static final String EXTRA_PROMOTION_CODE = "extra_promotion_code";
  public static final String EXTRA_GOODS_ID = "extra_goods_id";
  public static final String EXTRA_COUPON = "extra_coupon";
  /**
   * Passed to the two adapters to tell the valid list from the invalid one.
   */
  public static final int STATUS_VALID = 1;
  public static final int STATUS_INVALID = 2;
  /**
   * Request code for the scanner; onActivityResult acts only on this code.
   */
  public static final int REQUEST_TO_SCAN_CODE = 257;
  @BindView(R.id.rvValidCoupon)
  RecyclerView rvValidCoupon;
  @BindView(R.id.layout_invalid)
  LinearLayout layoutInvalid;
  @BindView(R.id.rvInValidCoupon)
  RecyclerView rvInValidCoupon;
  @BindView(R.id.layout_valid)
  LinearLayout layoutValid;
  @BindView(R.id.edt_couponCode)
  EditText edtCouponCode;
  @BindView(R.id.layout_data_empty)
  LinearLayout layoutDataEmpty;
  @BindView(R.id.tv_tip)
  TextView tvTip;

  SelectCouponContact.Presenter presenter;
  private SelectCouponAdapter validAdapter;
  private SelectCouponAdapter invalidAdapter;


  @Override
  public void initView(Bundle savedInstanceState) {
    setCustomTitle(R.string.my_coupon);
    initRecyclerView();

    presenter = new SelectCouponPresenter(this);
    presenter.start();

  }

  @Override
  public int tellMeLayout() {
    return R.layout.page_select_coupon;
  }

  private void initRecyclerView() {
    rvValidCoupon.setLayoutManager(new LinearLayoutManager(this));
    rvInValidCoupon.setLayoutManager(new LinearLayoutManager(this));
    validAdapter = new SelectCouponAdapter(this, STATUS_VALID);
    invalidAdapter = new SelectCouponAdapter(this, STATUS_INVALID);
    rvValidCoupon.setAdapter(validAdapter);
    rvInValidCoupon.setAdapter(invalidAdapter);
  }


  @OnClick({R.id.img_scan, R.id.tv_unused_coupon, R.id.tv_exchange_coupon})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_scan:
        // Scanning is routed through the presenter instead of opening the scanner here.
        presenter.scanCoupon();
        break;
      case R.id.tv_unused_coupon:
        // Returns RESULT_OK with no coupon in the extra.
        setCouponCodeResult(null);
        break;
      case R.id.tv_exchange_coupon:
        // Only an empty box is rejected; text made of spaces still goes to the presenter
        // unchanged.
        if (TextUtils.isEmpty(getEditCode())) {
          ToastUtil.showTipsDefault(this, R.string.input_promotion_code);
          return;
        }
        presenter.exchangeCoupon(getEditCode());
        break;
    }
  }


  @Override
  public void initValidCoupon(List<PromotionVo> availableList) {
    // The empty layout is hidden first, since a valid list may follow an earlier showEmptyView.
    layoutDataEmpty.setVisibility(View.GONE);
    if (null == availableList || availableList.isEmpty()) {
      layoutValid.setVisibility(View.GONE);
    } else {
      layoutValid.setVisibility(View.VISIBLE);
      validAdapter.setData(availableList);
      // The listener captures the list from this call, so a click indexes the list passed in last;
      // the chosen coupon is returned and the screen finishes.
      validAdapter.setOnItemClick(new SelectCouponAdapter.OnItemClick() {
        @Override
        public void onClick(int position) {
          setCouponCodeResult(availableList.get(position));
        }
      });
    }


  }

  @Override
  public void initInvalidCoupon(List<PromotionVo> list) {
    // No click listener is set for invalid coupons, so they cannot be picked through this screen.
    if (null == list || list.isEmpty()) {
      layoutInvalid.setVisibility(View.GONE);
    } else {
      layoutInvalid.setVisibility(View.VISIBLE);
      invalidAdapter.setData(list);
    }
  }

  @Override
  public void showNetErrorView() {
  }

  @Override
  public void showEmptyView() {
    // Hides both sections and shows the shared empty layout with the no-data text.
    layoutInvalid.setVisibility(View.GONE);
    layoutValid.setVisibility(View.GONE);
    layoutDataEmpty.setVisibility(View.VISIBLE);
    tvTip.setText(R.string.no_data);
  }

  @Override
  public void toScanPage() {
    Intent intent = new Intent(this, ZbarScanPage.class);
    intent.putExtra(ZbarScanPage.EXTRA_SCAN_TYPE, ZbarScanPage.SCAN_TYPE_COUPON);
    startActivityForResult(intent, REQUEST_TO_SCAN_CODE);
  }

  @Override
  public String getEditCode() {
    return edtCouponCode.getText().toString();
  }

  @Override
  public void setCouponCodeResult(PromotionVo promotionVo) {
    Intent intent = new Intent();
    // Null is passed through as is when the user chose no coupon.
    intent.putExtra(EXTRA_COUPON_CODE_DATA, promotionVo);
    setResult(RESULT_OK, intent);
    finish();
  }


  @Override
  public void showLoading() {
    showLoadingDialog();
  }

  @Override
  public void hideLoading() {
    hideLoadingDialog();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled scans and other request codes are ignored; a scanned code only fills the box, and
    // the user must still tap exchange.
    if (requestCode == REQUEST_TO_SCAN_CODE && resultCode == RESULT_OK) {
      String result = data.getStringExtra(EXTRA_COUPON_CODE_DATA);
      edtCouponCode.setText(result);
    }
  }
}
