/*
 * Shows the user's saved items as a paged card list: events, organizations, instructors, venues,
 * and event packages, memberships and products, which are shown as store-item cards. A presenter
 * drives the screen through the view methods. The first non-empty page creates BookmarksAdapter,
 * later pages append to it, and showLoading or an emptied list drops it so the next page starts a
 * fresh list. Scrolling near the end asks the presenter for more pages. When a started activity
 * returns an entity that no longer has a bookmark, a matching card is built from it and removed
 * from both the presenter and the adapter. Venue cards hold MapViews, which are collected so the
 * activity can forward its lifecycle calls to them.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.EventPackage;
import com.renlebex.model.Instructor;
import com.renlebex.model.Membership;
import com.renlebex.model.Organization;
import com.renlebex.model.Photo;
import com.renlebex.model.Product;
import com.renlebex.model.Venue;
import com.renlebex.ui.mvp.contracts.BookmarksMvpContract;
import com.renlebex.ui.mvp.presenters.BookmarksPresenterImpl;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.CircleTransform;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.EventPackageCard;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.InstructorCard;
import com.renlebex.util.ItemConfig;
import com.renlebex.util.MembershipCard;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.OrganizationCard;
import com.renlebex.util.ParsedBookmark;
import com.renlebex.util.ProductCard;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.StoreItemCard;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.renlebex.util.VenueCard;
import com.renlebex.util.ViewUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BookmarksActivity
        extends PresenterActivity<BookmarksPresenterImpl>
        implements BookmarksMvpContract.View,
                ViewUtils.OnFeedNearEndListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.stateLayout)
    StateLayout mStateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindDimen(R.dimen.cardview_vertical_padding)
    float mCardViewPadding;

    /**
     * Null until the first non-empty page arrives, and reset to null by showLoading and
     * noMoreBookmarks. Several view methods branch on this null to choose between the full-screen
     * StateLayout and a footer item inside the list.
     */
    BookmarksAdapter mScreenAdapter;

    /**
     * Holds every MapView created by the adapter. They get resume, pause and destroy calls from
     * this activity's lifecycle, and entries stay here until onDestroy.
     */
    private final List<MapView> mMapViews = new ArrayList<>();

    /**
     * Static, so a mark made from anywhere in the process reaches the next onResume of any
     * instance. onResume reloads and then clears it, so each mark causes one reload.
     */
    private static boolean sDataHasBeenMarkedAsStale;

    public static void markDataStale() {
        sDataHasBeenMarkedAsStale = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        // Binding must follow setContentView so the @BindView fields find their views;
        // setSupportActionBar below needs mToolbar already set.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.saved_items);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With no user present, no menu is inflated and the search action does not exist. onResume
        // calls invalidateOptionsMenu, so this check runs again each time the screen returns.
        if (!UserLocalData.isUserPresent()) return true;
        getMenuInflater().inflate(R.menu.search, menu);
        setupSearchMenuItem(menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Maps created while the activity was paused would otherwise stay paused; resuming them
        // first means a reload below renders into live maps.
        for (MapView mapView : mMapViews) {
            mapView.onResume();
        }
        // The flag is cleared only after the reload is requested, so one mark gives one reload and
        // later resumes skip it.
        if (sDataHasBeenMarkedAsStale) {
            mPresenter.reload();
            sDataHasBeenMarkedAsStale = false;
        }
        // Rebuilds the menu so that login state and the presenter's current query, which
        // setupSearchMenuItem restores, match what the presenter holds now.
        invalidateOptionsMenu();
    }

    @Override
    protected void onPause() {
        // Maps are paused before super.onPause, the reverse of onResume, where they resume after
        // super.
        for (MapView mapView : mMapViews) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (MapView mapView : mMapViews) {
            mapView.onDestroy();
        }
        // Clearing the list after destroying the maps drops the references, so no destroyed
        // MapView receives later calls.
        mMapViews.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first non-null extra, in this fixed order, is handled. For example, data
        // carrying both KEY_EVENT and KEY_VENUE only reaches handleEventResult. Any other result
        // code, or null data, is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.getSerializableExtra("KEY_EVENT") != null) {
                handleEventResult((Event) data.getSerializableExtra("KEY_EVENT"));
            } else if (data.getSerializableExtra("KEY_ORGANIZATION") != null) {
                handleOrganizationResult((Organization) data.getSerializableExtra("KEY_ORGANIZATION"));
            } else if (data.getSerializableExtra("KEY_INSTRUCTOR") != null) {
                handleInstructorResult((Instructor) data.getSerializableExtra("KEY_INSTRUCTOR"));
            } else if (data.getSerializableExtra("KEY_VENUE") != null) {
                handleVenueResult((Venue) data.getSerializableExtra("KEY_VENUE"));
            } else if (data.getSerializableExtra("KEY_EVENT_PACKAGE") != null) {
                handleEventPackageResult((EventPackage) data.getSerializableExtra("KEY_EVENT_PACKAGE"));
            } else if (data.getSerializableExtra("KEY_MEMBERSHIP") != null) {
                handleMembershipResult((Membership) data.getSerializableExtra("KEY_MEMBERSHIP"));
            } else if (data.getSerializableExtra("KEY_PRODUCT") != null) {
                handleProductResult((Product) data.getSerializableExtra("KEY_PRODUCT"));
            }
        }
    }

    @Override
    public void showNextPageLoadingIndicator() {
        // For the first page there is no adapter yet, so loading covers the whole screen. For
        // later pages a loading footer is added to the list instead.
        if (mScreenAdapter == null) {
            mStateLayout.setState(StateLayout.STATE_LOADING);
        } else {
            mScreenAdapter.showLoadingNextPage();
        }
    }

    @Override
    public void showNextPageFailedToLoad() {
        if (mScreenAdapter == null) {
            // With no adapter, nothing has been shown yet, so the failure replaces the whole
            // screen with a message and a retry button. The message is formatted with text from
            // EmojiUtils.
            mStateLayout.setMessage(getString(R.string.we_could_not_load_any_saved_items, EmojiUtils.get(" ", 128546)));
            mStateLayout.setActionButtonText(getString(R.string.try_again));
            mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.retryToLoadNextPage();
                }
            });
            mStateLayout.setState(StateLayout.STATE_MESSAGE);
        } else {
            mScreenAdapter.showPageFailedToLoad();
        }
    }

    @Override
    public void showNoData() {
        // Query exists and no results returned
        if (StringUtils.notEmpty(mPresenter.getQuery())) {
            mStateLayout.showMessageState(getString(R.string.no_saved_items_for_query),
                    getString(R.string.clear_search),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing the query and rebuilding the menu means setupSearchMenuItem
                            // finds an empty query and does not expand the search item again.
                            mPresenter.setQuery(null);
                            invalidateOptionsMenu();
                        }
                    });
        } else {
            String message = getString(R.string.you_do_not_have_any_saved_items);
            mStateLayout.showMessageState(message, null, null);
        }
    }

    @Override
    public void showBookmarksPage(List<ParsedBookmark> bookmarks, boolean lastPage) {
        // An empty first page shows the empty state and creates no adapter, so the next page goes
        // through this branch again. Once an adapter exists, every page, even an empty one, goes
        // to showBookmarks. For example, a first page of three items that is not the last creates
        // the adapter and shows three cards plus a loading footer.
        if (mScreenAdapter == null) {
            if (Utils.empty(bookmarks)) {
                showNoData();
                return;
            } else {
                mScreenAdapter = new BookmarksAdapter();
                setupRecyclerView(mScreenAdapter);
                mStateLayout.setState(StateLayout.STATE_CONTENT);
            }
        }
        mScreenAdapter.showBookmarks(bookmarks, lastPage);
    }

    @Override
    public void notAuthenticated() {
        mStateLayout.showMessageState(getString(R.string.bookmarks_login_required),
                getString(R.string.log_in),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The login screen is only started here. On return, this screen relies on
                        // onResume's menu refresh and the stale-data flag.
                        new SignInActivity.ScreenBuilder(BookmarksActivity.this).start();
                    }
                });
    }

    @Override
    public void showLoading() {
        // Dropping the adapter makes the next showBookmarksPage build a new one. Results loaded
        // after this call then replace the old list instead of being appended to it.
        mStateLayout.setState(StateLayout.STATE_LOADING);
        mRecyclerView.setAdapter(null);
        mScreenAdapter = null;
    }

    @Override
    public void onFeedNearEndListener(RecyclerView recyclerView) {
        // Called through ViewUtils when scrolling nears the end of the list; paging decisions are
        // left to the presenter.
        mPresenter.feedEndIsNear();
    }

    protected void setupRecyclerView(ScreenAdapter screenAdapter) {
        // The padding dimension is truncated to whole pixels, so for example 8.75 becomes 8.
        ViewUtils.setupRecyclerViewWithCardPadding(mRecyclerView, screenAdapter, (int) mCardViewPadding);
        ViewUtils.setUpOnFeedNearEndListener(mRecyclerView, this);
    }

    /**
     * Acts only when the returned entity has no bookmark; an entity that still has one leaves the
     * list as it is. The card is parsed from the entity so the adapter can find its stored copy
     * with equals.
     */
    private void handleEventResult(Event event) {
        if (event.getBookmark() == null) {
            FeedEventCard eventCard = new FeedEventCard();
            eventCard.parse(event, null, false);
            mPresenter.removeBookmark(eventCard);
            // With no adapter, for example while loading or showing a message, only the presenter
            // is told.
            if (mScreenAdapter != null) {
                mScreenAdapter.removeBookmark(eventCard);
            }
        }
    }

    /**
     * Same flow as handleEventResult, built as an OrganizationCard so it pairs with
     * OrganizationCardItem in the adapter's removal.
     */
    private void handleOrganizationResult(Organization organization) {
        if (organization.getBookmark() == null) {
            OrganizationCard organizationCard = new OrganizationCard();
            organizationCard.parse(organization);
            mPresenter.removeBookmark(organizationCard);
            if (mScreenAdapter != null) {
                mScreenAdapter.removeBookmark(organizationCard);
            }
        }
    }

    private void handleInstructorResult(Instructor instructor) {
        if (instructor.getBookmark() == null) {
            InstructorCard instructorCard = new InstructorCard();
            instructorCard.parse(instructor);
            mPresenter.removeBookmark(instructorCard);
            if (mScreenAdapter != null) {
                mScreenAdapter.removeBookmark(instructorCard);
            }
        }
    }

    private void handleVenueResult(Venue venue) {
        if (venue.getBookmark() == null) {
            VenueCard venueCard = new VenueCard();
            venueCard.parse(venue);
            mPresenter.removeBookmark(venueCard);
            if (mScreenAdapter != null) {
                mScreenAdapter.removeBookmark(venueCard);
            }
        }
    }

    /**
     * Removal in the adapter succeeds here only if this card passes removeBookmark's StoreItemCard
     * check and equals the card held by a StoreItemCardItem. The same holds for the membership and
     * product handlers below.
     */
    private void handleEventPackageResult(EventPackage eventPackage) {
        if (eventPackage.getBookmark() == null) {
            EventPackageCard eventPackageCard = new EventPackageCard();
            eventPackageCard.parse(eventPackage);
            mPresenter.removeBookmark(eventPackageCard);
            if (mScreenAdapter != null) {
                mScreenAdapter.removeBookmark(eventPackageCard);
            }
        }
    }

    private void handleMembershipResult(Membership membership) {
        if (membership.getBookmark() == null) {
            MembershipCard membershipCard = new MembershipCard();
            membershipCard.parse(membership);
            mPresenter.removeBookmark(membershipCard);
            if (mScreenAdapter != null) {
                mScreenAdapter.removeBookmark(membershipCard);
            }
        }
    }

    private void handleProductResult(Product product) {
        if (product.getBookmark() == null) {
            ProductCard productCard = new ProductCard();
            productCard.parse(product);
            mPresenter.removeBookmark(productCard);
            if (mScreenAdapter != null) {
                mScreenAdapter.removeBookmark(productCard);
            }
        }
    }

    /**
     * Restores a query the presenter already holds and connects search text, suggestions, collapse
     * and focus back to the presenter.
     */
    private void setupSearchMenuItem(Menu menu) {
        final MenuItem searchMenuItem = menu.findItem(R.id.actionSearch);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // A previous query is shown again: the item expands, the text is filled in without
        // submitting (false), and clearFocus keeps the field from taking input focus.
        if (StringUtils.notEmpty(mPresenter.getQuery())) {
            searchMenuItem.expandActionView();
            searchView.setQuery(mPresenter.getQuery(), false);
            searchView.clearFocus();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Remembers the last non-cleared text so the listener can tell when a non-empty field
            // is cleared. For example, typing "yo" stores "yo"; clearing the field then calls
            // setQuery(null) and returns early, leaving "yo" stored.
            private String lastNewText;

            @Override
            public boolean onQueryTextSubmit(String query) {
                mPresenter.setQuery(query);
                // Returning false leaves SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (StringUtils.empty(newText) && StringUtils.notEmpty(lastNewText)) {
                    mPresenter.setQuery(null);
                    return false;
                }
                lastNewText = newText;
                // A new suggestions adapter is built from the current text on every change, except
                // when the field was just cleared.
                searchView.setSuggestionsAdapter(BaseUtils.createSuggestionCursorAdapter(BookmarksActivity.this, newText));
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Only an active query is cleared, so collapsing an empty search makes no
                // presenter call. Returning true lets the collapse go ahead.
                if (StringUtils.notEmpty(mPresenter.getQuery())) {
                    mPresenter.setQuery(null);
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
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
                    searchView.getSuggestionsAdapter().getCursor().moveToPosition(position);
                    // Reads column 1 of the suggestion cursor row and submits it (true), which
                    // goes through onQueryTextSubmit to the presenter. Any failure, such as a
                    // missing cursor or column, is recorded to Crashlytics instead of crashing.
                    String suggestion = searchView.getSuggestionsAdapter().getCursor().getString(1);
                    searchView.setQuery(suggestion, true);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return false;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On losing focus, an empty presenter query collapses the search. Otherwise the
                // field is reset to the presenter's query, dropping unsubmitted edits. For
                // example, with "yoga" active, typing "yogx" and tapping away shows "yoga" again.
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
     * Called by removeItem when the list becomes empty. The adapter is dropped as in showLoading,
     * so a later page builds a new list.
     */
    private void noMoreBookmarks() {
        mRecyclerView.setAdapter(null);
        mScreenAdapter = null;
        mStateLayout.showMessageState(getString(R.string.no_more_saved_items), null, null);
    }

    public static class ScreenBuilder extends BaseScreenBuilder {

        public ScreenBuilder(Activity from) {
            super(from, BookmarksActivity.class);
        }

        /**
         * Supplies the Mixpanel event that BaseScreenBuilder's analytics hook records for this
         * screen.
         */
        @Override
        protected void analytics() {
            MixpanelUtils.create().track("Saved View");
        }
    }

    /**
     * Holds the items of all pages in order. At most one footer, loading or error, sits at the end
     * after the cards.
     */
    class BookmarksAdapter extends ScreenAdapter {

        /**
         * Removes any loading footer, appends one item per bookmark after the current items, and
         * adds a new footer unless this is the last page. Each bookmark becomes an item from its
         * first non-null card in the order checked. For example, five cards plus a footer and a
         * page of two that is not the last: the footer is removed, leaving five, the cards go to
         * positions 5 and 6, and a new footer goes to 7.
         */
        void showBookmarks(List<ParsedBookmark> bookmarks, boolean lastPage) {
            removeItem(FeedLoadingItem.class);
            if (Utils.notEmpty(bookmarks)) {
                int index = items.size();
                for (int i = 0; i < bookmarks.size(); i++) {
                    Item item = null;
                    ParsedBookmark bookmark = bookmarks.get(i);
                    if (bookmark.getEventCard() != null) {
                        item = new EventCardItem(bookmark.getEventCard());
                    } else if (bookmark.getOrganizationCard() != null) {
                        item = new OrganizationCardItem(bookmark.getOrganizationCard());
                    } else if (bookmark.getInstructorCard() != null) {
                        item = new InstructorCardItem(bookmark.getInstructorCard());
                    } else if (bookmark.getVenueCard() != null) {
                        item = new VenueCardItem(bookmark.getVenueCard());
                    } else if (bookmark.getEventPackageCard() != null) {
                        item = new StoreItemCardItem(bookmark.getEventPackageCard(), BookmarksActivity.this);
                    } else if (bookmark.getMembershipCard() != null) {
                        item = new StoreItemCardItem(bookmark.getMembershipCard(), BookmarksActivity.this);
                    } else if (bookmark.getProductCard() != null) {
                        item = new StoreItemCardItem(bookmark.getProductCard(), BookmarksActivity.this);
                    }
                    // Since index was taken after the footer was removed, index + i is always the
                    // end of the list, which matches the position notified.
                    items.add(index + i, item);
                    notifyItemInserted(items.size() - 1);
                }
            }
            if (!lastPage) {
                items.add(new FeedLoadingItem());
                notifyItemInserted(items.size() - 1);
            }
        }

        /**
         * Clears any error or loading footer before adding one loading footer, so a retry swaps
         * the error row for a spinner.
         */
        public void showLoadingNextPage() {
            removeItem(FeedErrorItem.class);
            removeItem(FeedLoadingItem.class);
            items.add(new FeedLoadingItem());
            notifyItemInserted(items.size() - 1);
        }

        /**
         * Swaps the loading footer for an error footer. If the last visible row was the footer,
         * the list scrolls so the error shows. For example, with ten cards and a footer at 10 that
         * is visible, the error takes position 10 and the list scrolls there. The cast requires
         * setupRecyclerView to have installed a LinearLayoutManager.
         */
        public void showPageFailedToLoad() {
            removeItem(FeedLoadingItem.class);
            removeItem(FeedErrorItem.class);
            items.add(createFeedErrorItem());
            notifyItemInserted(items.size() - 1);
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            if (lastVisibleItem == items.size() - 1) {
                mRecyclerView.smoothScrollToPosition(lastVisibleItem);
            }
        }

        /**
         * The error row's tap sends a retry to the presenter, just like the full-screen retry
         * button.
         */
        private FeedErrorItem createFeedErrorItem() {
            String tellUser = StringUtils.get(R.string.we_could_not_load_more_saved_items, EmojiUtils.get(" ", 128546));
            String tapToRetry = StringUtils.get(R.string.tap_to_retry);
            return new FeedErrorItem(tellUser, tapToRetry, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.retryToLoadNextPage();
                }
            });
        }

        /**
         * Scans the items for the first one whose card type matches the bookmark's type and whose
         * card equals it, then removes only that one item. The break ends the for-each right after
         * the removal, so the loop never continues over the changed list. A bookmark with no
         * matching type or equal card changes nothing.
         */
        void removeBookmark(Object bookmark) {
            for (Item item : items) {
                if (bookmark instanceof FeedEventCard && item instanceof EventCardItem) {
                    if (!((EventCardItem) item).getEventCard().equals(bookmark)) continue;
                    removeItem(item);
                    break;
                } else if (bookmark instanceof OrganizationCard && item instanceof OrganizationCardItem) {
                    if (!((OrganizationCardItem) item).getOrganizationCard().equals(bookmark)) continue;
                    removeItem(item);
                    break;
                } else if (bookmark instanceof InstructorCard && item instanceof InstructorCardItem) {
                    if (!((InstructorCardItem) item).getInstructorCard().equals(bookmark)) continue;
                    removeItem(item);
                    break;
                } else if (bookmark instanceof VenueCard && item instanceof VenueCardItem) {
                    if (!((VenueCardItem) item).getVenueCard().equals(bookmark)) continue;
                    removeItem(item);
                    break;
                } else if (bookmark instanceof StoreItemCard && item instanceof StoreItemCardItem) {
                    if (!((StoreItemCardItem) item).getStoreItemCard().equals(bookmark)) continue;
                    removeItem(item);
                    break;
                }
            }
        }

        /**
         * The item must be in the list, because its index comes from indexOf. If removing it
         * leaves no items at all, with no footer either, the screen switches to the no-more-items
         * message.
         */
        private void removeItem(Item item) {
            int index = items.indexOf(item);
            items.remove(index);
            notifyItemRemoved(index);
            if (Utils.empty(items)) {
                noMoreBookmarks();
            }
        }

        /**
         * For venue holders whose layout has a map, with Play services available, the MapView is
         * created and resumed at once, because it appears while the activity is already running.
         * It is then registered for later lifecycle calls. When the GoogleMap arrives, it is
         * stored and the holder's position is rebound so that VenueCardItem.bind can draw the
         * camera and marker.
         */
        @Override
        public ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            final ItemViewHolder itemViewHolder = super.onCreateViewHolder(parent, viewType);
            if (Utils.isGooglePlayServicesAvailable(BookmarksActivity.this)
                    && itemViewHolder instanceof VenueCardViewHolder) {
                final VenueCardViewHolder venueCardViewHolder = (VenueCardViewHolder) itemViewHolder;
                if (venueCardViewHolder.mapView != null) {
                    venueCardViewHolder.mapView.onCreate(null);
                    venueCardViewHolder.mapView.onResume();
                    mMapViews.add(venueCardViewHolder.mapView);
                    venueCardViewHolder.mapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            venueCardViewHolder.googleMap = googleMap;
                            BookmarksAdapter.this.notifyItemChanged(venueCardViewHolder.getAdapterPosition());
                        }
                    });
                }
            }
            return itemViewHolder;
        }

        /**
         * A reused venue holder's map is cleared of the previous venue's marker. The next bind
         * adds the new one once googleMap exists.
         */
        @Override
        public void onViewRecycled(ItemViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder instanceof VenueCardViewHolder) {
                VenueCardViewHolder venueCardViewHolder = (VenueCardViewHolder) holder;
                if (Utils.isGooglePlayServicesAvailable(BookmarksActivity.this)
                        && venueCardViewHolder.googleMap != null) {
                    venueCardViewHolder.googleMap.clear();
                }
            }
        }
    }

    /**
     * Shows an organization's name, optional in-business-since line and image. A tap opens its
     * listing screen with a partial Organization built only from the card's fields.
     */
    @ItemConfig(layoutResId = R.layout.card_organization)
    public class OrganizationCardItem
            extends BaseScreenAdapter.Item<OrganizationCardViewHolder> {

        OrganizationCard organizationCard;

        public OrganizationCardItem(OrganizationCard organizationCard) {
            this.organizationCard = organizationCard;
        }

        public OrganizationCard getOrganizationCard() {
            return organizationCard;
        }

        @Override
        public void bind(int position, OrganizationCardViewHolder holder) {
            holder.nameTextView.setText(organizationCard.getName());
            if (StringUtils.notEmpty(organizationCard.getInBusinessSince())) {
                // An empty since-value clears the text, so a recycled holder never keeps another
                // organization's line.
                holder.inBusinessSinceTextView.setText(getString(R.string.in_businsess_since_x,
                        organizationCard.getInBusinessSince()));
            } else {
                holder.inBusinessSinceTextView.setText(null);
            }
            // Clearing first means a recycled holder shows no earlier image while Picasso loads,
            // or when this card has no URL.
            holder.imageView.setImageDrawable(null);
            String imageUrl = organizationCard.getImageUrl();
            if (StringUtils.notEmpty(imageUrl)) {
                holder.imageView.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(imageUrl)
                        .into(holder.imageView);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the id, name, since-value and at most one small photo are copied; the
                    // listing screen gets nothing else.
                    Organization organization = new Organization();
                    organization.setId(organizationCard.getOrganizationId());
                    organization.setName(organizationCard.getName());
                    organization.setInBusinessSince(organizationCard.getInBusinessSince());
                    if (StringUtils.notEmpty(organizationCard.getImageUrl())) {
                        Photo photo = new Photo();
                        photo.setSmallUrl(organizationCard.getImageUrl());
                        List<Photo> photos = new ArrayList<>();
                        photos.add(photo);
                        organization.setPhotos(photos);
                    }
                    new OrganizationListingActivity.ScreenBuilder(BookmarksActivity.this, organization).start();
                }
            });
        }
    }

    /**
     * The fields are public so the binding class can assign them from the card_organization
     * layout.
     */
    public static class OrganizationCardViewHolder
            extends BaseScreenAdapter.ItemViewHolder {

        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.nameTextView)
        public TextView nameTextView;
        @BindView(R.id.inBusinessSinceTextView)
        public TextView inBusinessSinceTextView;

        public OrganizationCardViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows an instructor's name, subtitle and an optional round avatar. A tap opens the
     * instructor's listing with a partial Instructor.
     */
    @ItemConfig(layoutResId = R.layout.card_instructor)
    public class InstructorCardItem
            extends BaseScreenAdapter.Item<InstructorCardViewHolder> {

        InstructorCard instructorCard;

        public InstructorCardItem(InstructorCard instructorCard) {
            this.instructorCard = instructorCard;
        }

        public InstructorCard getInstructorCard() {
            return instructorCard;
        }

        @Override
        public void bind(int position, InstructorCardViewHolder holder) {
            holder.nameTextView.setText(instructorCard.getName());
            holder.subtitleTextView.setText(instructorCard.getSubtitle());
            holder.instructorAvatarImageView.setImageDrawable(null);
            String imageUrl = instructorCard.getImageUrl();
            // Both branches set visibility, because recycled holders may come from a card with or
            // without an avatar. CircleTransform crops the loaded image before Picasso shows it.
            if (StringUtils.notEmpty(imageUrl)) {
                holder.instructorAvatarImageView.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(imageUrl)
                        .transform(new CircleTransform())
                        .into(holder.instructorAvatarImageView);
            } else {
                holder.instructorAvatarImageView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Instructor instructor = new Instructor();
                    instructor.setId(instructorCard.getInstructorId());
                    // The card's single name is stored as the first name; no other name fields are
                    // set.
                    instructor.setFirstName(instructorCard.getName());
                    if (StringUtils.notEmpty(instructorCard.getImageUrl())) {
                        Photo photo = new Photo();
                        photo.setSmallUrl(instructorCard.getImageUrl());
                        List<Photo> photos = new ArrayList<>();
                        photos.add(photo);
                        instructor.setPhotos(photos);
                    }
                    new InstructorListingActivity.ScreenBuilder(BookmarksActivity.this, instructor).start();
                }
            });
        }
    }

    /**
     * The fields are public so the binding class can assign them from the card_instructor layout.
     */
    public static class InstructorCardViewHolder
            extends BaseScreenAdapter.ItemViewHolder {

        @BindView(R.id.instructorAvatarImageView)
        public ImageView instructorAvatarImageView;
        @BindView(R.id.nameTextView)
        public TextView nameTextView;
        @BindView(R.id.subtitleTextView)
        public TextView subtitleTextView;

        public InstructorCardViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows a venue's name and address and, when possible, a map preview with a marker. A tap
     * opens the venue listing with only its id and coordinates.
     */
    @ItemConfig(layoutResId = R.layout.card_venue_with_map)
    public class VenueCardItem
            extends BaseScreenAdapter.Item<VenueCardViewHolder> {

        VenueCard venueCard;

        public VenueCardItem(VenueCard venueCard) {
            this.venueCard = venueCard;
        }

        public VenueCard getVenueCard() {
            return venueCard;
        }

        @Override
        public void bind(int position, VenueCardViewHolder holder) {
            holder.nameTextView.setText(venueCard.getName());
            holder.addressTextView.setText(venueCard.getAddress());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Venue venue = new Venue();
                    venue.setId(venueCard.getVenueId());
                    venue.setLatitude(venueCard.getLatitude());
                    venue.setLongitude(venueCard.getLongitude());
                    new VenueListingActivity.ScreenBuilder(BookmarksActivity.this, venue).start();
                }
            });

            // The map appears only with Play services and both coordinates present; otherwise any
            // map view is hidden. The first bind often comes before the GoogleMap is ready and
            // shows an empty map. The rebind from onMapReady then moves the camera and adds the
            // marker.
            if (Utils.isGooglePlayServicesAvailable(BookmarksActivity.this)
                    && venueCard.getLatitude() != null && venueCard.getLongitude() != null) {
                if (holder.mapView != null) {
                    holder.mapView.setVisibility(View.VISIBLE);
                }
                if (holder.mapView != null && holder.googleMap != null) {
                    LatLng coordinates = new LatLng(venueCard.getLatitude(), venueCard.getLongitude());
                    holder.googleMap.moveCamera(CameraUpdateFactory.newLatLng(coordinates));
                    holder.mapView.setClickable(false);
                    holder.googleMap.getUiSettings().setMapToolbarEnabled(false);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(coordinates);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_dark_24dp));
                    holder.googleMap.addMarker(markerOptions);
                }
            } else if (holder.mapView != null) {
                holder.mapView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The map fields stay null when the layout has no map or the GoogleMap has not arrived, so
     * code using them must check for null.
     */
    public static class VenueCardViewHolder
            extends BaseScreenAdapter.ItemViewHolder {

        @BindView(R.id.nameTextView)
        public TextView nameTextView;
        @BindView(R.id.addressTextView)
        public TextView addressTextView;
        @Nullable
        @BindView(R.id.mapView)
        MapView mapView;

        /**
         * Set by the adapter's onMapReady callback and cleared of markers in onViewRecycled; null
         * until the map is ready.
         */
        GoogleMap googleMap;

        public VenueCardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
