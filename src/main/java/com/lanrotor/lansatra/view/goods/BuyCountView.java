/*
 * A counter built in code from three TextViews: minus, the count and plus. buyCount starts at 1
 * and maxCount at Integer.MAX_VALUE. change rejects steps outside 1 to maxCount, and refresh dims
 * and disables each button at its limit. Only taps post the change event; setMaxCount adjusts the
 * count without posting.
 */
package com.lanrotor.lansatra.view.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.util.RxBus;

/**
 * How many units to buy, 1 up to the max count, with minus and plus; each change posts
 * EVENT_BUY_COUNT_CHANGE so the total is recomputed.
 */
public class BuyCountView extends LinearLayout {
    private int maxCount = Integer.MAX_VALUE;
    private int buyCount = 1;
    private final TextView tvMinus;
    private final TextView tvCount;
    private final TextView tvPlus;

    public BuyCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        tvMinus = addText("-");
        tvCount = addText("");
        tvPlus = addText("+");
        tvMinus.setOnClickListener(v -> change(-1));
        tvPlus.setOnClickListener(v -> change(1));
        refresh();
    }

    private TextView addText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(18);
        // Padding is in pixels, and the text size in sp, the TextView default unit.
        tv.setPadding(24, 8, 24, 8);
        addView(tv);
        return tv;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // A count of 5 with a new max of 3 becomes 3. A max of 0 gives 0, and then both buttons
        // are disabled.
        buyCount = Math.min(buyCount, maxCount);
        refresh();
    }

    public int getBuyCount() {
        return buyCount;
    }

    private void change(int delta) {
        int count = buyCount + delta;
        // At 1, minus gives 0 and is rejected; at the max, plus is rejected in the same way.
        if (count < 1 || count > maxCount) {
            return;
        }
        buyCount = count;
        refresh();
        // Posted after the display updates, so a listener calling getBuyCount gets the new value.
        RxBus.getInstance().post(new EventMsg<>("EVENT_BUY_COUNT_CHANGE"));
    }

    private void refresh() {
        tvCount.setText(String.valueOf(buyCount));
        // Each button is disabled and drawn at 0.3 alpha while it would cross a limit.
        tvMinus.setEnabled(buyCount > 1);
        tvMinus.setAlpha(buyCount > 1 ? 1f : 0.3f);
        tvPlus.setEnabled(buyCount < maxCount);
        tvPlus.setAlpha(buyCount < maxCount ? 1f : 0.3f);
    }
}
