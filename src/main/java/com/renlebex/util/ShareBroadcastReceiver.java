package com.renlebex.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renlebex.model.GaloreObjectInterface;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Broadcast receiver to receive a share callback.
 */
public class ShareBroadcastReceiver extends BroadcastReceiver {

    /**
     * The bundle keys "KEY_BUNDLE", "VIEW" and "KEY_GALORE_OBJECT" must match the ones set where
     * the share was started.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        //The chosen component is only reported on API 22 and above
        if(BaseUtils.osAtMost(21)){ return; }

        // Any exception, such as a failed cast of the stored object, is recorded instead of
        // crashing the receiver.
        try {

            //Get the user's intended destination.
            ComponentName component = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            // Stays null when no component is reported; the share is still tracked, with nulls.
            String shareDestinationPackageName = null;
            if(component != null) {
                //Gets shareDestination string e.g. 'com.google.android.gm'
                shareDestinationPackageName = component.getPackageName();
            }

            String shareSourceView = null;
            GaloreObjectInterface galoreObject = null;
            //Get 'view' and galore object that were stored in the intent
            Bundle bundle = intent.getBundleExtra("KEY_BUNDLE");
            if (bundle != null) {
                shareSourceView = bundle.getString("VIEW");
                galoreObject = (GaloreObjectInterface)bundle.getSerializable("KEY_GALORE_OBJECT");
            }

            MixpanelUtils.trackShare(shareDestinationPackageName, shareSourceView, galoreObject);
        }catch(Exception ex){
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
