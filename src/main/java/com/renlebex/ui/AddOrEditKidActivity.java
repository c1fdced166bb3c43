/*
 * Configures the kid form screen. School search uses the location from LocationUtils, school info
 * is always requested, and requests get an analytics tag built from the caller's name.
 */
package com.renlebex.ui;

import android.app.Activity;

import com.renlebex.model.Kid;
import com.renlebex.network.ApiRequest;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.Location;
import com.renlebex.util.LocationUtils;
import com.renlebex.util.MixpanelUtils;

public class AddOrEditKidActivity extends BaseAddOrEditKidActivity {
    @Override
    protected void modifyRequest(ApiRequest request) {
        mRequest.setTag(MixpanelUtils.getViewTagForMixpanel(getCallerName()));
    }

    @Override
    protected Location getLocationForSchoolSearch() {
        return LocationUtils.get();
    }

    @Override
    protected boolean shouldAskForSchoolInfo() {
        return true;
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, AddOrEditKidActivity.class);
        }

        /**
         * Returns the builder for chaining; the kid goes into the intent under KEY_KID.
         */
        public ScreenBuilder kid(Kid kid) {
            intent.putExtra("KEY_KID", kid);
            return this;
        }

        /**
         * A boxed Long, possibly null, binds to the Serializable putExtra overload, not the
         * primitive long one.
         */
        public ScreenBuilder userId(Long userId) {
            intent.putExtra("KEY_USER_ID", userId);
            return this;
        }
    }
}
