/*
 * Shows the signed-in user's identity document number from the cached user info. The account is
 * shown as verified exactly when that number is non-empty, and missing user info counts as
 * unverified.
 */
package com.lanrotor.lansatra.view.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.util.UserDataManager;

/**
 * The user's identity document as the backend holds it, and whether the account is verified.
 */
public class IdCardInfoPage extends BaseButterKnifeActivity {

    @Override
    public int tellMeLayout() {
        return R.layout.page_id_card_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.id_card_info);
        UserInfo userInfo = UserDataManager.getInstance().getUserInfo();
        String identification = userInfo == null ? null : userInfo.getIdentification();
        // Verification is judged only from the stored identification: a null user, a null number
        // or an empty string all show the placeholder text and the not-verified label.
        boolean verified = !TextUtils.isEmpty(identification);
        ((TextView) findViewById(R.id.tv_id_card_number)).setText(verified ? identification : getString(R.string.id_card_none));
        ((TextView) findViewById(R.id.tv_verify)).setText(verified ? R.string.has_auth_yes : R.string.has_auth_no);
    }
}
