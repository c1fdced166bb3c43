/*
 * Configures the caregiver form screen. Each request it is handed gets an analytics tag built from
 * the caller's name, and the builder can pass a caregiver under KEY_CAREGIVER.
 */
package com.renlebex.ui;

import android.app.Activity;

import com.renlebex.model.Caregiver;
import com.renlebex.network.ApiRequest;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.MixpanelUtils;

public class AddOrEditCaregiverActivity extends BaseAddOrEditCaregiverActivity {
    @Override
    protected void modifyRequest(ApiRequest request) {
        request.setTag(MixpanelUtils.getViewTagForMixpanel(getCallerName()));
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, AddOrEditCaregiverActivity.class);
        }

        /**
         * Returns the builder so further calls can be chained.
         */
        public ScreenBuilder caregiver(Caregiver caregiver) {
            intent.putExtra("KEY_CAREGIVER", caregiver);
            return this;
        }
    }
}
