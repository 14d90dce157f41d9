/*
 * Builds the app's dialogs through static factory methods. Each method inflates a layout into a
 * Dialog, wires its buttons to the caller's listener interfaces declared here, and sizes the
 * window through its LayoutParams. Most text dialogs share the dialog_text_qa layout and a
 * bottom-anchored, full-width, 0.9-alpha window. They differ in which buttons show, whether a
 * button dismisses before or after calling back, and whether the method shows the dialog itself.
 * Methods that show the dialog do so only when the context is an Activity that is not finishing;
 * the others return it unshown for the caller to show. No state is shared between calls: each
 * dialog's views, timers and subscriptions live in the closures created for it.
 */
package com.lanrotor.lansatra.base_view.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.widget.MyNumberPicker;
import com.lanrotor.lansatra.base_view.widget.viewpagerindicator.ViewPagerIndicator;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.model.beans.BannerUrlBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.PermissionUtil;
import com.lanrotor.lansatra.util.RegexUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.util.UmengUtil;
import com.lanrotor.lansatra.view.adapter.SelectDeviceAdapter;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.joda.time.DateTime;

/**
 * DialogUtil
 */


public class DialogUtil {
    /**
     * Log tag used by the confirm countdown in createTextQADialog to trace the remaining seconds.
     */
    private static final String TAG = "DialogUtil";

    /**
     * Callback with no arguments for a confirm-style button. Every factory here checks it for null
     * before calling it, so passing null simply makes the button close the dialog.
     */
    public interface OnClickYesListener {
        public void onClickYes();
    }

    /**
     * Confirm callback that is handed the Dialog itself, for callers that need the instance when
     * the button is pressed.
     */
    public interface OnClickYesDialogListener {
        public void onClickYes(Dialog dialog);
    }

    public interface OnClickDoubleDateListener {
        public void onClickYes(String startTime, String endTime);
    }

    /**
     * Single-string callback. createSelectDateDialog passes a year and zero-padded month joined by
     * a dash, and deviceNameResetDialog reuses it to pass the edited device name.
     */
    public interface OnClickDateListener {
        public void onClickYes(String showTime);
    }

    /**
     * Callback for the cancel-position button and, in the four-argument and refund dialogs, also
     * for cancellation through the OnCancelListener.
     */
    public interface OnClickNoListener {
        public void onClickNo();
    }

    /**
     * Receives the TerminalGroupVO at the tapped row of createSelectDeviceDialog's list.
     */
    public interface OnClickSelectDeviceListener {
        public void onClick(TerminalGroupVO terminalGroupVO);
    }

    /**
     * Builds, but does not show, a loading dialog sized from the screen's short and long sides so
     * it has the same size in portrait and landscape. The cancelable may be null; when present,
     * its onDialogCancel runs on a background thread, so it must not touch views directly.
     */
    public static Dialog createLoadingViewDialog(Context context, final LoadingCancelable cancelable) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Loading);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {//监听返回键事件

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 按下返回键时
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A new Thread is started for every back key-down, so onDialogCancel can run
                    // more than once per dialog and never runs on the main thread.
                    new Thread() {
                        public void run() {
                            if (cancelable != null) {
                                cancelable.onDialogCancel();
                            }
                        }
                    }.start();
                }
                // Returning false leaves the back key unconsumed, so the Dialog's default handling
                // still runs and cancels the dialog if the theme or caller leaves it cancelable.
                return false;
            }
        });
        DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = localDisplayMetrics.widthPixels;
        int screenHeight = localDisplayMetrics.heightPixels;
        // p is the window's attributes object; its changes apply only once it is passed back
        // through setAttributes below.
        LayoutParams p = dialog.getWindow().getAttributes();
        int width;
        int height;
        // width takes the shorter screen side and height the longer one. A 1080x1920 screen in
        // either orientation therefore gives a window 648 px wide (0.6 of 1080) and 384 px tall
        // (0.2 of 1920).
        if (screenWidth > screenHeight) {
            width = screenHeight;
        } else {
            width = screenWidth;
        }
        if (screenWidth >= screenHeight) {
            height = screenWidth;
        } else {
            height = screenHeight;
        }
        p.height = (int) (height * 0.2f); //窗口高度为屏幕0.2
        p.width = (int) (width * 0.6f);  //窗口宽度为屏幕0.6
        // A window alpha of 0.9 makes the whole dialog slightly translucent, the same value most
        // text dialogs below use.
        p.alpha = 0.9f;
        dialog.getWindow().setAttributes(p);
        return dialog;
    }

    /**
     * The title comes from titleRes; the String argument is the message text.
     */
    public static Dialog createTextQADialog(Context context, int titleRes, String msg, OnClickNoListener clickNoListener, OnClickYesListener clickYesListener) {
        // Resolves titleRes to a string and delegates to the two-button String overload, which
        // shows the dialog itself and reports both buttons.
        return createTextQADialog(context, context.getString(titleRes), msg, clickNoListener, clickYesListener);
    }

    /**
     * One-button form with no delay: passing 0 ms lets the timer finish on start, so confirm is
     * usable right away, and no key listener is installed.
     */
    public static Dialog createTextQADialog(Context context, String title, String msg, OnClickYesListener onClickYesListener) {
        return createTextQADialog(context, title, msg, onClickYesListener, 0L, null);
    }

    /**
     * Same as the String-title form after resolving titleRes: no countdown and no key listener.
     */
    public static Dialog createTextQADialog(Context context, int titleRes, String msg, OnClickYesListener onClickYesListener) {
        return createTextQADialog(context, context.getString(titleRes), msg, onClickYesListener, 0L, null);
    }

    /**
     * Resolves titleRes and passes the caller's key listener through, still with no countdown.
     */
    public static Dialog createTextQADialog(Context context, int titleRes, String msg, OnClickYesListener onClickYesListener, OnKeyListener onKeyListener) {
        return createTextQADialog(context, context.getString(titleRes), msg, onClickYesListener, 0L, onKeyListener);
    }

    /**
     * The int timerMillis widens to long for the main overload. For example, 3000 keeps confirm
     * locked for about three seconds.
     */
    public static Dialog createTextQADialog(Context context, String title, String msg, OnClickYesListener onClickYesListener, int timerMillis) {
        return createTextQADialog(context, title, msg, onClickYesListener, timerMillis, null);
    }

    /**
     * Main one-button overload. It hides the cancel button, attaches the confirm click handler
     * only when the countdown finishes, makes the dialog non-cancelable and shows it when the
     * context is a live Activity. Until onFinish runs, taps on confirm do not reach
     * onClickYesListener; afterwards a tap dismisses first and then calls the listener if it is
     * non-null.
     */
    public static Dialog createTextQADialog(Context context, String title, String msg, OnClickYesListener onClickYesListener, long timerMillis, OnKeyListener onKeyListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);

        TextView titleTv = dialog.findViewById(R.id.dialog_qa_tv_title);
        TextView msgTv = dialog.findViewById(R.id.dialog_qa_tv_msg);
        titleTv.setText(title);
        // A null msg hides the message view; any non-null msg keeps it visible with that text.
        if (msg == null) {
            msgTv.setVisibility(View.GONE);
        } else {
            msgTv.setVisibility(View.VISIBLE);
            msgTv.setText(msg);
        }

        View cancelButton = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        View cancelDivider = dialog.findViewById(R.id.dialog_qa_line_2);
        // The one-button look comes from hiding both the cancel button and the view held as
        // cancelDivider.
        cancelButton.setVisibility(View.GONE);
        cancelDivider.setVisibility(View.GONE);
        final Button confirmButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        // Sets the confirm colour up front; onTick greys the text out and onFinish restores this
        // same colour.
        confirmButton.setTextColor(context.getResources().getColor(R.color.dialog_confirm));

        // Counts down from timerMillis in 1000 ms steps, so 5000 locks confirm for about five
        // seconds and 0 finishes almost at once.
        CountDownTimer mCountDownTimer = new CountDownTimer(timerMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division. With 4999 ms left, 4999 / 1000 = 4, so the
                // label reads 4s.
                int seconds = (int) millisUntilFinished / 1000;
                // The label is the confirm string followed by the seconds in full-width
                // parentheses, such as a label ending in （4s）.
                confirmButton.setText(context.getString(R.string.confirm) + "（" + seconds + "s）");
                confirmButton.setTextColor(Color.GRAY);
                // Non-clickable state plus the pressed background mark the locked button; onFinish
                // reverses the text, colour, clickability and background.
                confirmButton.setClickable(false);
                confirmButton.setBackground(context.getResources().getDrawable(R.drawable.dialog_btn_pressed));
                Log.d(TAG, "seconds=" + seconds);
            }

            @Override
            public void onFinish() {
                confirmButton.setText(context.getString(R.string.confirm));
                confirmButton.setClickable(true);
                confirmButton.setBackground(context.getResources().getDrawable(R.drawable.dialog_btn));
                confirmButton.setTextColor(context.getResources().getColor(R.color.dialog_confirm));
                // The click listener is attached only here, so confirm cannot close the dialog
                // during the countdown; setOnClickListener also makes the view clickable again.
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss comes before the callback, so any work the callback does happens
                        // after the dialog has closed.
                        dialog.dismiss();
                        if (onClickYesListener != null) {
                            onClickYesListener.onClickYes();
                        }
                    }
                });
            }
        };
        // The timer is started before show() is attempted. Even when show() is skipped for a
        // finishing Activity, the button still receives its listener when the timer ends.
        mCountDownTimer.start();
        // Not cancelable: back and outside touches do not close it, leaving confirm, or whatever
        // onKeyListener does, as the way out.
        dialog.setCancelable(false);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes a full-width sheet
        // at the screen bottom; the other bottom dialogs repeat these values.
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

        // The key listener is replaced only when one is given; null keeps the Dialog's default key
        // handling.
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }

        dialog.getWindow().setAttributes(params);
        // show() is called only for an Activity that is not finishing, because adding a window for
        // an Activity that is going away can throw. In every other case the dialog is returned
        // unshown.
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            if (a != null && !a.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * Two-button yes/no dialog that shows itself. Cancel dismisses at once but posts
     * clickNoListener 100 ms later on the button's view, while confirm dismisses and calls
     * clickYesListener straight away.
     */
    public static Dialog createTextQADialog(Context context, String title, String msg, final OnClickNoListener clickNoListener, final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);

        TextView titleTv = dialog.findViewById(R.id.dialog_qa_tv_title);
        TextView msgTv = dialog.findViewById(R.id.dialog_qa_tv_msg);
        titleTv.setText(title);
        if (msg == null) {
            msgTv.setVisibility(View.GONE);
        } else {
            msgTv.setVisibility(View.VISIBLE);
            msgTv.setText(msg);
        }

        View cancelButton = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Posting while the button is still attached puts the runnable on the main
                // handler. onClickNo therefore still runs 100 ms later, after the dismiss on the
                // next line has closed the dialog.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickNoListener != null) {
                            clickNoListener.onClickNo();
                        }
                    }
                }, 100);
                dialog.dismiss();

            }
        });
        dialog.findViewById(R.id.dialog_qa_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });
        // setCancelable(false) below stops back and outside taps from cancelling, so this fires
        // only when code calls cancel() on the dialog. dismiss() alone does not trigger it, so the
        // button paths do not report twice.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (clickNoListener != null) {
                    clickNoListener.onClickNo();
                }
            }
        });
        dialog.setCancelable(false);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

        if (context != null && context instanceof Activity) {
            Activity a = (Activity) context;
            if (a != null && !a.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }


    /**
     * Same flow as the four-argument yes/no dialog, including the delayed no-callback and the
     * cancel listener. The confirm label is the caller's confirm string, while the cancel button
     * keeps whatever text the layout gives it.
     */
    public static Dialog createRefundPackageDialog(Context context, String title, String msg, String confirm, final OnClickNoListener clickNoListener, final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);
        TextView titleTv = dialog.findViewById(R.id.dialog_qa_tv_title);
        TextView msgTv = dialog.findViewById(R.id.dialog_qa_tv_msg);
        titleTv.setText(title);
        if (msg == null) {
            msgTv.setVisibility(View.GONE);
        } else {
            msgTv.setVisibility(View.VISIBLE);
            msgTv.setText(msg);
        }

        View cancelButton = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickNoListener != null) {
                            clickNoListener.onClickNo();
                        }
                    }

                }, 100);
                dialog.dismiss();
            }
        });
        // confirmButton and the view looked up again below are the same dialog_qa_btn_ok button,
        // so the label and the click handler land on one view.
        Button confirmButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        confirmButton.setText(confirm);
        dialog.findViewById(R.id.dialog_qa_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (clickNoListener != null) {
                    clickNoListener.onClickNo();
                }
            }
        });
        dialog.setCancelable(false);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

        if (context != null && context instanceof Activity) {
            Activity a = (Activity) context;
            if (a != null && !a.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * Two-button dialog with caller-supplied labels for both buttons. Unlike the four-argument
     * yes/no dialog, it installs no OnCancelListener, so clickNoListener runs only from the cancel
     * button.
     */
    public static Dialog createTextQADialog(Context context, String title, String msg, String confirm, String cancel, final OnClickNoListener clickNoListener, final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);
        TextView titleTv = dialog.findViewById(R.id.dialog_qa_tv_title);
        TextView msgTv = dialog.findViewById(R.id.dialog_qa_tv_msg);
        titleTv.setText(title);
        if (msg == null) {
            msgTv.setVisibility(View.GONE);
        } else {
            msgTv.setVisibility(View.VISIBLE);
            msgTv.setText(msg);
        }

        Button cancelButton = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        Button confirmButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        cancelButton.setText(cancel);
        confirmButton.setText(confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The 100 ms post means clickNoListener runs after the dismissal that follows it.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickNoListener != null) {
                            clickNoListener.onClickNo();
                        }
                    }
                }, 100);
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });

        dialog.setCancelable(false);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

        if (context != null && context instanceof Activity) {
            Activity a = (Activity) context;
            if (a != null && !a.isFinishing()) {
                dialog.show();
            }
        }

        return dialog;
    }

    /**
     * Builds, without showing, a tips dialog whose cancel-position button resends and whose
     * confirm-position button only closes. clickYesListener belongs to the resend action, not to
     * the button labelled with R.string.know.
     */
    public static Dialog createActiveEmail(Context context, final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);
        TextView titleTv = dialog.findViewById(R.id.dialog_qa_tv_title);
        TextView msgTv = dialog.findViewById(R.id.dialog_qa_tv_msg);
        titleTv.setText(context.getString(R.string.warm_tips));
        msgTv.setText(context.getString(R.string.resend_auth_email_hint));
        final Button btnNo = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        Button btnYes = dialog.findViewById(R.id.dialog_qa_btn_ok);
        btnNo.setText(context.getString(R.string.resend_msg));
        btnYes.setText(context.getString(R.string.know));
        // The acknowledgement button uses dialog_cancel, the colour that onFinish also restores on
        // the resend button.
        btnYes.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
        // A 30000 ms timer ticking every 1000 ms. It is created here but started only by the
        // resend click, so the resend button is enabled the first time the dialog shows.
        CountDownTimer mCountDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnNo.setTextColor(ContextCompat.getColor(context, R.color.hint_text));
                btnNo.setEnabled(false);
                // With 12500 ms left, 12500 / 1000 = 12 is passed as the format argument of
                // resend_msg_count.
                btnNo.setText(context.getString(R.string.resend_msg_count, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Re-enables resend and restores its base label and colour 30 s after the last
                // start.
                btnNo.setEnabled(true);
                btnNo.setText(context.getString(R.string.resend_msg));
                btnNo.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
            }
        };

        // Here the cancel-position button is the resend action. It restarts the 30-second
        // countdown, posts clickYesListener with a 100 ms delay (while the button is still
        // attached, else the post waits for the next show) and dismisses. The countdown keeps
        // updating this button while the dialog is hidden, so reshowing the same dialog shows the
        // remaining time.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mCountDownTimer.start();
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickYesListener != null) {
                            clickYesListener.onClickYes();
                        }
                    }
                }, 100);
                dialog.dismiss();

            }
        });

        // The acknowledgement button only dismisses; a running countdown keeps going and is seen
        // again if the caller reshows this instance.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Not cancelable and not shown here; the caller calls show() and may show the same
        // instance again after a resend.
        dialog.setCancelable(false);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Two-button dialog that shows itself, but whose confirm button leaves it open:
     * clickYesListener runs on every tap, and closing the returned Dialog is up to the caller.
     * Cancel dismisses and calls clickNoListener together, 100 ms after the tap.
     */
    public static Dialog createTextQADialogNoDismiss(Context context, String title, String msg, String confirm, String cancel, final OnClickNoListener clickNoListener, final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);
        TextView titleTv = dialog.findViewById(R.id.dialog_qa_tv_title);
        TextView msgTv = dialog.findViewById(R.id.dialog_qa_tv_msg);
        titleTv.setText(title);
        if (msg == null) {
            msgTv.setVisibility(View.GONE);
        } else {
            msgTv.setVisibility(View.VISIBLE);
            msgTv.setText(msg);
        }

        Button cancelButton = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        Button confirmButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        cancelButton.setText(cancel);
        confirmButton.setText(confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Here the dismiss sits inside the delayed runnable, so the dialog stays visible
                // for those 100 ms and closes in the same step as the callback.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (clickNoListener != null) {
                            clickNoListener.onClickNo();
                        }
                    }
                }, 100);
            }
        });

        // No dismiss here: each confirm tap calls clickYesListener while the dialog stays on
        // screen.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });

        dialog.setCancelable(false);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

        // Same live-Activity check as the other self-showing dialogs, written as one condition.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * One-button dialog with a caller-supplied confirm label. Unlike the countdown overload,
     * confirm works immediately, and the dialog is returned unshown and non-cancelable, so the
     * caller must show it and confirm is the only button the user can press.
     */
    public static Dialog createTextQADialogNoCancel(Context context, String title, String msg, String confirm, final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);
        TextView titleTv = dialog.findViewById(R.id.dialog_qa_tv_title);
        TextView msgTv = dialog.findViewById(R.id.dialog_qa_tv_msg);
        titleTv.setText(title);
        if (msg == null) {
            msgTv.setVisibility(View.GONE);
        } else {
            msgTv.setVisibility(View.VISIBLE);
            msgTv.setText(msg);
        }

        Button confirmButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        // Hides the cancel button and dialog_qa_line_2 the same way the countdown overload does.
        dialog.findViewById(R.id.dialog_qa_btn_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_qa_line_2).setVisibility(View.GONE);

        confirmButton.setText(confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });

        dialog.setCancelable(false);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

        return dialog;
    }

    /**
     * Two-button dialog with a caller-chosen confirm text colour. Both buttons dismiss and then
     * call back at once with no 100 ms delay, and the window keeps whatever alpha the theme gives
     * because none is set here.
     */
    public static Dialog createTextQADialog(Context context, String title, String msg, String confirm, String cancel, int confirmColor, final OnClickNoListener clickNoListener, final OnClickYesListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_text_qa);
        TextView titleTv = dialog.findViewById(R.id.dialog_qa_tv_title);
        TextView msgTv = dialog.findViewById(R.id.dialog_qa_tv_msg);
        titleTv.setText(title);
        if (msg == null) {
            msgTv.setVisibility(View.GONE);
        } else {
            msgTv.setVisibility(View.VISIBLE);
            msgTv.setText(msg);
        }

        Button cancelButton = dialog.findViewById(R.id.dialog_qa_btn_cancel);
        Button confirmButton = dialog.findViewById(R.id.dialog_qa_btn_ok);
        cancelButton.setText(cancel);
        confirmButton.setText(confirm);
        // confirmColor goes straight to setTextColor, so it must be a resolved colour value such
        // as one from ContextCompat.getColor, not a resource id.
        confirmButton.setTextColor(confirmColor);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                dialog.dismiss();
                if (clickNoListener != null) {
                    clickNoListener.onClickNo();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (clickYesListener != null) {
                    clickYesListener.onClickYes();
                }
            }
        });

        dialog.setCancelable(false);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                dialog.show();
            }
        }

        return dialog;
    }

    /**
     * 注册成功
     *
     * @param context
     * @param title
     * @return
     */
    public static Dialog createRegisterSuccessDialog(Context context, int title) {
        // title is a string resource id: the int overload of TextView.setText resolves it. The
        // dialog is returned unshown and non-cancelable, with no button handled here, so the
        // caller both shows and dismisses it.
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_register_comlete);
        TextView tvRegisterSuccess = dialog.findViewById(R.id.tv_register_success);
        tvRegisterSuccess.setText(title);
        dialog.setCancelable(false);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Builds and shows a centred, cancelable banner carousel. With a non-empty list it auto-plays,
     * loads each image into a rounded, centre-cropped view and shows the page indicator only for
     * two or more banners. Tapping a banner with a non-empty link opens it in
     * BannerUrlViewActivity and dismisses. A null or empty list leaves the carousel without data,
     * but the dialog is still shown with its close button.
     */
    public static Dialog createHomeBannerDialog(Context context, List<BannerUrlBean> bannerUrlBeans) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD_white);
        dialog.setContentView(R.layout.dialog_home_banner);
        // Both of these ids are read from a different package's R class than the layout and the
        // other ids in this method.
        XBanner xBanner = dialog.findViewById(com.lanrotor.roamingman.R.id.vp_banner);
        ViewPagerIndicator viewPagerIndicator = dialog.findViewById(com.lanrotor.roamingman.R.id.viewPagerIndicator);
        // Auto-play waits 3000 ms between pages and animates each change over 1000 ms; playback
        // itself starts only after data is set below.
        xBanner.setAutoPlayAble(true);
        xBanner.setAutoPalyTime(3000);
        xBanner.setPageTransformer(Transformer.Default);
        xBanner.setPageChangeDuration(1000);
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The model is checked by type, and a null or empty getLinkUrl leaves the tap
                // ignored and the dialog open.
                if (model instanceof BannerUrlBean) {
                    String url = ((BannerUrlBean) model).getLinkUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Bundle bundle = new Bundle();
                        // The URL travels in the extras under the key KEY_URL, which the receiving
                        // activity must read with the same name.
                        bundle.putString("KEY_URL", url);
                        Intent intent = new Intent(context, BannerUrlViewActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        UmengUtil.event(context, "promotion_dialog_click");
                        dialog.dismiss();
                    }
                }
            }
        });

        if (bannerUrlBeans != null && bannerUrlBeans.size() > 0) {
            xBanner.setData(bannerUrlBeans, null);
            xBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // The item view is cast to ImageView and the model to BannerUrlBean without
                    // checks; these casts rely on the list handed to setData above holding
                    // BannerUrlBean items.
                    ImageView ivBannerRes = ((ImageView) view);
                    ivBannerRes.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The outline provider rounds the corners by the dp_8 dimension, and
                    // setClipToOutline applies it to drawing. The rectangle is rebuilt from the
                    // view's current size each time the outline is queried.
                    ivBannerRes.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), UIUtils.getDimens(R.dimen.dp_8));
                        }
                    });
                    ivBannerRes.setClipToOutline(true);
                    RequestOptions requestOptions = new RequestOptions().centerCrop();
                    // getAndroidUrl is the image source, while getLinkUrl in the click handler is
                    // the page to open.
                    String imgUrl = ((BannerUrlBean) model).getAndroidUrl();
                    Glide.with(ivBannerRes)
                            .asBitmap()
                            .apply(requestOptions)
                            .load(imgUrl)
                            .into(ivBannerRes);
                }
            });
            xBanner.setPointsIsVisible(false);
            // One banner hides the indicator and two or more show it; the indicator is bound to
            // XBanner's inner ViewPager with the real item count.
            viewPagerIndicator.setVisibility(bannerUrlBeans.size() > 1 ? View.VISIBLE : View.GONE);
            viewPagerIndicator.setViewPager(xBanner.getViewPager(), bannerUrlBeans.size(), false);
            xBanner.startAutoPlay();
        }
        // Cancelable, unlike the text dialogs, so back closes it as well as img_close.
        dialog.setCancelable(true);
        View imgClose = dialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        // Centred rather than bottom-anchored like the text dialogs.
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        if (context != null && context instanceof Activity) {
            Activity a = (Activity) context;
            if (a != null && !a.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * Year-month picker limited to the six months up to now. The year wheel runs from the year six
     * months ago to this year, and the month wheel's bounds depend on the selected year. Confirm
     * passes year and month to clickYesListener; the dialog is returned unshown.
     */
    public static Dialog createSelectDateDialog(Context context, int selYear, int selMonth, final OnClickDateListener clickYesListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_date_picker);
        final MyNumberPicker npYear = dialog.findViewById(R.id.numberPicker_year);
        final MyNumberPicker npMonth = dialog.findViewById(R.id.numberPicker_month);

        npYear.setNumberPickerDividerColor(Color.TRANSPARENT);
        npMonth.setNumberPickerDividerColor(Color.TRANSPARENT);
        npMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // startYear and startMonth come from a point six months back. When the current month is 3,
        // that point is month 9 of the previous year, so startYear is last year and startMonth is
        // 9.
        int startYear = DateTime.now().minusMonths(6).getYear();
        int startMonth = DateTime.now().minusMonths(6).getMonthOfYear();

        npYear.setMaxValue(DateTime.now().getYear());
        npYear.setMinValue(startYear);

        // Both ends fall in one year when the current month is 7 or later. Months then run from
        // startMonth to the current month; month 10, for example, gives 4..10.
        if (startYear == DateTime.now().getYear()) {
            //今年
            npMonth.setMaxValue(DateTime.now().getMonthOfYear());
            npMonth.setMinValue(startMonth);
        } else {
            // The range crosses a year boundary. The current year offers months 1 to the current
            // month and the earlier year startMonth..12; with the current month 3 that is 1..3
            // this year and 9..12 last year.
            if (selYear == DateTime.now().getYear()) {
                npMonth.setMaxValue(DateTime.now().getMonthOfYear());
                npMonth.setMinValue(1);
            } else {
                npMonth.setMaxValue(12);
                npMonth.setMinValue(startMonth);
            }
        }
        // Bounds are fixed before the values because setValue works against the current min and
        // max; wrapping is switched off only afterwards.
        npYear.setValue(selYear);
        npMonth.setValue(selMonth);
        npYear.setWrapSelectorWheel(false);
        npMonth.setWrapSelectorWheel(false);
        // Fires only when the year wheel moves, which needs two years on it, so only the
        // cross-year case reaches it. This year gets 1 to the current month and the earlier year
        // startMonth..12, matching the setup above.
        npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (newVal == DateTime.now().getYear()) {
                    //是今年
                    npMonth.setMaxValue(DateTime.now().getMonthOfYear());
                    npMonth.setMinValue(1);
                } else {
                    npMonth.setMaxValue(12);
                    npMonth.setMinValue(startMonth);
                }
            }
        });
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnOk = dialog.findViewById(R.id.btn_ok);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero-pads single-digit months, so year Y with month 3 yields Y-03 and month 11
                // yields Y-11.
                String monthStr = "";
                if (npMonth.getValue() < 10) {
                    monthStr = "-0" + npMonth.getValue();
                } else {
                    monthStr = "-" + npMonth.getValue();
                }
                // The callback runs before the dismiss here, the reverse of most text dialogs.
                if (clickYesListener != null) {
                    clickYesListener.onClickYes(npYear.getValue() + monthStr);
                }
                dialog.dismiss();
            }
        });

        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 1.0f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Bottom sheet around dialog_time_picker whose cancel and btn_next buttons each dismiss it;
     * returned unshown.
     */
    public static Dialog createSelectDateDialog(Context context, final OnClickDoubleDateListener onClickDoubleDateListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_time_picker);

        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnOk = dialog.findViewById(R.id.btn_next);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 1.0f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * 编辑WIFI的Dialog
     *
     * @param context                   context
     * @param wifiName                  wifiName
     * @param wifiPwd                   wifiPwd
     * @param onEtDialogListener        onEtDialogListener
     * @return Dialog
     */
    public static Dialog createEditTextQADialog(Context context, String wifiName, String wifiPwd, OnEtDialogListener onEtDialogListener) {
        // Centred Wi-Fi edit dialog pre-filled with the current name and password, shown when the
        // context is a live Activity. Confirm is enabled only while the name is non-empty and the
        // password is non-empty and passes RegexUtil.isWifiPwdValid. The same test runs at setup
        // and after every edit in either field. Confirm dismisses and then hands both current
        // texts to onEtDialogListener.
        final Dialog dialog = new Dialog(context, R.style.Dialog_edit_device_wifi);
        dialog.setContentView(R.layout.dialog_edittext_qa);
        EditText etWifiName = dialog.findViewById(R.id.edit_device_name);
        EditText etWifiPwd = dialog.findViewById(R.id.edit_device_pwd);
        etWifiName.setText(wifiName);
        etWifiPwd.setText(wifiPwd);

        Button btnOk = dialog.findViewById(R.id.dialog_qa_btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches dismiss; with a null listener, confirm simply closes the dialog.
                if (onEtDialogListener != null) {
                    dialog.dismiss();
                    onEtDialogListener.onConfirm(etWifiName.getText().toString(), etWifiPwd.getText().toString());
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.dialog_qa_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //初始化时判断
        if (TextUtils.isEmpty(etWifiName.getText().toString()) || TextUtils.isEmpty(etWifiPwd.getText().toString()) || !RegexUtil.isWifiPwdValid(etWifiPwd.getText().toString())) {
            // Pre-filled values that fail the test start with confirm disabled in the
            // dialog_cancel colour. A null wifiPwd, for instance, leaves the field empty and
            // confirm off.
            btnOk.setEnabled(false);
            btnOk.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
        } else {
            btnOk.setEnabled(true);
            btnOk.setTextColor(ContextCompat.getColor(context, R.color.dialog_confirm));
        }

        //wifi name 输入框输入事件
        etWifiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Re-checks both fields rather than just s, because a name edit can also change
            // whether the pair passes.
            @Override
            public void afterTextChanged(Editable s) {
                //控制按钮的状态
                if (TextUtils.isEmpty(etWifiName.getText().toString())
                        || TextUtils.isEmpty(etWifiPwd.getText().toString())
                        || !RegexUtil.isWifiPwdValid(etWifiPwd.getText().toString())) {
                    btnOk.setEnabled(false);
                    btnOk.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
                } else {
                    btnOk.setEnabled(true);
                    btnOk.setTextColor(ContextCompat.getColor(context, R.color.dialog_confirm));
                }
            }
        });

        //wifi pwd 输入框输入事件
        etWifiPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same test as the name watcher, so a password edit toggles confirm with the name
            // taken into account too.
            @Override
            public void afterTextChanged(Editable s) {
                //控制按钮的状态
                if (TextUtils.isEmpty(etWifiName.getText().toString())
                        || TextUtils.isEmpty(etWifiPwd.getText().toString())
                        || !RegexUtil.isWifiPwdValid(etWifiPwd.getText().toString())) {
                    btnOk.setEnabled(false);
                    btnOk.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
                } else {
                    btnOk.setEnabled(true);
                    btnOk.setTextColor(ContextCompat.getColor(context, R.color.dialog_confirm));
                }
            }
        });

        // Cancelable, so back closes the dialog without calling onEtDialogListener.
        dialog.setCancelable(true);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        // The width is the window width minus 24 dp on each side. A 1080 px window at density 3
        // gives 1080 - 72 * 2 = 936 px.
        params.width = UIUtils.getWindowWidth() - UIUtils.dp2px(24) * 2;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        if (context != null && context instanceof Activity) {
            Activity a = (Activity) context;
            if (a != null && !a.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    /**
     * 重命名设备名称dialog
     *
     * @param context
     * @param oldDeviceName
     * @param onClickDateListener
     * @return
     */
    public static Dialog deviceNameResetDialog(Context context, String oldDeviceName, final OnClickDateListener onClickDateListener) {
        // Bottom sheet for renaming a device, pre-filled with oldDeviceName and shown when the
        // context is a live Activity. Confirm is enabled for 1 to 30 characters, and it passes the
        // current text through OnClickDateListener before dismissing.
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_reset_device_name);
        EditText etDeviceName = dialog.findViewById(R.id.edit_device_name);
        etDeviceName.setText(oldDeviceName);
        Button btnOk = dialog.findViewById(R.id.dialog_qa_btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDateListener != null) {
                    onClickDateListener.onClickYes(etDeviceName.getText().toString());
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_qa_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Length is counted in String.length() units, so exactly 30 is allowed and 31 disables
        // confirm; empty text disables it too.
        if (TextUtils.isEmpty(etDeviceName.getText().toString()) || etDeviceName.getText().toString().length() > 30) {
            btnOk.setEnabled(false);
            btnOk.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
        } else {
            btnOk.setEnabled(true);
            btnOk.setTextColor(ContextCompat.getColor(context, R.color.dialog_confirm));
        }

        etDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 1-to-30 rule as at setup, re-run after every edit.
                if (TextUtils.isEmpty(etDeviceName.getText().toString()) || etDeviceName.getText().toString().length() > 30) {
                    btnOk.setEnabled(false);
                    btnOk.setTextColor(ContextCompat.getColor(context, R.color.dialog_cancel));
                } else {
                    btnOk.setEnabled(true);
                    btnOk.setTextColor(ContextCompat.getColor(context, R.color.dialog_confirm));
                }
            }
        });

        dialog.setCancelable(true);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 1.0f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);

        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Non-cancelable result sheet showing moneyBack in tv_money_back_way. It is returned unshown,
     * and closing it is left to the caller.
     */
    public static Dialog createCancelPackageSuccessDialog(Context context, String moneyBack) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_cancle_package_comlete);
        TextView tvMoneyBackWay = dialog.findViewById(R.id.tv_money_back_way);
        tvMoneyBackWay.setText(moneyBack);
        dialog.setCancelable(false);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 0.9f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Rules sheet that closes from btn_confirm, from back, or from a touch outside; returned
     * unshown.
     */
    public static Dialog createPackageRuleDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_package_rule);
        Button button = dialog.findViewById(R.id.btn_confirm);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 1.0f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Bottom sheet listing the user's devices from UserDataManager, with sn and iccid handed to
     * SelectDeviceAdapter. An RxBus subscription keeps the list current while the dialog is open
     * and is cancelled on dismiss. Picking a row reports that TerminalGroupVO and dismisses; the
     * add row starts the camera-permission flow. Returned unshown.
     */
    public static Dialog createSelectDeviceDialog(Context context, String iccid, String sn, OnClickSelectDeviceListener onClickSelectDeviceListener) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_QAD);
        dialog.setContentView(R.layout.dialog_select_device);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View ivClose = dialog.findViewById(R.id.img_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.layout_add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while the permission request and scanner run.
                toBindDevice(context);
            }
        });

        SelectDeviceAdapter selectDeviceAdapter = new SelectDeviceAdapter(context, UserDataManager.getInstance().getDeviceListByUserId(), sn, iccid);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_device);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(selectDeviceAdapter);

        // On each EventMsg tagged "EVENT_DEVICE_LIST_INFO", refreshes the list on the main thread,
        // until the dialog is dismissed. It re-reads from UserDataManager, not from the event.
        final UCSubscriptionImpl deviceListSubscription = new UCSubscriptionImpl(RxBus.getInstance().toObservable(EventMsg.class, AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread(), new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                if ("EVENT_DEVICE_LIST_INFO".equals(msg.getTag())) {
                    selectDeviceAdapter.replaceAll(UserDataManager.getInstance().getDeviceListByUserId());
                }
            }
        }));
        // Cancelling in onDismiss ties the subscription to the dialog. Because the dialog is
        // cancelable, back and outside taps also pass through dismiss and end it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                deviceListSubscription.cancel();
            }
        });
        selectDeviceAdapter.setOnItemClickListener(new SelectDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onClickSelectDeviceListener != null) {
                    // position indexes the adapter's current list, which replaceAll may have
                    // swapped.
                    onClickSelectDeviceListener.onClick(selectDeviceAdapter.getDataList().get(position));
                }
                // Dismissing after the callback also cancels the device-list subscription through
                // the dismiss listener.
                dialog.dismiss();
            }
        });
        LayoutParams params = dialog.getWindow().getAttributes();
        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.alpha = 1.0f;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Requests CAMERA through PermissionUtil: on grant it opens ZbarScanPage, and on refusal it
     * shows the plz_open_camera tip instead.
     */
    private static void toBindDevice(Context context) {
        PermissionUtil.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> successList) {
                Intent intent = new Intent(context, ZbarScanPage.class);
                context.startActivity(intent);
            }

            @Override
            public void onPermissionFail(List<String> failList) {
                ToastUtil.showTipsDefault(context, R.string.plz_open_camera);
            }
        });
    }

    /**
     * An interface to listen loading dialog
     */
    public interface LoadingCancelable {
        /**
         * Called on a background thread by createLoadingViewDialog at each back key-down.
         */
        void onDialogCancel();
    }

    /**
     * Receives the Wi-Fi name and password texts as they stand when confirm is tapped in
     * createEditTextQADialog.
     */
    public interface OnEtDialogListener {
        void onConfirm(String wifiName, String wifiPwd);
    }
}
