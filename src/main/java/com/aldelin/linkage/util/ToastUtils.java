/*
 * Shows toasts through one shared Toast, created on first use from the application context, so
 * each new message replaces the text and duration of the current one rather than building another.
 * A null context or message, and resource ids of zero or below, are ignored. showSystemToast
 * bypasses the shared instance and creates a fresh short toast with the given context each time.
 */
package com.aldelin.linkage.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * The single Toast reused by both showToast variants.
     */
    private static Toast toast;

    public static void showToast(Context context, int resId) {
        showToast(context, resId, false);
    }

    public static void showToast(Context context, int resId, boolean isLong) {
        if (context == null || resId <= 0) return;
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
            toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, false);
    }

    public static void showToast(Context context, String message, boolean isLong) {
        if (context == null || message == null) return;
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showSystemToast(Context context, String message) {
        if (context == null || message == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
