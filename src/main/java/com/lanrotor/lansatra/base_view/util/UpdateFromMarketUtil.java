package com.lanrotor.lansatra.base_view.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lanrotor.lansatra.R;

/**
 * The "new version" dialog and the ways to reach the new version: an app market or a web page.
 */
public class UpdateFromMarketUtil {

    public interface UpdateDialogClickListener {
        void onLeft();

        void onRight();
    }

    /**
     * Shows the new version and its description with "cancel" (left) and "update" (right). A
     * forced update has no cancel and can't be dismissed: the dialog stays after "update".
     */
    public static void createUpdateDialog(Activity activity, String versionCode, String desc,
                                          final UpdateDialogClickListener listener, final boolean force) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.base_update_title, versionCode))
                .setMessage(desc)
                .setCancelable(!force)
                .setPositiveButton(R.string.base_update_now, null);
        if (!force) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onLeft();
                }
            });
        }
        final AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!force) {
                    dialog.dismiss();
                }
                listener.onRight();
            }
        });
    }

    public static class MarketUtil {

        /**
         * Opens the package's page in the app market marketPkg, or in any market when it is
         * empty; nothing happens when there is none.
         */
        public static void openApplicationMarket(Activity activity, String pkg, String marketPkg) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens the url in the system's browser; nothing happens when there is none.
         */
        public static void openLinkBySystem(Activity activity, String url) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
