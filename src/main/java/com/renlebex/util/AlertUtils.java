/*
 * Shows a dialog saying a named reservation cannot be cancelled. Its email button sends support a
 * message built from the event title and reservation id, then logs an analytics event. If sending
 * the email or logging throws, the exception goes to Crashlytics and an OK alert shows the support
 * address text instead.
 */
package com.renlebex.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.renlebex.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class AlertUtils extends BaseAlertUtils {
    public static void showReservationNonCancelableAlert(final Activity uiActivity, String reservationName, final String eventTitle, final Long reservationId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(uiActivity,
                R.style.AlertDialogStyle);

        builder.setMessage(StringUtils.get(R.string.sorry_we_are_unable_cancel_reservation_for_x, reservationName));

        builder.setPositiveButton(R.string.email_us, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // One try wraps both calls, and tracking runs second, so a failure in emailSupport
                // also skips the analytics event.
                try {
                    String body = StringUtils.get(R.string.cancelation_request_x_y, eventTitle, reservationId);
                    Utils.emailSupport(uiActivity, body);

                    MixpanelUtils.create().put("TYPE", "Reservation cancelation").put("RESERVATION ID", reservationId).track("Support");
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    AlertUtils.showOkAlert(uiActivity, StringUtils.get(R.string.email_us_at_support_at_renlebex_com));
                }
            }
        });

        // A null listener means the dismiss button only closes the dialog.
        builder.setNegativeButton(R.string.dismiss, null);

        builder.show();
    }
}
