/*
 * A screen for choosing which card carries the device's data channel: the cloud card, SIM 1 or SIM
 * 2. On start it asks the device for its SIM state through LansaTraClient.DEVICE, checks the
 * matching radio button, records the current channel, and greys out and disables each physical
 * card that is absent or has config 2. Selecting a radio button stores the requested channel and
 * per-SIM configs. Submitting sends them only when the requested channel differs from the recorded
 * one, and a successful reply closes the screen.
 */
package com.lanrotor.lansatra.view.device;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardStateRsp;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;

public class SelectSimCardActivity extends BaseButterKnifeActivity {
    @BindColor(R.color.text_normal)
    int textNormal;
    @BindColor(R.color.hint_text)
    int textDisable;

    @BindView(R.id.card_cloud)
    RadioButton cardCloud;
    @BindView(R.id.card_one)
    RadioButton cardOne;
    @BindView(R.id.card_two)
    RadioButton cardTwo;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Channel last reported by the device; stays 0 until the state reply arrives.
     */
    private int dataChl;
    /**
     * Requested values, set only by the radio group listener and sent by setSimCard.
     */
    private int newDataChl;
    private int newSim1Cfg;
    private int newSim2Cfg;

    @Override
    public int tellMeLayout() {
        return R.layout.page_select_simcard;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.set_sim_card);
        getSimcardState();
        // If the state reply arrives after this listener is set, the programmatic setChecked in
        // onSuccess also fires it, so the requested channel starts equal to the current one.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice sets (channel, sim1Cfg, sim2Cfg): cloud is (0,2,2), card one
                // (1,0,2), card two (2,2,0); the chosen SIM gets 0 and the others get 2.
                switch (checkedId) {
                    case R.id.card_cloud:
                        setNewStateOfCards(0, 2, 2);
                        break;
                    case R.id.card_one:
                        setNewStateOfCards(1, 0, 2);
                        break;
                    case R.id.card_two:
                        setNewStateOfCards(2, 2, 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getSimcardState() {
        LansaTraClient.DEVICE.simcardState(new UCCallback<G2SimCardStateRsp>() {
            @Override
            public void onSuccess(G2SimCardStateRsp g2SimCardStateRsp) {
                LogUtils.d("SelectSimCardActivity", "g2SimCardStateRsp onSuccess=" + JSON.toJSONString(g2SimCardStateRsp));
                // Channels 1 and 2 select the physical cards; 0 and any other value fall back to
                // the cloud card.
                switch (g2SimCardStateRsp.getDataChannel()) {
                    case 1:
                        cardOne.setChecked(true);
                        break;
                    case 2:
                        cardTwo.setChecked(true);
                        break;
                    case 0:
                    default:
                        cardCloud.setChecked(true);
                        break;
                }
                // Recorded so submit can tell whether the user actually changed the channel.
                setStateOfCards(g2SimCardStateRsp.getDataChannel());
                setCardClickEnable(g2SimCardStateRsp);
            }

            @Override
            public void onError(String message, Throwable t) {
                ToastUtil.showTipsDefault(mActivity, getString(R.string.failed_to_get_state));
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        setSimCard();
    }

    private void setStateOfCards(int dataChannel) {
        this.dataChl = dataChannel;
    }

    private void setNewStateOfCards(int dataChannel, int sim1cfg, int sim2cfg) {
        this.newDataChl = dataChannel;
        this.newSim1Cfg = sim1cfg;
        this.newSim2Cfg = sim2cfg;
    }

    //是否可点击
    private void setCardClickEnable(G2SimCardStateRsp g2SimCardStateRsp) {
        // A card is clickable only when it exists (flag 1) and its config is not 2; for example
        // sim1Exist=1 with sim1Cfg=2 leaves card one disabled and grey.
        if (g2SimCardStateRsp.getSim1Exist() == 1) {
            if (g2SimCardStateRsp.getSim1Cfg() == 2) {
                cardOne.setClickable(false);
                cardOne.setTextColor(textDisable);
            } else {
                cardOne.setClickable(true);
                cardOne.setTextColor(textNormal);
            }
        } else {
            cardOne.setClickable(false);
            cardOne.setTextColor(textDisable);
        }
        if (g2SimCardStateRsp.getSim2Exist() == 1) {
            if (g2SimCardStateRsp.getSim2Cfg() == 2) {
                cardTwo.setClickable(false);
                cardTwo.setTextColor(textDisable);
            } else {
                cardTwo.setClickable(true);
                cardTwo.setTextColor(textNormal);
            }
        } else {
            cardTwo.setClickable(false);
            cardTwo.setTextColor(textDisable);
        }
    }

    private void setSimCard() {
        // An unchanged channel reports success and closes without any request to the device.
        if (dataChl == newDataChl) {
            ToastUtil.showTipsDefault(mActivity, getString(R.string.set_succeed));
            finish();
        } else {
            // On failure only a toast is shown and the screen stays open, so the user can retry.
            LansaTraClient.DEVICE.simcardSet(newDataChl, newSim1Cfg, newSim2Cfg, new UCCallback<G2SimCardSetRsp>() {
                @Override
                public void onSuccess(G2SimCardSetRsp g2SimCardSetRsp) {
                    ToastUtil.showTipsDefault(mActivity, getString(R.string.set_succeed));
                    finish();
                }

                @Override
                public void onError(String message, Throwable t) {
                    ToastUtil.showTipsDefault(mActivity, getString(R.string.set_fail));
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }
}
