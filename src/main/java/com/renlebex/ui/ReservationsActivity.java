/*
 * Shows the signed-in user's reservations in three tabs: upcoming, past and waitlist. Each tab is
 * a ReservationsFragment that gets its type through arguments. A static stale flag, set from
 * anywhere through markDataStale, is checked on every resume. When that flag is set, or no adapter
 * exists yet, reload builds a new adapter and makes it skip restoring saved fragment state once,
 * so the pages load afresh. Signed-out users and unconfirmed accounts see a message with an action
 * button in the StateLayout instead of the tabs.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.ui.fragments.ReservationsFragment;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.ViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ReservationsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so a mark made while no instance exists still applies to the next resume; it is
     * cleared only in reload.
     */
    private static boolean sDataHasBeenMarkedAsStale;
    @BindView(R.id.appBarLayout) AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tabLayout) TabLayout mTabLayout;
    @BindView(R.id.stateLayout) StateLayout mStateLayout;
    @BindView(R.id.viewPager) ViewPager mViewPager;
    /**
     * Makes invalidAuthTokenError restart the screen at most once per instance.
     */
    boolean invalidAuthTokenError;
    /**
     * Set by reload when data was stale; cleared by the adapter's first restoreState call or its
     * first getItem, whichever comes first.
     */
    boolean doNotRestoreFragmentsDataIsStale;

    public static void markDataStale() {
        sDataHasBeenMarkedAsStale = true;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservations);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.reservations);
        ViewUtils.setupCorrectivePadding(mAppBarLayout, mStateLayout);
    }

    @Override protected void onResume() {
        super.onResume();
        // This check runs on every resume, so after a sign-in the else branch finds no adapter and
        // loads the tabs.
        if (! UserLocalData.isUserPresent()) {
            mTabLayout.setVisibility(View.GONE);
            mStateLayout.showMessageState(getString(R.string.reservations_login_required), getString(R.string.log_in),
                    new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            new SignInActivity.ScreenBuilder(ReservationsActivity.this).start();
                        }
                    });
        } else {
            // After userNotConfirmed clears the adapter it is null here too, so the pager is
            // rebuilt on the next resume.
            if (sDataHasBeenMarkedAsStale || mViewPager.getAdapter() == null) {
                reload();
            }
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override public void onPageSelected(int position) {
        // Re-expands the app bar with animation on each tab change, so a header collapsed on one
        // page shows again on the next.
        mAppBarLayout.setExpanded(true, true);
    }

    @Override public void onPageScrollStateChanged(int state) {}

    public void invalidAuthTokenError() {
        if (invalidAuthTokenError) {
            return;
        }
        invalidAuthTokenError = true;
        // Finishes this instance and opens a new ReservationsActivity in its place.
        finish();
        new ScreenBuilder(this).start();
    }

    public void userNotConfirmed() {
        mStateLayout.showMessageState(getString(R.string.please_confirm_your_account_to_see_your_reservations), getString(R.string.just_continue), new View.OnClickListener() {
            @Override public void onClick(View v) {
                new PhoneNumberActivity.ScreenBuilder(ReservationsActivity.this).start();
            }
        });
        // Clearing the adapter removes the pages and makes the next onResume rebuild them.
        mViewPager.setAdapter(null);
        mTabLayout.setVisibility(View.GONE);
    }

    private void reload() {
        mTabLayout.setVisibility(View.VISIBLE);
        // Content state
        mStateLayout.setState(StateLayout.STATE_CONTENT);
        // Only a stale reload discards saved fragment state; a first load with no adapter restores
        // it as usual.
        if (sDataHasBeenMarkedAsStale) {
            doNotRestoreFragmentsDataIsStale = true;
        }
        sDataHasBeenMarkedAsStale = false;
        setupViewPager();
    }

    private void setupViewPager() {
        // A new adapter is built on each reload; for every position getItem creates a fresh
        // fragment and puts the matching Type under KEY_TYPE.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override public Fragment getItem(int position) {
                Fragment fragment = new ReservationsFragment();
                Bundle arguments = new Bundle();
                switch (position) {
                    case 0:
                        arguments.putSerializable("KEY_TYPE", Type.UPCOMING);
                        break;
                    case 1:
                        arguments.putSerializable("KEY_TYPE", Type.PAST);
                        break;
                    case 2:
                        arguments.putSerializable("KEY_TYPE", Type.WAITLIST);
                        break;
                }
                fragment.setArguments(arguments);
                // Once a new fragment exists, a later restore is allowed to proceed.
                doNotRestoreFragmentsDataIsStale = false;
                return fragment;
            }

            @Override public int getCount() {
                return 3;
            }

            @Override public void restoreState(Parcelable state, ClassLoader loader) {
                // Skipping super.restoreState drops the saved fragment states, so getItem creates
                // new fragments instead of reviving stale ones.
                if (doNotRestoreFragmentsDataIsStale) {
                    doNotRestoreFragmentsDataIsStale = false;
                    return;
                }
                super.restoreState(state, loader);
            }

            @Nullable @Override public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return getString(R.string.upcoming);
                    case 1:
                        return getString(R.string.past);
                    case 2:
                        return getString(R.string.waitlists);
                }
                return null;
            }
        });
        // Removing this activity as a listener before adding it keeps only one registration, even
        // though setupViewPager runs on every reload.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public enum Type {
        UPCOMING, PAST, WAITLIST
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(@NonNull Activity activity) {
            super(activity, ReservationsActivity.class);
        }
    }
}
