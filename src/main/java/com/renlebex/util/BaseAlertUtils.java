package com.renlebex.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.renlebex.BaseApp;
import com.renlebex.R;

/**
 * Toasts and simple alerts. Toasts may be asked for from any thread (the API handlers run in the
 * background); they are shown on the main thread.
 */
public class BaseAlertUtils {

    public static void showShortToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(@StringRes int messageResId) {
        showToast(StringUtils.get(messageResId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(@StringRes int messageResId) {
        showToast(StringUtils.get(messageResId), Toast.LENGTH_LONG);
    }

    /**
     * An alert with the message and an OK button that only closes it.
     */
    public static AlertDialog showOkAlert(Activity uiActivity, String message) {
        return showOkAlert(uiActivity, message, StringUtils.get(R.string.ok));
    }

    /**
     * An alert with the message and one button, labelled buttonText, that only closes it. Nothing
     * is shown for a finishing activity.
     */
    public static AlertDialog showOkAlert(Activity uiActivity, String message, String buttonText) {
        if (uiActivity == null || uiActivity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(uiActivity, R.style.AlertDialogStyle);
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, null);
        return builder.show();
    }

    private static void showToast(final String message, final int duration) {
        if (StringUtils.empty(message)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApp.CONTEXT, message, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
