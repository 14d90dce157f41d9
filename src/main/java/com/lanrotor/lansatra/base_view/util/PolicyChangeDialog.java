/*
 * Builds and shows a modal dialog announcing a policy change. Its message holds two tappable
 * links, one to an agreement document and one to a policy document. Tapping a link opens
 * WebViewActivity on a local HTML file in the app cache directory, chosen by the current language.
 * The two buttons report the choice through PolicyCallback: agreeing records consent in
 * UserDataManager, declining triggers an app logout, and either way the dialog is dismissed.
 */
package com.lanrotor.lansatra.base_view.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.AppLogoutUtil;
import com.lanrotor.lansatra.util.LanguageUtil;
import com.lanrotor.lansatra.view.webview.WebViewActivity;

public class PolicyChangeDialog {

    /**
     * Returns the configured dialog in every case, but shows it only when context is an Activity
     * that is not finishing; with any other context the dialog comes back unshown for the caller
     * to show.
     */
    public static Dialog createUpdateDialog(final Context context, final PolicyCallback cb) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //获得手机的宽度和高度像素单位为px
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        final Dialog dia = new Dialog(context, R.style.Dialog_update);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_policy, null);
        TextView tvContent = contentView.findViewById(R.id.tv_update_link_tip);
        TextView btnDisagree = contentView.findViewById(R.id.tv_left);
        TextView btnAgree = contentView.findViewById(R.id.tv_right);
        String link1 = context.getString(R.string.policy_change_with_link2);
        String link2 = context.getString(R.string.policy_change_with_link4);
        String leftStr = context.getString(R.string.title_number_left);
        String rightStr = context.getString(R.string.title_number_right);
        // The title_number_left and title_number_right strings are coloured with theme_color over
        // their full length; separate instances are built for the first and second link.
        SpannableString spanLeft1 = new SpannableString(leftStr);
        SpannableString spanRight1 = new SpannableString(rightStr);
        SpannableString spanLeft2 = new SpannableString(leftStr);
        SpannableString spanRight2 = new SpannableString(rightStr);
        spanLeft1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 0, spanLeft1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanRight1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 0, spanRight1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanLeft2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 0, spanLeft2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanRight2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color)), 0, spanRight2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString sp1 = new SpannableString(link1);
        SpannableString sp2 = new SpannableString(link2);
        // Each link string is clickable over its whole length; the constant passed in decides
        // which document the span opens.
        sp1.setSpan(new PolicyClickableSpan(PolicyClickableSpan.AGREE, context), 0, link1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp2.setSpan(new PolicyClickableSpan(PolicyClickableSpan.POLICY, context), 0, link2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appended in order link1 text, marker, link2, marker, link3 text, marker, link4, marker,
        // link5 text, so the resource names follow their position in the final sentence.
        tvContent.append(context.getString(R.string.policy_change_with_link1));
        tvContent.append(spanLeft1);
        tvContent.append(sp1);
        tvContent.append(spanRight1);
        tvContent.append(context.getString(R.string.policy_change_with_link3));
        tvContent.append(spanLeft2);
        tvContent.append(sp2);
        tvContent.append(spanRight2);
        tvContent.append(context.getString(R.string.policy_change_with_link5));
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and the
        // links would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal and logout, while the dialog is still
                // showing.
                cb.onCancel();
                if (dia != null && dia.isShowing()) {
                    dia.dismiss();
                }
                // Declining logs the user out; nothing is stored in UserDataManager on this path.
                AppLogoutUtil.appLogout();
            }
        });
        btnAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cb.onAgree();
                // Consent is persisted only on the agree path, after the caller's onAgree has run.
                UserDataManager.getInstance().setPolicyAgree(true);
                if (dia != null && dia.isShowing()) {
                    dia.dismiss();
                }
            }
        });
        dia.setContentView(contentView);
        // Not cancelable, so neither the back key nor an outside tap closes it; one of the two
        // buttons has to be used.
        dia.setCancelable(false);
        WindowManager.LayoutParams layoutParams = dia.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度可设置为内容适应
        // Width is 80% of the screen width, truncated: a 1080 px wide screen gives 864 px.
        layoutParams.width = (int) (screenWidth * 0.8); //宽度设置为屏幕0.8
        layoutParams.alpha = 0.9f; //设置背景透明度
        dia.getWindow().setAttributes(layoutParams);
        if (context != null && context instanceof Activity) {
            Activity act = (Activity) context;
            if (act != null && !act.isFinishing()) {
                dia.show();
            }
        }
        return dia;
    }

    public interface PolicyCallback {
        public void onAgree();

        public void onCancel();
    }

    /**
     * Clickable span for one of the two documents: type holds AGREE or POLICY, and the context
     * serves both for the colour lookup and for starting the web view.
     */
    private static class PolicyClickableSpan extends ClickableSpan {

        public static final int AGREE = 0;
        public static final int POLICY = 1;

        private int type;
        private Context context;

        public PolicyClickableSpan(int type, Context context) {
            this.type = type;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call keeps the default link styling, such as the underline, then the
            // colour is overridden with theme_color.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(context, R.color.theme_color));
        }

        @Override
        public void onClick(View widget) {
            if (context != null) {
                Intent intent = new Intent(context, WebViewActivity.class);
                String url = null;
                    String language = LanguageUtil.getLangType();
                    switch (type) {
                        case AGREE:
                            if (language.equals(LanguageUtil.ZH_TW)) {
                                url = "file://" + ContextKeeper.getAppCtx().getCacheDir() + "/tw_AGREEMENT.html";
                            } else if (language.equals(LanguageUtil.EN_US)) {
                                url = "file://" + ContextKeeper.getAppCtx().getCacheDir() + "/us_AGREEMENT.html";
                            }else {
                                url = "file://" + ContextKeeper.getAppCtx().getCacheDir() + "/cn_AGREEMENT.html";
                            }
                            LogUtils.d(url);
                            // The title extra reuses the link's own text, so the page header
                            // matches what was tapped.
                            intent.putExtra("KEY_WEB_TITLE", context.getString(R.string.policy_change_with_link2));
                            break;
                        case POLICY:
                            if (language.equals(LanguageUtil.ZH_TW)) {
                                url = "file://" + ContextKeeper.getAppCtx().getCacheDir() + "/tw_POLICY.html";
                            } else if (language.equals(LanguageUtil.EN_US)) {
                                url = "file://" + ContextKeeper.getAppCtx().getCacheDir() + "/us_POLICY.html";
                            }else {
                                url = "file://" + ContextKeeper.getAppCtx().getCacheDir() + "/cn_POLICY.html";
                            }
                            LogUtils.d(url);
                            intent.putExtra("KEY_WEB_TITLE", context.getString(R.string.policy_change_with_link4));
                            break;
                    }
                // url stays null only when type matches neither case; then KEY_URL is left out and
                // the activity still starts, without a title extra either.
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("KEY_URL", url);
                }
                context.startActivity(intent);
            }
        }
    }
}
