/*
 * Store screen that opens a listing screen for the item the user picks. Its screen builder records
 * a Store View event with Mixpanel.
 */
package com.renlebex.ui;

import android.app.Activity;

import com.renlebex.model.EventPackage;
import com.renlebex.model.Membership;
import com.renlebex.model.Product;
import com.renlebex.model.Salable;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.StoreItemCard;

public class StoreActivity extends BaseStoreActivity {

    /**
     * Dispatches on the item's runtime class to the Membership, EventPackage or Product listing
     * screen. A null salable, or any other Salable subtype, does nothing.
     */
    public void userSelected(Salable salable, StoreItemCard userSelectedView) {
        if (salable != null) {
            if (salable instanceof Membership) {
                new MembershipListingActivity.ScreenBuilder(this, (Membership) salable).start();
            } else if (salable instanceof EventPackage) {
                new EventPackageListingActivity.ScreenBuilder(this, (EventPackage) salable).start();
            } else if (salable instanceof Product) {
                new ProductListingActivity.ScreenBuilder(this, (Product) salable).start();
            }
        }
    }

    /**
     * Starts StoreActivity through the base store builder, overriding analytics to track the view.
     */
    public static class ScreenBuilder extends BaseStoreActivity.BaseStoreScreenBuilder {

        public ScreenBuilder(Activity activity) {
            super(activity, StoreActivity.class);
        }

        @Override
        protected void analytics() {
            MixpanelUtils.create().track("Store View");
        }
    }
}
