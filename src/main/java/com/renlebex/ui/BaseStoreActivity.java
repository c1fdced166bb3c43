/*
 * Shows a paged, searchable list of store item cards whose loading is run by a StorePresenterImpl
 * through the StoreMvpContract.View callbacks. onCreate binds the views and reads the title and
 * category-selection flag from the intent, and onCreateOptionsMenu connects the search box to the
 * presenter's query. The presenter calls showLoading to reset the list, showPage once per page,
 * and the failure and no-data methods. A null mScreenAdapter means no page has been shown yet, so
 * those callbacks switch the whole StateLayout instead of adding footer rows. Scrolling near the
 * end asks the presenter for more, and BaseStoreScreenBuilder puts the query, category, selection
 * flag and title into the launch intent.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.ui.mvp.MvpPresenter;
import com.renlebex.ui.mvp.contracts.StoreMvpContract;
import com.renlebex.ui.mvp.presenters.StorePresenterImpl;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.StoreCategory;
import com.renlebex.util.StoreItemCard;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

/**
 * Abstract, so a concrete subclass is what gets launched; it receives the presenter's view
 * callbacks and the near-end scroll events from the list.
 */
public abstract class BaseStoreActivity<P extends MvpPresenter> extends PresenterActivity<StorePresenterImpl> implements StoreMvpContract.View, ViewUtils.OnFeedNearEndListener {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbarTitleTextView) TextView mToolbarTitleTextView;
    @BindView(R.id.stateLayout) StateLayout mStateLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    /**
     * Stays null until the first non-empty page arrives and is set back to null by showLoading;
     * the view callbacks test it to choose between a full-screen state and a footer row in the
     * list.
     */
    StoreAdapter mScreenAdapter;
    @BindDimen(R.dimen.cardview_vertical_padding) float mCardViewPadding;
    /**
     * Comes from an intent extra and defaults to false; while false the toolbar title is plain
     * text with no category chooser.
     */
    boolean allowCategorySelection;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clears the action bar's own title so only the custom title TextView shows text.
        setTitle(null);

        String title = getIntent().getStringExtra("KEY_TITLE");
        // A missing or empty title extra falls back to the generic store string;
        // setUpCategoryTitleAndChooser later replaces this text with the category's title.
        if (StringUtils.empty(title)) {
            title = getString(R.string.store);
        }
        mToolbarTitleTextView.setText(title);

        allowCategorySelection = getIntent().getBooleanExtra("KEY_ALLOW_CATEGORY_SELECTION", false);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        // invalidateOptionsMenu rebuilds the menu, so the search box is set up again from the
        // presenter's current query each time, as after "clear search".
        setupSearchMenuItem(menu);
        return true;
    }

    @Override public void showNextPageLoadingIndicator() {
        // Before any page exists the list is empty, so the whole layout shows loading; after that,
        // a loading row is appended to the end of the list instead.
        if (mScreenAdapter == null) {
            mStateLayout.setState(StateLayout.STATE_LOADING);
        } else {
            ((StoreAdapter)mScreenAdapter).showLoadingNextPage();
        }
    }

    @Override public void showNextPageFailedToLoad() {
        // With no list yet, the failure takes over the screen with a retry button; once pages are
        // shown, only an error row is added at the end so the loaded cards stay visible.
        if (mScreenAdapter == null) {
            mStateLayout.setMessage(getString(R.string.we_could_not_load_any_store_items, EmojiUtils.get(" ", 0x1F622)));
            mStateLayout.setActionButtonText(getString(R.string.try_again));
            mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mPresenter.retryToLoadNextPage();
                }
            });
            mStateLayout.setState(StateLayout.STATE_MESSAGE);
        } else {
            ((StoreAdapter)mScreenAdapter).showPageFailedToLoad();
        }
    }

    @Override public void showNoData() {
        // With an active query the message offers "clear search", which resets the query and
        // rebuilds the menu so the search box reflects it; with no query only a message is shown,
        // with no button.
        if (StringUtils.notEmpty(mPresenter.getQuery())) {
            mStateLayout.showMessageState(getString(R.string.no_store_items_for_query),
                    getString(R.string.clear_search),
                    new View.OnClickListener() { @Override public void onClick(View v) {
                        mPresenter.setQuery(null);
                        invalidateOptionsMenu();
                    } });
        } else {
            mStateLayout.showMessageState(getString(R.string.nothing_here_at_the_moment_check_again_soon), null, null);
        }
    }

    @Override public void showPage(List<StoreItemCard> items, boolean lastPage) {
        // An empty first page goes to showNoData and leaves the adapter null, so the next page is
        // again treated as the initial load. Later pages, even empty ones, go straight to the
        // adapter, which removes its loading row.
        if (mScreenAdapter == null) { // initial load
            if (Utils.empty(items)) {
                showNoData();
                return;
            }
            mScreenAdapter = new StoreAdapter();
            setupRecyclerView(mScreenAdapter);

            mStateLayout.setState(StateLayout.STATE_CONTENT);

            setUpCategoryTitleAndChooser(mPresenter.getCategory());
        }
        mScreenAdapter.showPage(items, lastPage);
    }

    @Override public void showLoading() {
        // Detaching and nulling the adapter makes the next showPage count as an initial load; the
        // title is refreshed because the category may have changed.
        mStateLayout.setState(StateLayout.STATE_LOADING);
        mRecyclerView.setAdapter(null);
        mScreenAdapter = null;
        setUpCategoryTitleAndChooser(mPresenter.getCategory());
    }

    @Override public void onFeedNearEndListener(RecyclerView recyclerView) {
        // Called on every near-end scroll; the presenter decides whether another page is actually
        // requested.
        mPresenter.feedEndIsNear();
    }

    /**
     * Keeps at most one footer row, loading or error, at the end of the list; each method removes
     * the old footers before adding its own.
     */
    class StoreAdapter extends ScreenAdapter {
        void showPage(List<StoreItemCard> items, boolean lastPage) {
            // Removing the loading row first makes start the index right after the last real card.
            // For example, 10 cards plus a loading row becomes 10 items, the 5 new cards go to
            // indexes 10 to 14, and a new loading row goes to index 15 if this is not the last
            // page.
            removeItem(BaseScreenAdapter.FeedLoadingItem.class);

            if (Utils.notEmpty(items)) {
                int start = this.items.size();
                for (int i = 0; i < items.size(); i++) {
                    this.items.add(start + i, new BaseScreenAdapter.StoreItemCardItem(items.get(i), BaseStoreActivity.this));
                    notifyItemInserted(this.items.size() - 1);
                }
            }

            // On the last page no loading row is added, so the list ends with the final card.
            if (!lastPage) {
                this.items.add(new BaseScreenAdapter.FeedLoadingItem());
                notifyItemInserted(this.items.size() - 1);
            }
        }

        public void showLoadingNextPage() {
            // Both footer kinds are removed, so a retry after an error swaps the error row for a
            // single loading row.
            removeItem(BaseScreenAdapter.FeedErrorItem.class);
            removeItem(BaseScreenAdapter.FeedLoadingItem.class);
            items.add(new BaseScreenAdapter.FeedLoadingItem());
            notifyItemInserted(items.size() - 1);
        }

        public void showPageFailedToLoad() {
            removeItem(BaseScreenAdapter.FeedLoadingItem.class);
            removeItem(BaseScreenAdapter.FeedErrorItem.class);
            this.items.add(createFeedErrorItem());

            notifyItemInserted(items.size() - 1);

            LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
            int visiblePosition = layoutManager.findLastVisibleItemPosition();

            // Scrolls only when the last visible position equals the error row's index, so a user
            // who is scrolled further up is not moved.
            if (visiblePosition == items.size() - 1) {
                mRecyclerView.smoothScrollToPosition(visiblePosition);
            }
        }

        private BaseScreenAdapter.FeedErrorItem createFeedErrorItem() {
            String message = StringUtils.get(R.string.we_could_not_load_more_store_items, EmojiUtils.get(" ", 0x1F622));
            String buttonText = StringUtils.get(R.string.tap_to_retry);

            // The retry button calls the same presenter retry as the full-screen error state.
            return new BaseScreenAdapter.FeedErrorItem(message, buttonText, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mPresenter.retryToLoadNextPage();
                }
            });
        }
    }

    private void setUpCategoryTitleAndChooser(StoreCategory category) {
        // The title is always replaced by the category's string, but the drop-down arrow and click
        // handler are added only when selection is allowed.
        mToolbarTitleTextView.setText(getString(category.getTitleStringRes()));
        if (!allowCategorySelection) return;

        mToolbarTitleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_arrow_drop_down_white_24dp), null);
        mToolbarTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                PopupMenu popup = new PopupMenu(BaseStoreActivity.this, mToolbarTitleTextView);

                for (int i = 0; i < StoreCategory.values().length; i++) {
                    StoreCategory currentCategory = StoreCategory.values()[i];
                    // Each menu item's id is its index in StoreCategory.values(), and the click
                    // handler uses that same index to turn the id back into a category.
                    popup.getMenu().add(0, i, 0, getString(currentCategory.getTitleStringRes()));
                }

                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        StoreCategory category = StoreCategory.values()[id];
                        // Only the presenter is told; the list and title change through the
                        // presenter's later callbacks.
                        mPresenter.setCategory(category);

                        return true;
                    }
                });
            }
        });
    }

    /**
     * Attaches the adapter with card padding and registers this activity for near-end scroll
     * events.
     */
    protected void setupRecyclerView(ScreenAdapter adapter) {
        ViewUtils.setupRecyclerViewWithCardPadding(mRecyclerView, adapter, (int)mCardViewPadding);
        ViewUtils.setUpOnFeedNearEndListener(mRecyclerView, this);
    }

    private void setupSearchMenuItem(Menu menu) {
        final MenuItem searchMenuItem = menu.findItem(R.id.actionSearch);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();

        // Restores an active query by expanding the search box and filling it without submitting,
        // then clears focus so the keyboard stays closed.
        if (StringUtils.notEmpty(mPresenter.getQuery())) {
            searchMenuItem.expandActionView();
            searchView.setQuery(mPresenter.getQuery(), false);
            searchView.clearFocus();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Records the previous text so that only a change from non-empty to empty clears the
            // query. It is not updated on that clear, so it keeps the old text.
            String lastNewText;

            @Override public boolean onQueryTextSubmit(String query) {
                mPresenter.setQuery(query);
                // Returning false lets the SearchView carry out its default submit action after
                // the presenter has been given the query.
                return false;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // clearing the search box resets the current query
                if (StringUtils.empty(newText) && StringUtils.notEmpty(lastNewText)) {
                    mPresenter.setQuery(null);
                    return false;
                }
                lastNewText = newText;

                // The suggestions adapter is built again from the current text on every change
                // that does not clear the query.
                searchView.setSuggestionsAdapter(BaseUtils.createSuggestionCursorAdapter(BaseStoreActivity.this, newText));
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing clears the query only if one is set, so an empty collapse sends
                // nothing to the presenter.
                if (StringUtils.notEmpty(mPresenter.getQuery())) {
                    mPresenter.setQuery(null);
                }
                return true;
            }
        });

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override public boolean onSuggestionClick(int position) {
                try {
                    // Reads column 1 of the suggestion cursor's tapped row. Any failure is
                    // recorded to Crashlytics and the click is otherwise ignored.
                    Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                    cursor.moveToPosition(position);
                    String suggestion = cursor.getString(1);
                    // Submitting with true goes through onQueryTextSubmit, so the chosen
                    // suggestion reaches the presenter like a typed query.
                    searchView.setQuery(suggestion, true);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return false;
            }

            @Override public boolean onSuggestionSelect(int position) {
                return false;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
                // On losing focus, an empty query collapses the search box; otherwise the box is
                // reset to the presenter's query, dropping any unsubmitted edits.
                if (!hasFocus) {
                    if (StringUtils.empty(mPresenter.getQuery())) {
                        MenuItemCompat.collapseActionView(searchMenuItem);
                    } else {
                        searchView.setQuery(mPresenter.getQuery(), false);
                    }
                }
            }
        });
    }

    /**
     * Each setter puts one intent extra and returns the builder for chaining; the title and
     * category-selection keys match the ones onCreate reads.
     */
    public static class BaseStoreScreenBuilder extends BaseScreenBuilder {
        public BaseStoreScreenBuilder(Activity startingActivity, Class targetActivity) {
            super(startingActivity, targetActivity);
        }

        public BaseStoreScreenBuilder query(String query) {
            intent.putExtra("KEY_SEARCH_QUERY", query);
            return this;
        }

        public BaseStoreScreenBuilder category(StoreCategory category) {
            intent.putExtra("KEY_CATEGORY", category);
            return this;
        }

        public BaseStoreScreenBuilder allowCategorySelection(boolean allowCategorySelection) {
            intent.putExtra("KEY_ALLOW_CATEGORY_SELECTION", allowCategorySelection);
            return this;
        }

        public BaseStoreScreenBuilder title(String title) {
            intent.putExtra("KEY_TITLE", title);
            return this;
        }
    }
}
