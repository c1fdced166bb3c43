/*
 * Shows the detail screen for one instructor. It starts from the instructor passed in the
 * launching intent, shows the name and photo at once, then requests the full record and fills a
 * list with about, reviews, organization and event items. The layout depends on whether the
 * supplied instructor has both a name and photos. When a loaded record brings photos to a
 * simple-layout screen, the record is written back into the intent and the activity rebuilds
 * itself. Event-bus subscribers match each response or error to the request field that issued it,
 * then clear that field so a new request can start.
 */
package com.renlebex.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.Bookmarkable;
import com.renlebex.model.Event;
import com.renlebex.model.Instructor;
import com.renlebex.model.Organization;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.BranchInstructorRequest;
import com.renlebex.network.requests.CreateInstructorBookmarkRequest;
import com.renlebex.network.requests.DeleteInstructorBookmarkRequest;
import com.renlebex.network.requests.LoadInstructorRequest;
import com.renlebex.network.requests.LoadListingEventsRequest;
import com.renlebex.network.responses.BranchResponse;
import com.renlebex.network.responses.InstructorResponse;
import com.renlebex.ui.views.AboutView;
import com.renlebex.ui.views.SocialsView;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.CircleTransform;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.EventUtils;
import com.renlebex.util.FeedEventCard;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.ItemConfig;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.Page;
import com.renlebex.util.PhotoUtils;
import com.renlebex.util.Reviewable;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InstructorListingActivity extends ListingWithEventsActivity {

    @BindView(R.id.instructorImageView)
    ImageView mInstructorImageView;

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.stateLayout)
    StateLayout mStateLayout;

    @BindView(R.id.toolbarTitleTextView)
    TextView mToolbarTitleTextView;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    Instructor mSuppliedInstructor;
    /**
     * Pending full-instructor load, compared with equals to route responses and errors; it is
     * nulled once its response is handled.
     */
    ApiRequest mRequest;
    /**
     * Non-null while a share link is being created; share() ignores further taps until a response
     * or error clears it.
     */
    BranchInstructorRequest mBranchInstructorRequest;
    /**
     * Full record from the server or from saved state, null until loaded; it is also what is saved
     * on rotation and returned as the activity result.
     */
    Instructor mFullInstructor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view setup lives in resetActivity so the same path can run again when a loaded
        // instructor calls for switching from the simple layout to the full one.
        resetActivity(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only after creation. Loads when nothing is loaded yet and
        // no load is running, or, once a bookmark request has finished, loads the record again.
        if (shouldLoadFullInstructorData()) {
            mRequest = new LoadInstructorRequest(mSuppliedInstructor.getId());
            GaloreAPI.execute(mRequest);
            mStateLayout.setState(StateLayout.STATE_LOADING);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the full record is saved; if it is still null, resetActivity restores nothing and
        // onResume starts a new load.
        outState.putSerializable("KEY_INSTRUCTOR", mFullInstructor);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void finishWithResult() {
        Intent result = new Intent();
        // The full record is returned, so it is null if the screen closes before loading finishes.
        result.putExtra("KEY_INSTRUCTOR", mFullInstructor);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void share() {
        // A link request is already pending, so a second tap does nothing until
        // onApiResponse(BranchResponse) or onApiError clears the field.
        if (mBranchInstructorRequest != null) {
            return;
        }

        mBranchInstructorRequest = new BranchInstructorRequest(mFullInstructor);
        ThirdPartyAPI.execute(mBranchInstructorRequest);
    }

    @Override
    protected Bookmarkable getBookmarkable() {
        return mFullInstructor;
    }

    @Override
    protected void onToolbarScrimChange(boolean scrim) {
        // True fades the toolbar title in over 500 ms; false fades it out over the same time.
        if (scrim) {
            ObjectAnimator.ofFloat(mToolbarTitleTextView, "alpha", 0, 1).setDuration(500).start();
        } else {
            ObjectAnimator.ofFloat(mToolbarTitleTextView, "alpha", 1, 0).setDuration(500).start();
        }
    }

    @Override
    protected Reviewable getReviewable() {
        return mFullInstructor;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(InstructorResponse response) {
        // Sticky delivery means a response posted while the activity was paused still arrives; the
        // equals check drops responses for other requests, including every response when mRequest
        // is null.
        if (!response.getRequest().equals(mRequest)) {
            return;
        }

        // Once cleared, a later sticky redelivery of this same response no longer matches and is
        // ignored.
        mRequest = null;

        // Load instructor data
        mFullInstructor = response.getInstructor();

        // Check if we should refresh but now with a more simple UI
        if (showSimpleUI() && Utils.notEmpty(mFullInstructor.getPhotos())) {
            // Example: the supplied instructor had no photos, so the simple layout is showing, and
            // the loaded record has photos. The record replaces the intent extra and
            // resetActivity(null) rebuilds from it, while mFullInstructor stays set, so the
            // rebuild goes straight to showing full info.
            getIntent().putExtra("KEY_INSTRUCTOR", mFullInstructor);
            resetActivity(null);
            return;
        }

        // Check if the instructor has any info (about section, activities)
        if (!hasAnyInfo()) {
            // Reached when neither an about field nor an activity exists; a null button text
            // leaves the message without an action.
            mStateLayout.setMessage(getString(R.string.we_dont_have_any_details_about_this_instructor));
            mStateLayout.setActionButtonText(null);
            mStateLayout.setState(StateLayout.STATE_MESSAGE);
            return;
        }

        // Update UI
        showFullInstructorInfo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(BranchResponse response) {
        // The share text combines the loaded instructor with the returned link, and the
        // instructor's name and record are passed to the chooser.
        if (response.of(mBranchInstructorRequest)) {
            mBranchInstructorRequest = null;

            final String url = response.getShareUrl();
            final String message = FormattingUtils.shareInstructorMessage(mFullInstructor, url);
            Utils.shareViaChooser(this, mFullInstructor.getName(), message, mFullInstructor);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        // Errors are matched against each pending request in turn; a failed load turns the state
        // layout into a message with a retry button.
        if (error.getRequest().equals(mRequest)) {
            // Update UI with error message
            String errorMessage = getString(R.string.sorry_something_went_wrong_when_trying_to_load_instructor_info, EmojiUtils.get(" ", 128546));
            String buttonText = getString(R.string.retry);
            mStateLayout.setMessage(errorMessage);
            mStateLayout.setActionButtonText(buttonText);
            // Retry repeats the onResume load with the supplied id, which is available even though
            // no full record exists yet.
            mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStateLayout.setState(StateLayout.STATE_LOADING);
                    mRequest = new LoadInstructorRequest(mSuppliedInstructor.getId());
                    GaloreAPI.execute(mRequest);
                }
            });
            mStateLayout.setState(StateLayout.STATE_MESSAGE);
        } else if (error.getRequest().equals(mBookmarkRequest)) {
            // Clearing the bookmark request and invalidating the menu lets the options menu be
            // rebuilt after the failed change.
            mBookmarkRequest = null;

            // Show error message
            if (error.getRequest() instanceof CreateInstructorBookmarkRequest) {
                AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_save_instructor);
            } else if (error.getRequest() instanceof DeleteInstructorBookmarkRequest) {
                AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_remove_instructor);
            }

            invalidateOptionsMenu();
        } else if (error.getRequest().equals(mBranchInstructorRequest)) {
            // A failed share link only clears the field, so the next share tap tries again.
            mBranchInstructorRequest = null;
        } else if (error.getRequest() instanceof LoadListingEventsRequest) {
            // Event page errors are matched by request type rather than identity and handed to the
            // adapter.
            mScreenAdapter.handleError(error.getRequest());
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    private boolean hasAnyInfo() {
        // True when any about field is present or there is at least one activity; series,
        // organizations and ratings are not checked here.
        if (hasAboutInfo()) {
            return true;
        } else if (Utils.notEmpty(mFullInstructor.getActivities())) {
            return true;
        }

        return false;
    }

    private boolean shouldLoadFullInstructorData() {
        // Before loading, a new load starts unless a load request exists and is still running, so
        // resuming after a pause starts no duplicate. After loading, a reload happens only when a
        // bookmark request exists and has finished.
        if (mFullInstructor == null) {
            return mRequest == null || !GaloreAPI.isRequestOngoing(mRequest);
        } else {
            return mBookmarkRequest != null && !GaloreAPI.isRequestOngoing(mBookmarkRequest);
        }
    }

    private void resetActivity(Bundle savedInstanceState) {
        // Fetch supplied instructor
        mSuppliedInstructor = (Instructor) getIntent().getSerializableExtra("KEY_INSTRUCTOR");
        if (mSuppliedInstructor == null || mSuppliedInstructor.getId() == null) {
            // Every load needs the id, so a missing instructor or id is recorded and the screen
            // closes.
            FirebaseCrashlytics.getInstance().recordException(new Exception("No supplied instructor or instructor id"));
            finish();
            return;
        }

        // Check if we have stored instructor
        if (savedInstanceState != null) {
            // Restores the full record after rotation, so the screen shows it and onResume does
            // not reload it unless a bookmark request has finished.
            mFullInstructor = (Instructor) savedInstanceState.getSerializable("KEY_INSTRUCTOR");
        }

        // Bind data to layouts
        if (showSimpleUI()) {
            setContentView(R.layout.activity_instructor_simple);
        } else {
            setContentView(R.layout.activity_instructor_full);
        }
        mScreenAdapter = new InstructorAdapter();
        mScreenAdapter.onRestoreInstanceState(savedInstanceState);

        // Bind views
        ButterKnife.bind(this);

        // Setup UI
        setupHeader();
        if (!showSimpleUI()) {
            mStateLayout.setListener(this);
        }
        showBasicInstructorInfo();
        if (mFullInstructor != null) {
            showFullInstructorInfo();
        }
    }

    private boolean showSimpleUI() {
        // Decided only from the supplied instructor: simple when the name is empty or there are no
        // photos. Example: a name with an empty photo list gives true.
        return StringUtils.empty(mSuppliedInstructor.getName()) || Utils.empty(mSuppliedInstructor.getPhotos());
    }

    public Instructor getInstructor() {
        // Prefers the loaded record and falls back to the intent's instructor before loading.
        if (mFullInstructor != null) {
            return mFullInstructor;
        } else {
            return mSuppliedInstructor;
        }
    }

    private void setupHeader() {
        // Add toolbar back button
        setSupportActionBar(mToolbar);
        // The action bar title is cleared here; the simple layout sets it to the name later, and
        // the full layout shows the name in its own text views.
        setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The simple layout keeps a plain toolbar, with no header sizing and no scrim listener.
        if (showSimpleUI()) {
            return;
        }

        // Set appbar layout height to 1/3 of display's height
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        // Example: a display 1920 pixels tall gives a 640-pixel app bar, since integer division
        // drops any remainder.
        mAppBarLayout.getLayoutParams().height = height / 3;

        // Setup scrim listener
        setupScrimListener();
    }

    private void showBasicInstructorInfo() {
        Instructor instructor = getInstructor();

        // In the simple layout the name goes only to the action bar title.
        if (showSimpleUI()) {
            setTitle(instructor.getName());
            return;
        }

        // Title
        if (StringUtils.notEmpty(instructor.getName())) {
            mTitleTextView.setText(instructor.getName());
            mToolbarTitleTextView.setText(instructor.getName());
        }

        // Image
        if (Utils.notEmpty(instructor.getPhotos())) {
            // Only the first photo is shown, cropped to a circle; the white circle background is
            // set only after the image loads successfully.
            Picasso.get().load(PhotoUtils.url(instructor.getPhotos().get(0)))
                    .transform(new CircleTransform())
                    .into(mInstructorImageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            mInstructorImageView.setBackgroundResource(R.drawable.background_circle_white);
                        }

                        @Override
                        public void onError(Exception e) {
                        }

                        public void onError() {
                        }
                    });
        }
    }

    private void showFullInstructorInfo() {
        // Title
        if (showSimpleUI()) {
            setTitle(getInstructor().getName());
        }

        // The list is set up before the items are rebuilt, then the content state is shown and the
        // menu is invalidated so bookmark actions use the loaded record.
        setupRecyclerView();

        // Update UI
        mScreenAdapter.recreateItems();
        mStateLayout.setState(StateLayout.STATE_CONTENT);
        invalidateOptionsMenu();
    }

    private boolean hasAboutInfo() {
        // Any one of about text, link, phone, socials or in-business-since is enough; the same
        // test decides whether the adapter adds an AboutItem.
        if (StringUtils.notEmpty(mFullInstructor.getAbout())) {
            return true;
        } else if (StringUtils.notEmpty(mFullInstructor.getLink())) {
            return true;
        } else if (StringUtils.notEmpty(mFullInstructor.getPhone())) {
            return true;
        } else if (Utils.notEmpty(mFullInstructor.getSocials())) {
            return true;
        } else if (StringUtils.notEmpty(mFullInstructor.getInBusinessSince())) {
            return true;
        }

        return false;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // ADAPTER
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private class InstructorAdapter extends ListingWithEventsAdapter {
        /**
         * Items are added in display order: about, reviews, organization, then events, all of them
         * read from the full record.
         */
        @Override
        public void recreateItems() {
            if (mFullInstructor == null) {
                return;
            }

            // Instructor about
            if (hasAboutInfo()) {
                items.add(new AboutItem());
            }

            // Add review items
            if (mFullInstructor.getTotalRatings() != null && mFullInstructor.getTotalRatings() != 0) {
                if (mFullInstructor.getPositiveRatings() != null) {
                    items.add(new ScreenAdapter.ReviewsItem(InstructorListingActivity.this, mFullInstructor, mFullInstructor.getTotalRatings(), mFullInstructor.getPositiveRatings(), mFullInstructor.getReviews()));
                }
            }

            // Instructor organization
            if (Utils.notEmpty(mFullInstructor.getOrganizations())) {
                // Only the first organization in the list gets a row.
                items.add(new OrganizationItem(mFullInstructor.getOrganizations().get(0)));
            }

            // Add all activities and series
            List<Event> events = new ArrayList<>();
            if (mFullInstructor.getActivities() != null) {
                events.addAll(mFullInstructor.getActivities());
            }
            if (mFullInstructor.getSeries() != null) {
                events.addAll(mFullInstructor.getSeries());
            }

            // Sort series and activities together
            EventUtils.sortEventsByStartDate(events, null, false);

            // Create view models for each event (series or activity)
            for (Event event : events) {
                FeedEventCard eventModel = new FeedEventCard();
                eventModel.parse(event, null, false);
                this.events.add(eventModel);
            }

            // The events embedded in the record form page 1, whose second argument is true when
            // the list is empty or shorter than RESULTS_PER_PAGE. If RESULTS_PER_PAGE were 20, 7
            // events would give true and exactly 20 would give false.
            Page page = new Page(1, Utils.empty(events) || events.size() < RESULTS_PER_PAGE);
            pages.add(page);

            // Placed after the cards have been built from the activity and series lists above.
            mFullInstructor.clearEvents();

            super.recreateItems();
        }

        @Override
        protected LoadListingEventsRequest createNextPageRequest() {
            // Next-page requests are limited to this instructor by its id.
            LoadListingEventsRequest r = super.createNextPageRequest();
            r.setInstructorId(mFullInstructor.getId());
            return r;
        }
    }

    /**
     * List row for the instructor's first organization; tapping it opens that organization's
     * screen.
     */
    @ItemConfig(layoutResId = R.layout.item_instructor_organization)
    public class OrganizationItem extends BaseScreenAdapter.Item<OrganizationItemHolder> {
        Organization organization;

        public OrganizationItem(Organization organization) {
            this.organization = organization;
        }

        @Override
        public boolean shouldDrawDivider() {
            return false;
        }

        @Override
        public boolean isInsetDivider() {
            return true;
        }

        @Override
        public void bind(int position, OrganizationItemHolder holder) {
            holder.titleTextView.setText(organization.getName());
            // The in-business-since text is set only when the organization has a value.
            if (StringUtils.notEmpty(organization.getInBusinessSince())) {
                holder.inBusinessSinceTextView.setText(getString(R.string.in_businsess_since_x, organization.getInBusinessSince()));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new OrganizationListingActivity.ScreenBuilder(InstructorListingActivity.this, organization).start();
                }
            });
        }
    }

    public static class OrganizationItemHolder extends BaseScreenAdapter.ItemViewHolder {
        @BindView(R.id.titleTextView)
        TextView titleTextView;

        @BindView(R.id.inBusinessSinceTextView)
        TextView inBusinessSinceTextView;

        public OrganizationItemHolder(View itemView) {
            super(itemView);
        }
    }

    @ItemConfig(layoutResId = R.layout.item_instructor_about)
    public class AboutItem extends BaseScreenAdapter.Item<AboutItemHolder> {
        @Override
        public boolean shouldDrawDivider() {
            return false;
        }

        @Override
        public void bind(int position, AboutItemHolder holder) {
            // Reads mFullInstructor at bind time instead of holding its own copy.
            holder.aboutView.setData(mFullInstructor, null);

            // The socials view is shown and filled only when the instructor has socials; otherwise
            // it is removed from the layout.
            if (Utils.notEmpty(mFullInstructor.getSocials())) {
                holder.socialsView.setVisibility(View.VISIBLE);
                holder.socialsView.init(mFullInstructor.getSocials());
            } else {
                holder.socialsView.setVisibility(View.GONE);
            }
        }
    }

    public static class AboutItemHolder extends BaseScreenAdapter.ItemViewHolder {
        @BindView(R.id.aboutView)
        AboutView aboutView;

        @BindView(R.id.socialsView)
        SocialsView socialsView;

        public AboutItemHolder(View itemView) {
            super(itemView);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // SCREEN BUILDER
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity, Instructor instructor) {
            super(activity, InstructorListingActivity.class);
            // Stored under the same key that resetActivity reads; an instructor without an id
            // makes the screen close right away.
            this.intent.putExtra("KEY_INSTRUCTOR", instructor);
        }

        @Override
        protected void analytics() {
            // Records a named analytics event when the screen is started through this builder.
            MixpanelUtils.create().track("Instructor Detail View");
        }
    }
}
