/*
 * Defines reusable list rows for screen-specific adapters built on BaseScreenAdapter. Each row
 * pairs an Item and an ItemViewHolder: the @ItemConfig annotation names the layout, the holder
 * binds its views by id with @BindView, and the item's bind copies its data into the holder. Rows
 * cover feed events, instructors, a two-review summary, section headers, subheaders and full event
 * cards. Click listeners open EventListingActivity, InstructorListingActivity or ReviewsActivity.
 * Divider behavior is decided per item through shouldDrawDivider and isInsetDivider, and
 * FeedEventItem asks the owning adapter what the next item is.
 */
package com.renlebex.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.Instructor;
import com.renlebex.model.Review;
import com.renlebex.ui.EventListingActivity;
import com.renlebex.ui.InstructorListingActivity;
import com.renlebex.ui.ReviewsActivity;
import com.renlebex.ui.views.AvatarView;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

/**
 * Super class for all screen-specific adapters.
 */
public abstract class ScreenAdapter extends BaseScreenAdapter {

    /////////////////////
    // FeedEventItem
    /////////////////////

    @ItemConfig(layoutResId = R.layout.item_reusable_event)
    public static class FeedEventItem extends BaseScreenAdapter.Item<FeedEventItemHolder> {
        /**
         * The card supplies every text and the Event that is opened on click. The adapter
         * reference is kept only for the divider check.
         */
        FeedEventCard feedEventCard;
        Activity uiActivity;
        ScreenAdapter screenAdapter;

        public FeedEventItem(FeedEventCard feedEventCard, Activity uiActivity, ScreenAdapter screenAdapter){
            this.feedEventCard = feedEventCard;
            this.uiActivity = uiActivity;
            this.screenAdapter = screenAdapter;
        }

        @Override
        public void bind(int pos, FeedEventItemHolder holder) {
            // A non-empty series/package line replaces the date and time. Otherwise the date and
            // time are joined with " | ".
            holder.titleTextView.setText(feedEventCard.getEventTitle());
            if(StringUtils.notEmpty(feedEventCard.getSeriesPackageLine())){
                holder.dateTimeTextView.setText(feedEventCard.getSeriesPackageLine());
            }else {
                holder.dateTimeTextView.setText(
                        StringUtils.concatenate(
                                " | ",
                                feedEventCard.getDate(),
                                feedEventCard.getTime()));
            }

            // This row uses only the card's hidden flag to pick the location label. It does not
            // check whether the user is attending, unlike EventCardItemHolder.setVenue.
            if(feedEventCard.isLocationHidden()){
                holder.locationTextView.setText(feedEventCard.getHiddenLocationLabel());
            }else{
                holder.locationTextView.setText(feedEventCard.getFullLocationLabel());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The captured uiActivity is used to start the listing, not the view's
                    // context.
                    new EventListingActivity.ScreenBuilder(uiActivity, feedEventCard.getEvent()).start();
                }
            });

        }

        /**
         * The divider between event rows is inset rather than drawn full width.
         */
        @Override
        public boolean isInsetDivider() {
            return true;
        }

        /**
         * A divider is drawn only when the following item is also a FeedEventItem. So a run of
         * three event rows gets two dividers, and none is drawn after the last one.
         */
        @Override
        public boolean shouldDrawDivider() {
            //Draw a divider if the next item is also Event item.
            if(screenAdapter.isNextItemOfType(this, FeedEventItem.class)){
               return true;
            }
            return false;
        }
    }

    public static class FeedEventItemHolder extends BaseScreenAdapter.ItemViewHolder{
        @BindView(R.id.titleTextView) TextView titleTextView;
        @BindView(R.id.dateTimeTextView) TextView dateTimeTextView;
        @BindView(R.id.locationTextView) TextView locationTextView;

        public FeedEventItemHolder(View itemView) { super(itemView); }
    }

    /////////////////////
    // InstructorItem
    /////////////////////

    @ItemConfig(layoutResId = R.layout.item_reusable_instructor)
    public static class InstructorItem extends BaseScreenAdapter.Item<InstructorItemHolder> {
        /**
         * Holds the instructor shown by name and avatar and passed to InstructorListingActivity on
         * click.
         */
        Instructor instructor;
        Activity uiActivity;

        public InstructorItem(Instructor instructor, Activity uiActivity){
            this.instructor = instructor;
            this.uiActivity = uiActivity;
        }

        @Override
        public void bind(int pos, InstructorItemHolder holder) {
            holder.instructorNameTextView.setText(instructor.getName());
            // The no-argument Builder is used here, so no color manager is shared with other rows.
            new AvatarHelper.Builder()
                    .set(instructor)
                    .show(holder.instructorAvatarView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new InstructorListingActivity.ScreenBuilder(uiActivity, instructor).start();
                }
            });
        }

        /**
         * Instructor rows never draw a divider.
         */
        @Override
        public boolean shouldDrawDivider() {
            return false;
        }

    }

    public static class InstructorItemHolder extends BaseScreenAdapter.ItemViewHolder{
        @BindView(R.id.instructorAvatarView) AvatarView instructorAvatarView;
        @BindView(R.id.instructorNameTextView) TextView instructorNameTextView;
        public InstructorItemHolder(View itemView) { super(itemView); }
    }

    /////////////////////
    // ReviewsItem
    /////////////////////

    @ItemConfig(layoutResId = R.layout.item_reusable_review)
    public class ReviewsItem extends BaseScreenAdapter.Item<ReviewsItemHolder> {
        /**
         * This is a non-static inner class, so each ReviewsItem must be created through a
         * ScreenAdapter instance.
         */
        Activity uiActivity;
        Reviewable reviewable;
        /**
         * totalRatings and positiveRatings are passed in separately from the reviews list. They
         * drive the percentage text and the show-all button, not how many review boxes are filled.
         */
        int totalRatings;
        int positiveRatings;
        List<Review> reviews;

        /**
         * This limit is read only by showMoreButton, while showReviews always has exactly two
         * fixed boxes to fill.
         */
        int NUMBER_OF_REVIEWS_SHOWN_ON_LISTING = 2;

        /**
         * One color manager per item is shared by both review avatars in this row.
         */
        AvatarHelper.ColorManager avatarColorManager = new AvatarHelper.ColorManager();

        public ReviewsItem(Activity uiActivity, Reviewable reviewable, int totalRatings, int positiveRatings, List<Review> reviews){
            this.uiActivity = uiActivity;
            this.reviewable = reviewable;
            this.totalRatings = totalRatings;
            this.positiveRatings = positiveRatings;
            this.reviews = reviews;
        }

        /**
         * Steps run in this order: summary text, up to two review boxes, then the show-all button.
         */
        @Override
        public void bind(int pos, ReviewsItemHolder holder) {
            showOveralRating(holder);
            showReviews(holder);
            showMoreButton(holder);
        }

        /**
         * Shows the percentage of positive ratings out of the total number of reviews.
         */
        private void showOveralRating(ReviewsItemHolder holder){
            String associationTypeLabel = reviewable.getName();
            // The percentage is computed in floating point and truncated by the int cast. For 2
            // positive out of 3, 66.67 becomes 66, which is shown as "66%".
            int positivePercentage = (int)((positiveRatings * 100.0) / (double) totalRatings);
            String reviewDetailsString;
            // A single rating uses the singular string with no count argument. Any other total
            // uses the plural string, which also takes totalRatings.
            if(totalRatings == 1){
                reviewDetailsString = StringUtils.get(R.string.x_positive_out_of_one_review_for_events_with_z,
                        positivePercentage+"%", associationTypeLabel);
            }else {
                reviewDetailsString = StringUtils.get(R.string.x_positive_out_of_y_reviews_for_events_with_z,
                        positivePercentage + "%", totalRatings, associationTypeLabel);
            }
            holder.overalRatingTextView.setText(reviewDetailsString);
        }

        /**
         * Binds the first two reviews into boxes, or hides boxes with no review left over.
         */
        private void showReviews(ReviewsItemHolder holder){
            // Box one shows reviews.get(0) and box two shows reviews.get(1). Any later reviews are
            // ignored, and an unused box is set to GONE so it takes no space.
            if(Utils.notEmpty(reviews)){
                if(reviews.size() >= 1){
                    Review review = reviews.get(0);
                    showReview(review, holder.review1ViewGroup);
                    holder.review1ViewGroup.setVisibility(View.VISIBLE);
                }else{
                    holder.review1ViewGroup.setVisibility(View.GONE);
                }
                if(reviews.size() >= 2){
                    Review review = reviews.get(1);
                    showReview(review, holder.review2ViewGroup);
                    holder.review2ViewGroup.setVisibility(View.VISIBLE);
                }else{
                    holder.review2ViewGroup.setVisibility(View.GONE);
                }
            }else {
                holder.review1ViewGroup.setVisibility(View.GONE);
                holder.review2ViewGroup.setVisibility(View.GONE);
            }
        }

        /**
         * The box is searched by child ids, so both review boxes must contain the same set of ids.
         */
        private void showReview(Review review, View reviewViewGroup){
            AvatarView reviewerAvatarView = reviewViewGroup.findViewById(R.id.reviewerAvatarView);
            new AvatarHelper.Builder(avatarColorManager)
                    .set(review.getUser())
                    .show(reviewerAvatarView);

            TextView revieweeNameTextView = reviewViewGroup.findViewById(R.id.revieweeNameTextView);
            // INVISIBLE rather than GONE keeps each missing field's space, so the box layout does
            // not shift between reviews.
            if(review.getUser() != null) {
                revieweeNameTextView.setText(review.getUser().getName());
                revieweeNameTextView.setVisibility(View.VISIBLE);
            }else{
                revieweeNameTextView.setVisibility(View.INVISIBLE);
            }

            TextView reviewSubtitleTextView = reviewViewGroup.findViewById(R.id.reviewSubtitleTextView);
            if(StringUtils.notEmpty(review.getSubtitle())) {
                reviewSubtitleTextView.setText(review.getSubtitle());
                reviewSubtitleTextView.setVisibility(View.VISIBLE);
            }else{
                reviewSubtitleTextView.setVisibility(View.INVISIBLE);
            }

            TextView quoteTextView = reviewViewGroup.findViewById(R.id.quoteTextView);
            if(StringUtils.notEmpty(review.getBody())) {
                // The body is wrapped in literal double quotes before display.
                quoteTextView.setText("\"" + review.getBody() + "\"");
                quoteTextView.setVisibility(View.VISIBLE);
            }else{
                quoteTextView.setVisibility(View.INVISIBLE);
            }

            TextView reviewDateTextView = reviewViewGroup.findViewById(R.id.reviewDateTextView);
            Date reviewDate = review.getCreated();
            if(reviewDate != null){
                // A review from the current year shows only the month name and day. An older one
                // adds the year.
                if(DateTimeUtils.isThisYear(reviewDate)){
                    reviewDateTextView.setText(DateTimeUtils.format("MMMM d", reviewDate));
                }else{
                    reviewDateTextView.setText(DateTimeUtils.format("MMMM d, yyyy", reviewDate));
                }
                reviewDateTextView.setVisibility(View.VISIBLE);
            }else{
                reviewDateTextView.setVisibility(View.INVISIBLE);
            }

            ImageView ratingImageView = reviewViewGroup.findViewById(R.id.ratingImageView);
            // Only a rating of exactly 0 shows the red thumbs-down. Every other value shows the
            // green thumbs-up.
            if(review.getRating() == 0){
                ratingImageView.setImageDrawable(ResUtils.tintedDrawable(R.drawable.ic_thumb_down_48dp, R.color.styleguide_red));
            }else{
                ratingImageView.setImageDrawable(ResUtils.tintedDrawable(R.drawable.ic_thumb_up_48dp, R.color.styleguide_green_shiso));
            }
        }

        private void showMoreButton(final ReviewsItemHolder holder){
            // The button is shown when totalRatings is above 2, for example 3 ratings with two
            // boxes filled. It opens ReviewsActivity for the same reviewable.
            if(totalRatings > NUMBER_OF_REVIEWS_SHOWN_ON_LISTING) {
                holder.showAllReviewsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ReviewsActivity.ScreenBuilder(uiActivity, reviewable).start();
                    }
                });
                holder.showAllReviewsButton.setVisibility(View.VISIBLE);
            }else{
                // The button is set to GONE in the other case, so a recycled holder does not keep
                // a visible button from an earlier bind.
                holder.showAllReviewsButton.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldDrawDivider() {
            return false;
        }

    }

    public static class ReviewsItemHolder extends BaseScreenAdapter.ItemViewHolder{
        @BindView(R.id.overalRatingTextView) TextView overalRatingTextView;
        @BindView(R.id.review1ViewGroup) ViewGroup review1ViewGroup;
        @BindView(R.id.review2ViewGroup) ViewGroup review2ViewGroup;
        @BindView(R.id.showAllReviewsButton) Button showAllReviewsButton;
        public ReviewsItemHolder(View itemView) { super(itemView); }
    }

    //////////////////////////
    // ListingSimpleSection
    //////////////////////////

    /**
     * A standard header with 1 line of text.
     */
    @ItemConfig(layoutResId = R.layout.item_listing_reusable_simple_section)
    public static abstract class ListingSimpleSectionItem extends BaseScreenAdapter.Item<ListingSimpleSectionItemHolder> {
        /**
         * The class is abstract and gives no bind, so each subclass fills the public textView and
         * subheaderTextView fields itself.
         */
        @Override
        public boolean shouldDrawDivider() {
            return false;
        }
    }

    public static class ListingSimpleSectionItemHolder extends BaseScreenAdapter.ItemViewHolder{
        /**
         * These fields are public so that subclasses outside this file can set the header texts.
         */
        @BindView(R.id.textView) public TextView textView;
        @BindView(R.id.subheaderTextView) public TextView subheaderTextView;
        public ListingSimpleSectionItemHolder(View itemView) { super(itemView); }
    }
    


    //////////////////////////
    // ListingSubheader
    //////////////////////////

    /**
     * A standard header with 1 line of text.
     */
    @ItemConfig(layoutResId = R.layout.item_listing_subheader)
    public class ListingSubheaderItem extends BaseScreenAdapter.Item<ListingSubheaderItemItemHolder> {
        /**
         * The text is set unchanged on the subheader view, and this row draws no divider.
         */
        String text;
        public ListingSubheaderItem(String text){
            this.text = text;
        }
        public void bind(int pos, ListingSubheaderItemItemHolder holder) {
            holder.subHeaderTextView.setText(text);
        }
        @Override
        public boolean shouldDrawDivider() {
            return false;
        }
    }

    public static class ListingSubheaderItemItemHolder extends BaseScreenAdapter.ItemViewHolder{
        @BindView(R.id.subheaderTextView) TextView subHeaderTextView;
        public ListingSubheaderItemItemHolder(View itemView) { super(itemView); }
    }


    //////////////////////////////
    // FeedCard -> EventCardItem
    //////////////////////////////

    @ItemConfig(layoutResId = R.layout.card_event)
    public class EventCardItem extends BaseScreenAdapter.Item<EventCardItemHolder> {

        FeedEventCard eventCard;

        public EventCardItem(FeedEventCard eventCard){
            this.eventCard = eventCard;
        }

        /**
         * The card is exposed so that code outside the row can find which event this item shows.
         */
        public FeedEventCard getEventCard() {  return eventCard; }

        @Override
        public void bind(int pos, EventCardItemHolder holder) {
            // All binding work is in the holder, so the holder can be bound directly from a
            // FeedEventCard without an item.
            holder.bind(eventCard);
        }
    }

    public static class EventCardItemHolder extends BaseScreenAdapter.ItemViewHolder{

        /**
         * These fields are public, matching the public bind and the other row holders.
         */
        @BindView(R.id.timeTextView) public TextView timeTextView;
        @BindView(R.id.dateTextView) public TextView dateTextView;
        @BindView(R.id.titleTextView) public TextView titleTextView;
        @BindView(R.id.providerTextView) public TextView providerTextView;
        @BindView(R.id.locationTextView) public TextView locationTextView;
        @BindView(R.id.priceTextView) public TextView priceTextView;
        @BindView(R.id.notesTextView) public TextView notesTextView;
        @BindView(R.id.imageView) public ImageView imageView;
        @BindView(R.id.attendanceFrameLayout) public FrameLayout attendanceFrameLayout;
        @BindView(R.id.attendanceImageView) public ImageView attendanceImageView;

        public EventCardItemHolder(View itemView){
            super(itemView);
        }

        /**
         * Every view is set on each bind, including visibility in both branches, because a
         * recycled holder still has the previous card's state.
         */
        public void bind(final FeedEventCard eventCard){
            titleTextView.setText(eventCard.getEventTitle());
            dateTextView.setText(eventCard.getDate());
            timeTextView.setText(eventCard.getTime());
            setEventNotes(eventCard);

            if(StringUtils.notEmpty(eventCard.getProvider())) {
                providerTextView.setText(eventCard.getProvider());
                providerTextView.setVisibility(View.VISIBLE);
            }else{
                providerTextView.setVisibility(View.GONE);
            }

            setVenue(eventCard);
            setAttendanceIndicator(eventCard);
            setPrice(eventCard);

            setImage(eventCard);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Event event = eventCard.getEvent();
                    // The click casts the view's context to Activity, so this holder must be
                    // placed in a view hierarchy whose context is an Activity.
                    new EventListingActivity.ScreenBuilder((Activity)itemView.getContext(), event).start();
                }
            });
        }

        /**
         * Fetches and sets the appropriate note on the event notes text view.
         */
        private void setEventNotes(final FeedEventCard eventCard){
            // The notes go in a fixed order: age, camp, class, drop-in, waitlist, then spots left.
            // Each later note is added only when non-empty, after a " | " separator added through
            // appendIfNotEmpty.
            String ageNote = eventCard.getAgeNote();
            String campNote = eventCard.getCampNote();
            String classNote = eventCard.getClassNote();
            String dropInAvailableNote = eventCard.getDropInAvailableNote();
            String waitlistNote = eventCard.getWaitlistNote();
            String spotsLeftNote = eventCard.getSpotsLeftNote();
            SpannableUtils spannableUtils = SpannableUtils.create(itemView.getContext());

            spannableUtils.append(ageNote);
            if(StringUtils.notEmpty(campNote)) {
                spannableUtils.appendIfNotEmpty(" | ");
                // Camp and class notes are blue, drop-in is teal, waitlist is yellow and spots
                // left is red. For age, camp and waitlist notes this gives text like "age | camp |
                // waitlist" in plain, blue and yellow.
                spannableUtils.append(campNote, SpannableUtils.BLUE_COLOR);
            }
            if(StringUtils.notEmpty(classNote)) {
                spannableUtils.appendIfNotEmpty(" | ");
                spannableUtils.append(classNote, SpannableUtils.BLUE_COLOR);
            }
            if(StringUtils.notEmpty(dropInAvailableNote)){
                spannableUtils.appendIfNotEmpty(" | ");
                spannableUtils.append(dropInAvailableNote, SpannableUtils.CARE_TEAL_TEXT_LINK_COLOR);
            }
            if(StringUtils.notEmpty(waitlistNote)){
                spannableUtils.appendIfNotEmpty(" | ");
                spannableUtils.append(waitlistNote, SpannableUtils.YELLOW_COLOR);
            }
            if(StringUtils.notEmpty(spotsLeftNote)){
                spannableUtils.appendIfNotEmpty(" | ");
                spannableUtils.append(spotsLeftNote, SpannableUtils.RED_COLOR);
            }
            // The built text is applied to the view only once, after all parts have been appended.
            spannableUtils.set(notesTextView);
        }

        private void setPrice(final FeedEventCard eventCard){
            // Both colors are resolved from theme attributes: primary text for the current price
            // and hint color for a struck-through price. The card decides how to use them.
            int normalColor = ResUtils.resolveColor(android.R.attr.textColorPrimary, itemView.getContext());
            int linethroughcolor = ResUtils.resolveColor(android.R.attr.textColorHint, itemView.getContext());
            eventCard.setPriceOnTextView(priceTextView, normalColor, linethroughcolor);
        }

        private void setAttendanceIndicator(FeedEventCard eventCard){
            // A held reservation is checked before the waitlist, so a user with both sees the
            // green check and not the hourglass.
            if(UserLocalData.userHoldsReservationFor(eventCard.getEvent())){
                //User is attending.
                attendanceFrameLayout.setVisibility(View.VISIBLE);
                attendanceFrameLayout.setBackgroundResource(R.drawable.background_circle_attendance_green);
                attendanceImageView.setImageResource(R.drawable.ic_check_24dp);
                // The icon size is set in both branches, 16dp for the check and 12dp for the
                // hourglass, because the layout params of a recycled view keep the last size
                // written.
                attendanceImageView.getLayoutParams().width = Utils.dpToPx(itemView.getContext(), 16);
                attendanceImageView.getLayoutParams().height = Utils.dpToPx(itemView.getContext(), 16);
                
            }else if(UserLocalData.isUserOnWaitlist(eventCard.getEvent())){
                //User is on waitlist for event.
                attendanceFrameLayout.setVisibility(View.VISIBLE);
                attendanceFrameLayout.setBackgroundResource(R.drawable.background_circle_attendance_yellow);
                attendanceImageView.setImageResource(R.drawable.ic_hourglass_full_24dp);
                attendanceImageView.getLayoutParams().width = Utils.dpToPx(itemView.getContext(), 12);
                attendanceImageView.getLayoutParams().height = Utils.dpToPx(itemView.getContext(), 12);
            }else{
                // With neither a reservation nor a waitlist entry, the whole indicator is set to
                // GONE.
                attendanceFrameLayout.setVisibility(View.GONE);
            }
        }

        /**
         * The full location is shown when the card does not hide it or when the user is attending.
         * Otherwise the hidden label is shown.
         */
        private void setVenue(FeedEventCard eventCard){
            //Set the location (or venue) string.
            if(!eventCard.isLocationHidden() ||
                    UserLocalData.isUserAttending(eventCard.getEvent())){
                locationTextView.setText(eventCard.getFullLocationLabel());
            }else{
                locationTextView.setText(eventCard.getHiddenLocationLabel());
            }
        }

        private void setImage(final FeedEventCard eventCard){
            // Canceling the pending Picasso request and clearing the drawable stop a recycled view
            // from briefly showing, or later receiving, the previous card's image.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(null);
            String imageUrl = eventCard.getImageUrl();
            // Visibility is changed only when a URL is present. With an empty URL the view keeps
            // its earlier visibility and shows no drawable.
            if(StringUtils.notEmpty(imageUrl)){
                imageView.setVisibility(View.VISIBLE);
                Picasso.get().load(imageUrl).into(imageView);
            }
        }
    }
}
