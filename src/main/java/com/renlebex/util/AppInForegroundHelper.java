package com.renlebex.util;

/**
 * Counts started activities to tell when the app comes to the foreground: the first onStart after
 * every activity has stopped (or after launch) is the app entering the foreground.
 */
public class AppInForegroundHelper {
    private int mStartedActivities;
    private boolean mEnteredForeground;

    public void onStart() {
        mEnteredForeground = mStartedActivities == 0;
        mStartedActivities++;
    }

    public void onStop() {
        if (mStartedActivities > 0) {
            mStartedActivities--;
        }
        mEnteredForeground = false;
    }

    /**
     * True when the latest onStart brought the app from the background.
     */
    public boolean didAppEnterForeground() {
        return mEnteredForeground;
    }
}
