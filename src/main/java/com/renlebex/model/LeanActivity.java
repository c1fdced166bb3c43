/*
 * Models an activity in its list form as Gson fills it in on top of BaseEvent. It carries its
 * series link, its position in that series and flags for how it may be sold (drop-in, packs,
 * trials). Most boolean getters pass the raw field through isTrue, while isUserEligibleForTrial
 * treats a missing value as eligible. getSessionIndex works with LeanSeries.getSessions, which
 * fills in missing indexes on the sessions that series holds.
 */
package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An activity as it comes in lists (feed pages, packs, bookmarks, reservations, series sessions).
 */
public class LeanActivity extends BaseEvent implements Activity {

    @SerializedName("series")
    LeanSeries series;
    @SerializedName("session_index")
    Integer sessionIndex;
    @SerializedName("drop_in")
    Boolean dropIn;
    @SerializedName("date_night")
    Boolean dateNight;
    @SerializedName("day_pass")
    Boolean dayPass;
    @SerializedName("ticketed_by_galore")
    Boolean ticketedByGalore;
    @SerializedName("package_eligible")
    Boolean packageEligible;
    @SerializedName("package_credits")
    Integer packageCredits;
    @SerializedName("only_purchasable_as_trial")
    Boolean onlyPurchasableAsTrial;
    @SerializedName("user_eligible_for_trial")
    Boolean userEligibleForTrial;
    @SerializedName("trial")
    Trial trial;

    @Override
    protected String kind() {
        return "activity";
    }

    @Override
    public Series getSeries() {
        return series;
    }

    /**
     * Every series in the app is a LeanSeries or one of its subclasses.
     */
    @Override
    public void setSeries(Series series) {
        // The cast throws ClassCastException for any Series that is not a LeanSeries, and a null
        // argument clears the link.
        this.series = (LeanSeries) series;
    }

    /**
     * The server's index when sent; otherwise the position of this session among its series'
     * sessions, counting from 1; 1 when neither is known.
     */
    @Override
    public int getSessionIndex() {
        if (sessionIndex != null) {
            return sessionIndex;
        }
        if (series != null) {
            // getSessions also writes each listed session's 1-based position into its sessionIndex
            // when it is missing. indexOf matches by GaloreObject.equals, that is by class and id,
            // so another instance with the same id is found. A session without an id matches only
            // itself. For example, a match at index 2 returns 3.
            List<LeanActivity> sessions = series.getSessions();
            if (sessions != null) {
                int index = sessions.indexOf(this);
                if (index >= 0) {
                    return index + 1;
                }
            }
        }
        return 1;
    }

    @Override
    public boolean isDropIn() {
        return isTrue(dropIn);
    }

    @Override
    public boolean isDateNight() {
        return isTrue(dateNight);
    }

    @Override
    public boolean isDayPass() {
        return isTrue(dayPass);
    }

    @Override
    public boolean isTicketedByGalore() {
        return isTrue(ticketedByGalore);
    }

    @Override
    public boolean isPackageEligible() {
        return isTrue(packageEligible);
    }

    @Override
    public Integer getPackageCredits() {
        return packageCredits;
    }

    @Override
    public boolean isOnlyPurchasableAsTrial() {
        return isTrue(onlyPurchasableAsTrial);
    }

    @Override
    public boolean isUserEligibleForTrial() {
        return userEligibleForTrial == null || userEligibleForTrial;
    }

    @Override
    public Trial getTrial() {
        return trial;
    }
}
