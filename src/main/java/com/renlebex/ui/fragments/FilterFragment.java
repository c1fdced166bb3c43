/*
 * Restores the saved age flags when the filter is first created, logs drawer opens and applied
 * filters to Mixpanel, and writes the flags back on apply or clear. mFilter holds the applied
 * filter, and mUnsubmittedFilter is a second Filter built from it.
 */
package com.renlebex.ui.fragments;

import android.os.Bundle;

import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.util.Filter;
import com.renlebex.util.Key;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PrefsUtils;

/**
 * Filter drawer that keeps the age selection across sessions in Key.AGE_FILTER_FLAGS as packed
 * flags.
 */
public class FilterFragment extends BaseFilterFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The filter is built from preferences only when none exists yet. The stored long is cast
        // to int, so only its low 32 bits reach the Filter, and a missing key gives 0.
        if (mFilter == null) {
            long packedFilterAgeFlags = PrefsUtils.getLong(Key.AGE_FILTER_FLAGS, 0);
            mFilter = new Filter((int) packedFilterAgeFlags);
        }

        // Rebuilt from mFilter on every create, so pending edits start from the applied state.
        mUnsubmittedFilter = new Filter(mFilter);
    }

    @Override
    public void onDrawerOpened() {
        super.onDrawerOpened();
        String activityName = getActivity() != null ? getActivity().getClass().getSimpleName() : null;
        MixpanelUtils.create()
                .put("VIEW", MixpanelUtils.getViewTagForMixpanel(activityName))
                .track("Filter View");
    }

    @OnClick(R.id.applyButton)
    @Override
    public void applyButtonOnClick() {
        super.applyButtonOnClick();

        String activityName = getActivity() != null ? getActivity().getClass().getSimpleName() : null;
        MixpanelUtils.create()
                .put(mFilter)
                .put("SEARCH TERM", getSearchQuery())
                .put("VIEW", MixpanelUtils.getViewTagForMixpanel(activityName))
                .track("Filter");

        // Saved after super.applyButtonOnClick, so the packed flags come from mFilter as that call
        // left it.
        PrefsUtils.setLong(Key.AGE_FILTER_FLAGS, mFilter.packAgeFlags());
    }

    @OnClick(R.id.clearButton)
    @Override
    public void clearButtonOnClick() {
        super.clearButtonOnClick();
        PrefsUtils.setLong(Key.AGE_FILTER_FLAGS, 0);
    }

}
