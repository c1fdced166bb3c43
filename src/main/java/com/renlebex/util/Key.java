/*
 * Holds integer ids for preference entries, grouped by stored type: booleans in the 100s, longs in
 * the 200s and strings in the 300s. Every value shown is distinct. The nested Boolean and String
 * annotations use @IntDef so that lint can check an int argument is one of the listed ids. Long
 * has no @IntDef and restricts nothing.
 */
package com.renlebex.util;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Key {
    // Shared Preferences Booleans

    public static final int FIRST_LAUNCH                            = 100;
    public static final int HAS_ANY_USER_BEEN_LOGGED_IN             = 103;
    public static final int SHOULD_ALWAYS_USE_CURRENT_LOCATION      = 105;
    public static final int SHOWN_WELCOME_SCREEN                    = 106;
    public static final int SORT_BY_DISTANCE                        = 107;
    public static final int HAVE_WE_SHOWN_FINE_LOCATION_PERMISSION_RATIONALE = 108;
    public static final int SHOWN_ONLINE_ALERT                      = 109;


    // Shared Preferences Longs

    public static final int SUBSCRIPTION_FLAG                       = 200;
    public static final int BRANCH_SHARER_ID                        = 201;
    public static final int MIXPANEL_ACTIVITY_FEED_VIEW_COUNT       = 202;
    public static final int MIXPANEL_ACTIVITY_DETAIL_VIEW_COUNT     = 203;
    public static final int MIXPANEL_SHARE_COUNT                    = 204;
    /**
     * Age filter flags are stored together as a long and are not held as separate booleans.
     */
    public static final int AGE_FILTER_FLAGS                        = 205;
    public static final int LOCATION_DISTANCE                       = 206;
    public static final int APP_RATER_FLAG                          = 207;
    public static final int INSTALL_TIMESTAMP                       = 208;
    public static final int LAST_USE_TIMESTAMP                      = 209;

    // Shared Preferences Strings

    public static final int LAST_KNOWN_EMAIL                        = 301;
    public static final int DEVICE_ID                               = 302;
    public static final int BRANCH_SHARER_DEVICE_IDENTIFIER        = 305;
    public static final int SEARCH_SUGGESTIONS_JSON                 = 304;
    /**
     * Ids in the string group are not listed in numeric order, so check the whole group for a free
     * number before adding one.
     */
    public static final int USER_JSON                               = 300;
    public static final int LOCATION_JSON                           = 307;
    public static final int BRANCH_INITIAL_SHARE_SOURCE_CHANNEL    = 306;
    public static final int BRANCH_PROVIDER_ID                     = 309;
    public static final int BRANCH_PROMO                           = 308;
    public static final int LAST_PUSH_TOKEN_SUCCESSFULLY_SENT_TO_SERVER = 310;

    /**
     * Source retention means these annotations exist only for compile-time checks and are gone at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Long {
    }


    /**
     * APP_RATER_FLAG is declared in the long group, yet it is listed here among the boolean ids.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SHOULD_ALWAYS_USE_CURRENT_LOCATION, APP_RATER_FLAG, FIRST_LAUNCH, SHOWN_WELCOME_SCREEN,
            HAS_ANY_USER_BEEN_LOGGED_IN, SORT_BY_DISTANCE, HAVE_WE_SHOWN_FINE_LOCATION_PERMISSION_RATIONALE,
            SHOWN_ONLINE_ALERT})
    public @interface Boolean {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOCATION_JSON, LAST_KNOWN_EMAIL, DEVICE_ID, USER_JSON, SEARCH_SUGGESTIONS_JSON,
            BRANCH_SHARER_DEVICE_IDENTIFIER, BRANCH_INITIAL_SHARE_SOURCE_CHANNEL, BRANCH_PROMO,
            BRANCH_PROVIDER_ID, LAST_PUSH_TOKEN_SUCCESSFULLY_SENT_TO_SERVER})
    public @interface String {
    }

}
