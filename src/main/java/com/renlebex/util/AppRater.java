/*
 * Callers report events through userMadeReservation and appRestarted, which only advance the
 * stored flag. shouldAsk gates ask, and the buttons of the dialog that ask builds write the final
 * transitions. All state lives in preferences as a long read through PrefsUtils, so it persists
 * across launches.
 */
package com.renlebex.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.renlebex.R;

/**
 * Review-prompt state machine stored under Key.APP_RATER_FLAG, which reads as FLAG_WAIT_TO_ASK when
 * unset. A reservation moves WAIT_TO_ASK to ASK. A decline moves ASK to DO_NOT_ASK_THIS_SESSION,
 * and a restart then moves it to WAIT_TO_ASK_AGAIN. The next reservation moves that to ASK_AGAIN,
 * and a second decline ends in DO_NOT_ASK_ANYMORE. Accepting ends there from any state.
 */
public class AppRater {
    // Possible states stored under Key.APP_RATER_FLAG
    public static final int FLAG_WAIT_TO_ASK = 1;
    /**
     * These numbers are persisted, so renumbering them would make earlier stored values read as
     * different states.
     */
    public static final int FLAG_ASK = 2;
    public static final int FLAG_DO_NOT_ASK_THIS_SESSION = 3;
    public static final int FLAG_WAIT_TO_ASK_AGAIN = 4;
    public static final int FLAG_ASK_AGAIN = 5;
    public static final int FLAG_DO_NOT_ASK_ANYMORE = 6;

    /**
     * Only the two waiting states move forward. A reservation made while already in ASK, or in any
     * later state, leaves the flag unchanged.
     */
    public static void userMadeReservation() {
        if (PrefsUtils.getLong(Key.APP_RATER_FLAG, FLAG_WAIT_TO_ASK) == FLAG_WAIT_TO_ASK) {
            PrefsUtils.setLong(Key.APP_RATER_FLAG, FLAG_ASK);
        } else if (PrefsUtils.getLong(Key.APP_RATER_FLAG, FLAG_WAIT_TO_ASK) == FLAG_WAIT_TO_ASK_AGAIN) {
            PrefsUtils.setLong(Key.APP_RATER_FLAG, FLAG_ASK_AGAIN);
        }
    }

    /**
     * Only DO_NOT_ASK_THIS_SESSION changes here, so restarts in every other state, including the
     * default, are no-ops.
     */
    public static void appRestarted() {
        if (PrefsUtils.getLong(Key.APP_RATER_FLAG, FLAG_WAIT_TO_ASK) == FLAG_DO_NOT_ASK_THIS_SESSION) {
            PrefsUtils.setLong(Key.APP_RATER_FLAG, FLAG_WAIT_TO_ASK_AGAIN);
        }
    }

    /**
     * Returns true in exactly two states, ASK and ASK_AGAIN.
     */
    public static boolean shouldAsk() {
        if (PrefsUtils.getLong(Key.APP_RATER_FLAG, FLAG_WAIT_TO_ASK) == FLAG_ASK) {
            return true;
        } else if (PrefsUtils.getLong(Key.APP_RATER_FLAG, FLAG_WAIT_TO_ASK) == FLAG_ASK_AGAIN) {
            return true;
        }

        return false;
    }

    public static void ask(final Activity activity) {
        // ask expects shouldAsk to be true, because declineCopy returns null in every other state.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        builder.setMessage(R.string.can_you_review_app);

        builder.setPositiveButton(R.string.sure_thing, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is written before startActivity, so acceptance is recorded even if
                // launching the store page throws.
                userAccepted();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renlebex.consumer"));
                activity.startActivity(i);
            }
        });

        builder.setNegativeButton(declineCopy(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                userDeclined();
            }
        });

        // This listener also covers closing without a button. A button tap dismisses the dialog
        // too, so userDeclined runs a second time after a tap. Its guards make that call a no-op:
        // after a decline the flag is already 3 or 6, and after an accept it is 6.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                userDeclined();
            }
        });

        builder.show();
    }

    private static void userAccepted() {
        PrefsUtils.setLong(Key.APP_RATER_FLAG, FLAG_DO_NOT_ASK_ANYMORE);
    }

    /**
     * From ASK a decline gives DO_NOT_ASK_THIS_SESSION, and from ASK_AGAIN it gives
     * DO_NOT_ASK_ANYMORE. Any other state is left unchanged.
     */
    private static void userDeclined() {
        if (PrefsUtils.getLong(Key.APP_RATER_FLAG, FLAG_WAIT_TO_ASK) == FLAG_ASK) {
            PrefsUtils.setLong(Key.APP_RATER_FLAG, FLAG_DO_NOT_ASK_THIS_SESSION);
        } else if (PrefsUtils.getLong(Key.APP_RATER_FLAG, FLAG_WAIT_TO_ASK) == FLAG_ASK_AGAIN) {
            PrefsUtils.setLong(Key.APP_RATER_FLAG, FLAG_DO_NOT_ASK_ANYMORE);
        }
    }

    /**
     * The label is chosen once, when ask builds the dialog, so it reflects the state at that
     * moment: maybe_later on the first ask and no_thanks on the second.
     */
    private static String declineCopy() {
        if (PrefsUtils.getLong(Key.APP_RATER_FLAG, FLAG_WAIT_TO_ASK) == FLAG_ASK) {
            return StringUtils.get(R.string.maybe_later);
        } else if (PrefsUtils.getLong(Key.APP_RATER_FLAG, FLAG_WAIT_TO_ASK) == FLAG_ASK_AGAIN) {
            return StringUtils.get(R.string.no_thanks);
        }

        return null;
    }
}
