package com.lanrotor.lansatra.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions. Permissions already held answer at once; the others are asked through a
 * view-less fragment added to the activity, which hands the user's answer to the callback.
 */
public class PermissionUtil {
    private static final int REQUEST_CODE = 0x51;

    public interface PermissionCallback {
        /** All permissions are granted; the list holds them all. */
        void onPermissionSuccess(List<String> permissions);

        /** Some permission is denied; the list holds the denied ones. */
        void onPermissionFail(List<String> permissions);
    }

    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionSuccess(Arrays.asList(permissions));
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.callback = callback;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "PermissionUtil").commitNowAllowingStateLoss();
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        } else {
            // Without an activity the user cannot be asked.
            callback.onPermissionFail(missing);
        }
    }

    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                }
            }
            if (denied.isEmpty()) {
                callback.onPermissionSuccess(Arrays.asList(permissions));
            } else {
                callback.onPermissionFail(denied);
            }
        }
    }
}
