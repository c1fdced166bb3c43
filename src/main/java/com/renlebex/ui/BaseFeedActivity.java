/*
 * Frames a set of feed tabs that all show results for one shared search query and filter. onCreate
 * restores both from saved state or the intent, and takes the filter from the filter drawer's
 * applied filter when none came. It then builds the tabs from the subclass's adapter. Changing the
 * query (toolbar search) or the filter (applyFilter) rebuilds every tab through reload. The filter
 * drawer stays locked closed except while open, and each time it opens it receives the current
 * filter.
 */
package com.renlebex.ui;

import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlebex.R;
import com.renlebex.ui.fragments.BaseFilterFragment;
import com.renlebex.ui.fragments.MenuFragment;
import com.renlebex.util.Filter;
import com.renlebex.util.FilterContainerActivity;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;

/**
 * The feed's frame: tabs of feed pages (the subclass's pager adapter), the menu drawer (start),
 * the filter drawer (end) and the search in the toolbar. It holds the search query and the filter
 * every tab shows results for; a change rebuilds the tabs. Extras: KEY_TAB_INDEX,
 * KEY_SEARCH_QUERY, KEY_FILTER, KEY_OPEN_FILTER_PANE.
 */
public abstract class BaseFeedActivity extends BaseActivity implements ViewPager.OnPageChangeListener, FilterContainerActivity {

    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;

    /** The tab to show when the tabs are next built; -1 keeps the current one. */
    protected int mRequestedToStartInTabIndex = -1;
    /**
     * Trimmed search text, or null when there is no search.
     */
    protected String mQuery;
    /**
     * Set non-null by onCreate and by setFilter, so the tabs and the drawer can read it without a
     * check.
     */
    Filter mFilter;
    ActionBarDrawerToggle mDrawerToggle;

    /** The tabs' pages. */
    protected abstract PagerAdapter createPagerAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toggle is also added as a drawer listener, so the toolbar's menu icon follows the
        // start drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.open_menu, R.string.close_menu);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        setupFilterDrawer();

        // Saved state wins over the intent, so a recreated screen keeps the query, filter and tab
        // the user last had.
        if (savedInstanceState != null) {
            mQuery = savedInstanceState.getString("KEY_SEARCH_QUERY");
            mFilter = (Filter) savedInstanceState.getSerializable("KEY_FILTER");
            mRequestedToStartInTabIndex = savedInstanceState.getInt("KEY_TAB_INDEX", -1);
        } else {
            mRequestedToStartInTabIndex = getIntent().getIntExtra("KEY_TAB_INDEX", -1);
            mQuery = getIntent().getStringExtra("KEY_SEARCH_QUERY");
            mFilter = (Filter) getIntent().getSerializableExtra("KEY_FILTER");
        }

        BaseFilterFragment filterFragment = getFilterFragment();
        if (mFilter == null) {
            // The drawer starts from the filter kept from earlier sessions (the ages).
            mFilter = filterFragment != null && filterFragment.getAppliedFilter() != null
                    ? new Filter(filterFragment.getAppliedFilter()) : new Filter();
        } else if (filterFragment != null) {
            // A filter that came in is handed to the drawer too, so both start from the same
            // filter.
            filterFragment.setFilter(mFilter);
        }

        // Runs after the query and filter are set, because the tabs are built for them.
        setupViewPager();

        // Only on a fresh start, so a recreated screen does not reopen the pane. Posting defers
        // the opening until after onCreate returns.
        if (savedInstanceState == null && getIntent().getBooleanExtra("KEY_OPEN_FILTER_PANE", false)) {
            mDrawerLayout.post(new Runnable() {
                @Override
                public void run() {
                    openFilterPane();
                }
            });
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the menu icon in line with whether the start drawer is open, once the drawer
        // state has been restored.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("KEY_SEARCH_QUERY", mQuery);
        outState.putSerializable("KEY_FILTER", mFilter);
        // The current tab is saved under the same key as the requested one, so after recreation
        // setupViewPager reopens it.
        outState.putInt("KEY_TAB_INDEX", getCurrentViewPagerPosition());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        getMenuInflater().inflate(R.menu.tune, menu);
        setupSearchMenuItem(menu.findItem(R.id.actionSearch));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the item first, so the menu icon opens or closes the start drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.actionFilter) {
            openFilterPane();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the filter drawer first, then the menu drawer, and leaves the screen only
        // when neither is open.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    // ----------------------------------------------------------------------------- the tabs

    /** (Re)builds the tabs, on the requested tab or else the current one. */
    protected void setupViewPager() {
        // Read before the new adapter is set, because the current item belongs to the old one. On
        // the first build there is no adapter yet, so it is 0.
        int position = mRequestedToStartInTabIndex >= 0 ? mRequestedToStartInTabIndex : getCurrentViewPagerPosition();
        // Cleared so that later rebuilds, such as a reload, stay on the current tab.
        mRequestedToStartInTabIndex = -1;
        PagerAdapter adapter = createPagerAdapter();
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Removed first so that repeated rebuilds do not register this listener twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // Out-of-range positions are ignored, and 0 needs no call. E.g. with 3 tabs, a position of
        // 2 is shown without animation, while 5 leaves the pager where setAdapter put it.
        if (position > 0 && position < adapter.getCount()) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    /** Every tab loads again for the current query and filter. */
    public void reload() {
        setupViewPager();
    }

    public int getCurrentViewPagerPosition() {
        // Gives 0 while the pager or its adapter is missing, as in onCreate's first build.
        return mViewPager != null && mViewPager.getAdapter() != null ? mViewPager.getCurrentItem() : 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A newly chosen tab shows the toolbar and its tabs again.
        mAppBarLayout.setExpanded(true, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // ------------------------------------------------------------------------ query, filter

    @Override
    public String getQuery() {
        return mQuery;
    }

    /** Shows results for the query (null or empty for none). */
    protected void setSearchQuery(String query) {
        // E.g. " yoga " becomes "yoga"; a null or empty query becomes null.
        mQuery = StringUtils.notEmpty(query) ? query.trim() : null;
        reload();
    }

    public void clearSearchQuery() {
        setSearchQuery(null);
        // Rebuilds the options menu, so the search item is set up again with no query and stays
        // collapsed.
        invalidateOptionsMenu();
    }

    public Filter getFilter() {
        return mFilter;
    }

    /** Takes the filter as the feed's own (the drawer starts from it); a null filter is an empty one. */
    protected void setFilter(Filter filter) {
        mFilter = filter != null ? filter : new Filter();
        BaseFilterFragment filterFragment = getFilterFragment();
        if (filterFragment != null) {
            filterFragment.setFilter(mFilter);
        }
    }

    @Override
    public void applyFilter(Filter filter, boolean fromFilterFragment) {
        // The filter is stored and handed to the drawer. Only this method rebuilds the tabs, since
        // setFilter alone does not reload.
        setFilter(filter);
        // The drawer closes only when the change came from it.
        if (fromFilterFragment) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        }
        reload();
    }

    public void openFilterPane() {
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    BaseFilterFragment getFilterFragment() {
        return (BaseFilterFragment) getSupportFragmentManager().findFragmentById(R.id.filterFragment);
    }

    private void setupFilterDrawer() {
        // The filter drawer opens from the toolbar action (or an empty-result action), not by a swipe.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        // While the filter drawer is open it is unlocked so it can be swiped shut; on close it is
        // locked again.
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.getId() == R.id.filterFragment) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
                    BaseFilterFragment filterFragment = getFilterFragment();
                    if (filterFragment != null) {
                        // Hands over the current filter on each open, so the drawer shows what the
                        // tabs use.
                        filterFragment.setFilter(mFilter);
                        filterFragment.onDrawerOpened();
                    }
                } else if (drawerView.getId() == R.id.menuFragment) {
                    MenuFragment menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menuFragment);
                    if (menuFragment != null) {
                        menuFragment.onDrawerOpened();
                    }
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerView.getId() == R.id.filterFragment) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
                    BaseFilterFragment filterFragment = getFilterFragment();
                    if (filterFragment != null) {
                        filterFragment.onDrawerClosed();
                    }
                }
            }
        });
    }

    private void setupSearchMenuItem(final MenuItem searchMenuItem) {
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Without an action view there is nothing to wire up.
        if (searchView == null) {
            return;
        }
        // An existing query reopens the search with its text. Submit is false so no second search
        // runs, and focus is cleared.
        if (StringUtils.notEmpty(mQuery)) {
            searchMenuItem.expandActionView();
            searchView.setQuery(mQuery, false);
            searchView.clearFocus();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                setSearchQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke builds a new suggestion adapter for the typed text. Returning
                // false leaves the rest to SearchView.
                searchView.setSuggestionsAdapter(Utils.createSuggestionCursorAdapter(BaseFeedActivity.this, newText));
                return false;
            }
        });
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                try {
                    Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                    cursor.moveToPosition(position);
                    // Column 1 of the suggestion row is put in the box and submitted. That reaches
                    // onQueryTextSubmit and so setSearchQuery.
                    searchView.setQuery(cursor.getString(1), true);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return true;
            }
        });
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true lets the item expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search drops the query it applied.
                if (StringUtils.notEmpty(mQuery)) {
                    setSearchQuery(null);
                }
                return true;
            }
        });
    }
}
