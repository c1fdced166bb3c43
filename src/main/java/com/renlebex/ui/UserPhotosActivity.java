/*
 * Shows the user's photos in two modes: a vertical list that packs photos into rows of one or two
 * under a subheader for each event, and a full-screen swipeable pager. The presenter sends each
 * page through showPhotos, which appends it to both adapters, and each adapter adds its own
 * trailing loading or error marker. Scrolling near the list's end and selecting one of the last
 * five pager pages both call feedEndIsNear to ask for the next page. mViewPagerCurrentPosition is
 * shared by the activity and the pager adapter, holds -1 while no pager page is open, and is saved
 * so a recreated activity reopens the pager. Switching modes swaps the visible view group, the
 * support action bar toolbar, the allowed orientation and the system UI flags.
 */
package com.renlebex.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.Photo;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.SavePhotoRequest;
import com.renlebex.network.requests.SharePhotoRequest;
import com.renlebex.ui.mvp.contracts.UserPhotosMvpContract;
import com.renlebex.ui.mvp.presenters.UserPhotosPresenterImpl;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.GalleryItem;
import com.renlebex.util.GalleryItemHolder;
import com.renlebex.util.ItemConfig;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PhotoUtils;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class UserPhotosActivity extends PresenterActivity<UserPhotosPresenterImpl> implements UserPhotosMvpContract.View, View.OnSystemUiVisibilityChangeListener, ViewUtils.OnFeedNearEndListener {

    @BindView(R.id.stateLayout) StateLayout mStateLayout;
    @BindView(R.id.recyclerViewGroup) ViewGroup mRecyclerViewGroup;
    @BindView(R.id.viewPagerViewGroup) ViewGroup mViewPagerViewGroup;
    @BindView(R.id.viewPagerToolbarAndCaptionViewGroup) ViewGroup mViewPagerToolbarAndCaptionViewGroup;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    /**
     * Stays null until the first non-empty page arrives; showPhotos uses this to tell the first
     * load from later pages.
     */
    PhotosRecyclerAdapter mRecyclerAdapter;

    @BindView(R.id.viewPagerToolbar) Toolbar mViewPagerToolbar;
    @BindView(R.id.viewPagerToolbarTitleTextView) TextView mViewPagerToolbarTitleTextView;
    @BindView(R.id.viewPagerCaptionTextView) TextView mViewPagerCaptionTextView;

    @BindView(R.id.viewPager) ViewPager mViewPager;
    PhotosViewPagerAdapter mViewPagerAdapter;
    /**
     * Index of the photo open in the pager, or -1 in list mode; written on page selection and read
     * by showPhotoUI and onBackPressed.
     */
    int mViewPagerCurrentPosition = -1;

    /**
     * Kept so a running fade can be cancelled before a new one starts on the same view.
     */
    ObjectAnimator mViewPagerToolbarAndCaptionAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_photos);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setTitle(R.string.your_photos);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The restored position is only acted on later, in showPhotos, once photos exist to page
        // through.
        if (savedInstanceState != null) {
            mViewPagerCurrentPosition = savedInstanceState.getInt("viewPagerCurrentPosition", -1);
        }

        // Pager mode lays content out behind the navigation bar, so the caption is padded by the
        // bar's height to keep its text above the bar.
        if (Utils.isDeviceWithSoftwareNavigationBar() && Utils.isDeviceInPortrait(this)) {
            int navigationBarHeight = BaseUtils.getNavigationBarHeight(this);
            mViewPagerCaptionTextView.setPadding(0, 0, 0, navigationBarHeight);
        }

        // A tap anywhere on the pager toolbar opens its overflow menu, where the save and share
        // actions live.
        mViewPagerToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPagerToolbar.showOverflowMenu();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save and share actions are added only while the pager group is visible; in list mode
        // the menu stays empty.
        if (isInViewPagerMode()) {
            getMenuInflater().inflate(R.menu.user_photo, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionSavePhoto) {
            savePhoto();
            return true;
        }
        else if (item.getItemId() == R.id.actionSharePhoto) {
            int position = mViewPager.getCurrentItem();
            Photo photo = mViewPagerAdapter.getPhoto(position);
            if (photo != null) {
                AlertUtils.showShortToast(R.string.sharing_photo);
                ThirdPartyAPI.execute(new SharePhotoRequest(photo.getLargestPhotoUrl()));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores -1 in list mode, so after recreation the activity stays in the list.
        outState.putSerializable("viewPagerCurrentPosition", mViewPagerCurrentPosition);
    }

    @Override public void onBackPressed() {
        // Back in pager mode returns to the list, scrolled to the row of the photo being viewed,
        // instead of closing the activity.
        if (isInViewPagerMode()) {
            switchToRecyclerMode(mViewPagerAdapter.getPhoto(mViewPagerCurrentPosition));
            // Reset so a later save and restore does not reopen the pager.
            mViewPagerCurrentPosition = -1;
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 19 is the request code used by savePhoto()
        if (requestCode == 19) {
            // Granting the permission reruns savePhoto, which now passes its permission check and
            // saves the current photo.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePhoto();
            }
            else {
                AlertUtils.showShortToast(R.string.save_photo_permission_rationale);
            }
        }
    }

    /**
     * User is not authenticated. Ask the user to login.
     */
    @Override
    public void showUserNotAuthenticated() {
        mStateLayout.setMessage(getString(R.string.photos_login_required));
        mStateLayout.setActionButtonText(getString(com.renlebex.R.string.log_in));
        // The action button starts the login flow.
        mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAuthenticationActivity();
            }
        });
        mStateLayout.setState(StateLayout.STATE_MESSAGE);
    }

    /**
     * Show the <code>photos</code>.
     *
     * If <code>isLastPage</code> is:
     * <ul>
     *     <li><code>true</code> it means that there is no more data to load</li>
     *     <li><code>false</code> it means that there is next page that can be loaded</li>
     * </ul>
     *
     * If <code>photos</code> is:
     * <ul>
     *     <li><strong>not empty</strong>
     *     <ul>
     *         <li><code>StateLayout</code> shows the content if this is the first load</li>
     *         <li><code>RecyclerView</code> shows a loading item at the end of the feed unless <code>isLastPage</code> is set</li>
     *     </ul>
     *     </li>
     *     <li><strong>empty</strong> on the first load, <code>StateLayout</code> shows a message</li>
     * </ul>
     */
    @Override
    public void showPhotos(List<Photo> photos, boolean isLastPage) {
        // Both adapters exist only after a non-empty first page, so this branch appends later
        // pages to the content already shown.
        if (mRecyclerAdapter != null && mViewPagerAdapter != null) {
            // Data is being loaded on user scroll
            mRecyclerAdapter.showPhotos(photos, isLastPage);
            mViewPagerAdapter.showPhotos(photos, isLastPage);
        }
        else {
            // An empty first page leaves both adapters null, so the next non-empty call is still
            // handled as a first load.
            if (BaseUtils.empty(photos)) {
                mStateLayout.showMessageState(getString(R.string.looks_like_you_do_not_have_any_photos_yet), null, null);
            }
            else {
                // Both adapters must be created before they are filled, because the calls below
                // and the mode switch use them.
                setupRecyclerView();
                setupViewPager();

                mRecyclerAdapter.showPhotos(photos, isLastPage);
                mViewPagerAdapter.showPhotos(photos, isLastPage);
                // A position restored in onCreate reopens the pager now that mPhotos contains the
                // photo at that index.
                if (mViewPagerCurrentPosition != -1) {
                    switchToViewPagerMode();
                }
                mStateLayout.setState(StateLayout.STATE_CONTENT);
            }
        }
    }

    /**
     * The next page of photos is loading.
     *
     * When content is shown, the RecyclerView and the ViewPager show a loading item at the end,
     * otherwise the whole StateLayout shows the loading state.
     */
    @Override
    public void showNextPageLoadingIndicator() {
        // Content state is only set after both adapters are created, so this check also keeps the
        // adapters from being used while still null.
        if (mStateLayout.isState(StateLayout.STATE_CONTENT)) {
            mRecyclerAdapter.showLoading();
            mViewPagerAdapter.showLoading();
        }
        else {
            mStateLayout.setState(StateLayout.STATE_LOADING);
        }
    }

    /**
     * Loading the next page of photos failed.
     *
     * RecyclerView is showing button with "Tap to retry" at the bottom.
     *
     * User has an option to retry loading by tapping.
     */
    @Override
    public void showNextPageFailedToLoad() {
        // Before any content is shown, the whole screen shows the failure with a retry button;
        // once content exists, only the end of each feed shows the error.
        if (mStateLayout.isState(StateLayout.STATE_CONTENT)) {
            mRecyclerAdapter.showApiError();
            mViewPagerAdapter.showApiError();
        }
        else {
            mStateLayout.setState(StateLayout.STATE_MESSAGE);
            mStateLayout.setMessage(getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_your_photos, EmojiUtils.get(" ", 0x1F622)));
            mStateLayout.setActionButtonText(getString(R.string.retry));
            mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.retryToLoadNextPage();
                }
            });
        }
    }

    /**
     * The user has no photos. A message is shown instead of the list.
     */
    @Override
    public void showNoData() {
        mStateLayout.showMessageState(getString(R.string.looks_like_you_do_not_have_any_photos_yet), null, null);
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The framework passes SYSTEM_UI_FLAG_VISIBLE (0) when the bars come back; that value
        // fades the toolbar and caption in, and any other value fades them out.
        hideViewPagerToolbarAndCaption(visibility == View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override public void onFeedNearEndListener(RecyclerView recyclerView) {
        // Called by the list's scroll listener when the list nears its end; the presenter decides
        // whether to load another page.
        mPresenter.feedEndIsNear();
    }

    private void savePhoto() {
        // Request code 19 is matched in onRequestPermissionsResult, which calls this method again
        // after the user grants the permission.
        if (!Utils.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            ActivityCompat.requestPermissions(this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 19);
        }
        else {
            // Uses the pager's current item, so saving only acts while a photo page (not the end
            // page) is shown.
            int position = mViewPager.getCurrentItem();
            Photo photo = mViewPagerAdapter.getPhoto(position);
            if (photo != null) {
                AlertUtils.showShortToast(R.string.saving_photo);
                ThirdPartyAPI.execute(new SavePhotoRequest(photo.getLargestPhotoUrl()));
            }
        }
    }

    private void hideViewPagerToolbarAndCaption(boolean hideUI) {
        // Cancelling first stops a running fade from fighting the new one over the alpha value.
        if (mViewPagerToolbarAndCaptionAnimator != null) {
            mViewPagerToolbarAndCaptionAnimator.cancel();
        }

        // true fades the group in (alpha 0 to 1) and false fades it out, each over 500 ms.
        if (hideUI) {
            mViewPagerToolbarAndCaptionAnimator = ObjectAnimator .ofFloat(mViewPagerToolbarAndCaptionViewGroup, "alpha", 0f, 1f).setDuration(500);
        }
        else {
            mViewPagerToolbarAndCaptionAnimator = ObjectAnimator.ofFloat(mViewPagerToolbarAndCaptionViewGroup, "alpha", 1f, 0f).setDuration(500);
        }

        mViewPagerToolbarAndCaptionAnimator.start();
    }

    private void hideSystemUi() {
        Window window = getWindow();
        // Immersive mode hides both the status and navigation bars and lays the content out as if
        // they were absent; FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen
        // decorations.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void showSystemUiViewPagerMode() {
        Window window = getWindow();
        // Brings the bars back but keeps the stable fullscreen layout flags, so the photo does not
        // jump when the bars appear.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void showSystemUiRecyclerViewMode() {
        // Clearing every flag and the no-limits window flag restores normal layout for the list.
        getWindow().getDecorView().setSystemUiVisibility(0);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private boolean isNavigationBarVisible() {
        // Returns true when the hide-navigation flag is set in the decor view's current flags.
        return (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerAdapter = new PhotosRecyclerAdapter();
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Notifies onFeedNearEndListener as the list scrolls toward its end.
        ViewUtils.setUpOnFeedNearEndListener(mRecyclerView, this);
    }

    private void setupViewPager() {
        mViewPagerAdapter = new PhotosViewPagerAdapter();
        mViewPager.setAdapter(mViewPagerAdapter);
        // The adapter also listens to page changes so it can track the current position and
        // trigger next-page loads.
        mViewPager.addOnPageChangeListener(mViewPagerAdapter);
    }

    private void recyclerViewPhotoClicked(Photo photo) {
        switchToViewPagerMode(photo);
    }

    private void viewPagerPhotoClicked() {
        // A tap on a photo toggles the bars: if the hide-navigation flag is set they are shown
        // again, otherwise they are hidden.
        if (isNavigationBarVisible()) {
            showSystemUiViewPagerMode();
        }
        else {
            hideSystemUi();
        }
    }

    private void switchToViewPagerMode(Photo photo) {
        // Looks up the index in the pager's photo list with equals; the list rows hold the same
        // Photo objects that were appended to mPhotos.
        mViewPagerCurrentPosition = mViewPagerAdapter.getPosition(photo);
        switchToViewPagerMode();
    }

    private void switchToViewPagerMode() {
        // The pager group is made visible before the menu is rebuilt, since onCreateOptionsMenu
        // checks that visibility to decide whether to add save and share.
        mRecyclerViewGroup.setVisibility(View.GONE);
        mViewPagerViewGroup.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(mViewPagerCurrentPosition, false);

        // The pager may rotate with the sensor, while the list is locked to portrait in
        // switchToRecyclerMode.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        setSupportActionBar(mViewPagerToolbar);
        setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hideSystemUi();

        // The toolbar and caption start invisible; they fade in through onSystemUiVisibilityChange
        // once the user brings the bars back.
        mViewPagerToolbarAndCaptionViewGroup.setAlpha(0f);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);

        // Fills the pager title and caption for mViewPagerCurrentPosition.
        mViewPagerAdapter.showPhotoUI();
    }

    private void switchToRecyclerMode(Photo photo) {
        mRecyclerViewGroup.setVisibility(View.VISIBLE);
        mViewPagerViewGroup.setVisibility(View.GONE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // photo is null when the pager was on its end page or had no position; the list then stays
        // where it was.
        if (photo != null) {
            int position = mRecyclerAdapter.positionOf(photo);
            mRecyclerView.scrollToPosition(position);
        }
        setSupportActionBar(mToolbar);
        setTitle(R.string.your_photos);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showSystemUiRecyclerViewMode();
        // Detaching the listener stops system UI changes from fading the hidden pager toolbar
        // while the list is shown.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }

    private boolean isInViewPagerMode() {
        return mViewPagerViewGroup.getVisibility() == View.VISIBLE;
    }

    /**
     * Feed adapter whose items are event subheaders, gallery rows of one or two photos, and at
     * most one trailing loading or error item.
     */
    private class PhotosRecyclerAdapter extends ScreenAdapter {

        void showPhotos(List<Photo> photos, boolean isLastPage) {
            // The trailing loading item is removed first so new rows are appended directly after
            // the existing photos; a fresh one is added at the end unless this was the last page.
            removeItem(BaseScreenAdapter.FeedLoadingItem.class);

            createPhotoItems(photos);
            if (!isLastPage) {
                items.add(new BaseScreenAdapter.FeedLoadingItem());
            }
        }

        void showApiError() {
            removeItem(BaseScreenAdapter.FeedLoadingItem.class);

            // The error item is added only once; the list then scrolls to the last position when
            // the last visible position equals the final index.
            if (!contains(BaseScreenAdapter.FeedErrorItem.class)) {
                addItem(createFeedErrorItem());
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition == items.size() - 1) {
                    mRecyclerView.smoothScrollToPosition(lastVisiblePosition);
                }
            }
        }

        private BaseScreenAdapter.FeedErrorItem createFeedErrorItem() {
            String message = StringUtils.get(R.string.we_could_not_load_next_batch_of_photos, EmojiUtils.get(0x1F622));
            String actionButtonText = StringUtils.get(R.string.tap_to_retry);
            BaseScreenAdapter.FeedErrorItem item = new BaseScreenAdapter.FeedErrorItem(message, actionButtonText, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mPresenter.retryToLoadNextPage();
                }
            });
            return item;
        }

        void showLoading() {
            // Replaces a retry item with a single loading item, so repeated calls never stack
            // loading items.
            removeItem(BaseScreenAdapter.FeedErrorItem.class);

            if (!contains(BaseScreenAdapter.FeedLoadingItem.class)) {
                addItem(new BaseScreenAdapter.FeedLoadingItem());
            }
        }

        int positionOf(Photo photo) {
            // Compares by reference through UserGalleryItem.contains; if no row holds the photo it
            // returns 0, so the list scrolls to the top.
            for (int index = 0; index < items.size(); index++) {
                BaseScreenAdapter.Item item = items.get(index);
                if (item instanceof UserGalleryItem) {
                    UserGalleryItem galleryItem = (UserGalleryItem) item;
                    if (galleryItem.contains(photo)) {
                        return index;
                    }
                }
            }
            return 0;
        }

        private void createPhotoItems(List<Photo> photos) {
            // Works on a copy so the caller's list is not changed by the remove(0) calls. Trace
            // for A1, A2, A3 of event A then B1 of event B: A1 gets subheader A and pairs with A2;
            // A3 starts a half row since B1 differs; B1 cannot join A3's row, so it gets subheader
            // B and a half row. A later page starting with B2 fills B1's row instead of making a
            // new one.
            List<Photo> photosToTakeFrom = new ArrayList<Photo>();
            photosToTakeFrom.addAll(photos);
            while (!photosToTakeFrom.isEmpty()) {
                Photo photo = photosToTakeFrom.remove(0);
                if (tryToFillPreviousGalleryItem(photo)) {
                    continue;
                }
                else if (startsNewSection(photo)) {
                    addSectionTitle(photo.getEvent());
                }
                Photo pairPhoto = null;
                // Pairs with the next photo only when it belongs to the same event, so a row never
                // spans two sections.
                if (photosToTakeFrom.size() > 0 && photo.getEvent().equals(photosToTakeFrom.get(0).getEvent())) {
                    pairPhoto = photosToTakeFrom.remove(0);
                }
                items.add(createGalleryItem(photo, pairPhoto));
            }
        }

        private boolean startsNewSection(Photo photo) {
            // A new section starts when there are no items, when the last item is not a gallery
            // row, or when the last row's first photo has a different event.
            return items.size() <= 0 || !(items.get(items.size() - 1) instanceof UserGalleryItem) || !((UserGalleryItem) items.get(items.size() - 1)).getPhoto1().getEvent().equals(photo.getEvent());
        }

        private void addSectionTitle(Event event) {
            items.add(new PhotosSubheaderItem(event));
        }

        private boolean tryToFillPreviousGalleryItem(Photo photo) {
            // Only a last row with an empty second slot and the same event can take the photo,
            // which happens when a new page continues the previous page's event.
            if (items.size() > 0 && items .get(items.size() - 1) instanceof UserGalleryItem) {
                UserGalleryItem item = (UserGalleryItem) items.get(items .size() - 1);
                if (item.canAccomodate(photo)) {
                    Photo firstPhoto = item.getPhoto1();
                    // The row is rebuilt rather than updated because the row class, and so its
                    // layout, depends on the orientations of both photos.
                    items.remove(item);
                    items.add(createGalleryItem(firstPhoto, photo));
                    // The last row already exists in the list, so it is reported as changed to be
                    // bound again with its new pair.
                    notifyItemChanged(items.size() - 1);
                    return true;
                }
            }
            return false;
        }

        private UserGalleryItem createGalleryItem(Photo photo1, Photo photo2) {
            // The layout follows the orientations in order: landscape+landscape,
            // landscape+portrait, portrait+landscape, portrait+portrait. A lone landscape photo
            // uses the landscape-portrait layout and a lone portrait photo the double-portrait
            // layout, each with an empty second slot.
            if (photo1.isLandscape()) {
                if (photo2 == null) {
                    return new LandscapePortraitGalleryItem(photo1, null);
                }
                else if (photo2.isLandscape()) {
                    return new DoubleLandscapeGalleryItem(photo1, photo2);
                }
                else {
                    return new LandscapePortraitGalleryItem(photo1, photo2);
                }
            }
            else {
                if (photo2 == null) {
                    return new DoublePortraitGalleryItem(photo1, null);
                }
                else if (photo2.isLandscape()) {
                    return new PortraitLandscapeGalleryItem(photo1, photo2);
                }
                else {
                    return new DoublePortraitGalleryItem(photo1, photo2);
                }
            }
        }
    }

    /**
     * Pager adapter with one page per photo in mPhotos, in arrival order, plus an end page while
     * another page is loading or has failed.
     */
    private class PhotosViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * Grows with every page passed to showPhotos; pager positions are indexes into this list.
         */
        List<Photo> mPhotos = new ArrayList<Photo>();

        // 1 = loading next page, 2 = last page reached, 3 = loading failed
        int mStatus = 1;

        @Override public Object instantiateItem(ViewGroup container, int position) {
            // The index equal to the photo count is the end page, which getCount includes only for
            // status 1 or 3.
            if (position == mPhotos.size()) {
                return instantiateEndItem(container);
            }
            else {
                return instantiatePhotoItem(container, position);
            }
        }

        private Object instantiatePhotoItem(ViewGroup container, int position) {
            View childView = getLayoutInflater().inflate(R.layout.item_view_pager_photo, container, false);
            Photo photo = mPhotos.get(position);

            PhotoView photoView = childView.findViewById(R.id.photoView);
            // The photo URL comes from PhotoUtils and Picasso loads it into the zoomable view; a
            // tap toggles the system bars.
            String imageUrl = PhotoUtils.url(photo);
            Picasso.get().load(imageUrl).into(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPagerPhotoClicked();
                }
            });

            container.addView(childView);
            return childView;
        }

        private Object instantiateEndItem(ViewGroup container) {
            View childView = getLayoutInflater().inflate(R.layout.item_state_layout_empty_content, container, false);
            StateLayout stateLayout = childView.findViewById(R.id.stateLayout);

            // Status 3 shows the failure with a retry that asks the presenter again, status 1
            // shows a spinner; status 2 never reaches here because getCount leaves out the end
            // page.
            if (mStatus == 3) {
                stateLayout.setMessage(StringUtils.get(R.string.we_could_not_load_next_batch_of_photos, EmojiUtils.get(0x1F622)));
                stateLayout.setActionButtonText(getString(R.string.retry));
                stateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mPresenter.retryToLoadNextPage();
                    }
                });
                stateLayout.setState(StateLayout.STATE_MESSAGE);
            }
            else if (mStatus == 1) {
                stateLayout.setState(StateLayout.STATE_LOADING);
            }
            container.addView(childView);
            return childView;
        }

        @Override public int getItemPosition(Object object) {
            // Objects that are StateLayout instances report POSITION_NONE so notifyDataSetChanged
            // makes the pager recreate them, while photo pages keep their views.
            if (object instanceof StateLayout) {
                return POSITION_NONE;
            }
            else {
                return POSITION_UNCHANGED;
            }
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override public int getCount() {
            // Example: 20 photos with status 1 or 3 gives 21 pages; with status 2 it gives 20.
            int itemsCount = mPhotos.size();
            if (mStatus == 1 || mStatus == 3) {
                itemsCount++;
            }
            return itemsCount;
        }

        void showApiError() {
            // The page listener is removed while the count changes and the old item is restored,
            // so onPageSelected does not fire during the refresh and trigger another load or move
            // the shared position.
            mViewPager.removeOnPageChangeListener(this);
            int currentItem = mViewPager.getCurrentItem();
            mStatus = 3;
            notifyDataSetChanged();
            mViewPager.setCurrentItem(currentItem, false);
            mViewPager.addOnPageChangeListener(this);
        }

        void showLoading() {
            mViewPager.removeOnPageChangeListener(this);
            int currentItem = mViewPager.getCurrentItem();
            mStatus = 1;
            notifyDataSetChanged();
            mViewPager.setCurrentItem(currentItem, false);
            mViewPager.addOnPageChangeListener(this);
        }

        void showPhotos(List<Photo> photos, boolean isLastPage) {
            mViewPager.removeOnPageChangeListener(this);
            int currentItem = mViewPager.getCurrentItem();
            // Photos are appended after the current ones, and the status decides whether an end
            // page follows them.
            mPhotos.addAll(photos);
            if (isLastPage) {
                mStatus = 2;
            }
            else {
                mStatus = 1;
            }
            notifyDataSetChanged();
            mViewPager.setCurrentItem(currentItem, false);
            // Refreshes the title and caption, since a page that was the loading page may now be a
            // photo.
            showPhotoUI();
            mViewPager.addOnPageChangeListener(this);
        }

        int getPosition(Photo photo) {
            // equals-based lookup; returns -1 if the photo is not in the pager's list.
            return mPhotos.indexOf(photo);
        }

        Photo getPhoto(int position) {
            // Returns null for -1 and for the end page, which callers use to skip save, share and
            // list scrolling.
            if (position >= 0 && position < mPhotos.size()) {
                return mPhotos.get(position);
            }
            return null;
        }

        void showPhotoUI() {
            // Reads the shared mViewPagerCurrentPosition rather than the pager's current item;
            // when the photo has no event the title keeps its previous text.
            Photo photo = mViewPagerAdapter.getPhoto(mViewPagerCurrentPosition);
            if (photo != null) {
                if (photo.getEvent() != null) {
                    mViewPagerToolbarTitleTextView.setText(photo.getEvent().getTitle());
                }
                mViewPagerCaptionTextView.setText(photo.getCaption());
            }
            else {
                mViewPagerToolbarTitleTextView.setText(null);
                mViewPagerCaptionTextView.setText(null);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The shared position is updated first so showPhotoUI and onBackPressed see the newly
            // selected page.
            mViewPagerCurrentPosition = position;

            // Requests the next page when five or fewer pages remain: with 21 pages, selecting
            // page 16 triggers it (21 - 16 = 5).
            if (mViewPagerAdapter.getCount() - position <= 5) {
                mPresenter.feedEndIsNear();
            }
            showPhotoUI();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        /**
         * Builds the launch of this activity; analytics records a "Photos View" event through
         * MixpanelUtils.
         */
        public ScreenBuilder(Activity accessActivity) {
            super(accessActivity, UserPhotosActivity.class);
        }
        @Override protected void analytics() {
            MixpanelUtils.create().track("Photos View");
        }
    }

    private class PhotosSubheaderItem extends BaseScreenAdapter.SimpleSubheaderItem {
        public PhotosSubheaderItem(Event event) {
            // Subheader text is the photos_of_x string filled with the event's title.
            super(getString(R.string.photos_of_x, event.getTitle()));
        }
    }

    public static class UserGalleryItemHolder extends GalleryItemHolder {
        public UserGalleryItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * List row holding one or two photos whose image URIs go to GalleryItem; a missing URL becomes
     * a null URI.
     */
    private class UserGalleryItem extends GalleryItem<UserGalleryItemHolder> {

        Photo firstPhoto;
        Photo secondPhoto;

        UserGalleryItem(Photo photo1, Photo photo2) {
            super(PhotoUtils.url(photo1) != null ? Uri.parse(PhotoUtils.url(photo1)) : null, PhotoUtils.url(photo2) != null ? Uri.parse(PhotoUtils.url(photo2)) : null);
            this.firstPhoto = photo1;
            this.secondPhoto = photo2;
        }

        @Override public void bind(final int position, UserGalleryItemHolder holder) {
            setImage(holder.image1View, this.uri1);
            setImage(holder.image2View, this.uri2);
            // Click listeners are set on every bind; an empty slot gets null so a recycled holder
            // does not keep the listener of a photo from another row.
            setImageAction(firstPhoto, holder.image1View);
            setImageAction(secondPhoto, holder.image2View);
        }

        private void setImageAction(final Photo photo, ImageView imageView) {
            if (photo == null) {
                imageView.setOnClickListener(null);
            }
            else {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        recyclerViewPhotoClicked(photo);
                    }
                });
            }
        }

        public boolean contains(Photo photo) {
            // Reference equality, unlike the equals-based lookup in the pager adapter.
            return firstPhoto == photo || secondPhoto == photo;
        }

        public boolean canAccomodate(Photo photo) {
            // A row can take a photo only when its second slot is empty and the photo shares the
            // first photo's event.
            if (secondPhoto != null) {
                return false;
            }
            return firstPhoto.getEvent().equals(photo.getEvent());
        }

        public Photo getPhoto1() {
            return firstPhoto;
        }
    }

    /**
     * The four row classes differ only in the layout chosen by ItemConfig; createGalleryItem picks
     * one from the photos' orientations.
     */
    @ItemConfig(layoutResId = R.layout.item_gallery_double_landscape)
    private class DoubleLandscapeGalleryItem extends UserGalleryItem {
        DoubleLandscapeGalleryItem(Photo photo1, Photo photo2) {
            super(photo1, photo2);
        }
    }

    @ItemConfig(layoutResId = R.layout.item_gallery_double_portrait)
    private class DoublePortraitGalleryItem extends UserGalleryItem {
        DoublePortraitGalleryItem(Photo photo1, Photo photo2) {
            super(photo1, photo2);
        }
    }

    @ItemConfig(layoutResId = R.layout.item_gallery_landscape_portrait)
    private class LandscapePortraitGalleryItem extends UserGalleryItem {
        LandscapePortraitGalleryItem(Photo photo1, Photo photo2) {
            super(photo1, photo2);
        }
    }

    @ItemConfig(layoutResId = R.layout.item_gallery_portrait_landscape)
    private class PortraitLandscapeGalleryItem extends UserGalleryItem {
        PortraitLandscapeGalleryItem(Photo photo1, Photo photo2) {
            super(photo1, photo2);
        }
    }
}
