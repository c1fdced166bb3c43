/*
 * Shows a screen where the user rates an item with thumbs down or up, adds an optional comment and
 * submits it. onCreate reads the item from the launching intent, restores or seeds the rating, and
 * showData fills the header with text and either a cover image or a venue map. The rating lives in
 * mThumbsDownOrUp and is shared by the click handlers, showThumbs, state saving and submission.
 * Each lifecycle callback is passed on to the MapView when Play services are available. Submitting
 * sends the request, hands the updated review back to the caller and closes the screen.
 */
package com.renlebex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.Instructor;
import com.renlebex.model.Organization;
import com.renlebex.model.Reservation;
import com.renlebex.model.Review;
import com.renlebex.model.Venue;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.SubmitReviewRequest;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.ResUtils;
import com.renlebex.util.Reviewable;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

public class BaseReviewActivity extends BaseActivity {
  /**
   * Bundle key under which the current rating survives recreation of the activity.
   */
  public static final String KEY_THUMBS_FLAG = "KEY_THUMBS_FLAG";

  @BindView(R.id.titleTextView) TextView mTitleTextView;
  @BindView(R.id.eventDateAndTimeTextView) TextView mEventDateAndTimeTextView;
  @BindView(R.id.organizationTextView) TextView mOrganizationTextView;
  @BindView(R.id.imageView) ImageView mImageView;
  @BindView(R.id.mapView) MapView mMapView;
  @BindView(R.id.thumbsDownImageView) ImageView mThumbsDownImageView;
  @BindView(R.id.thumbsUpImageView) ImageView mThumbsUpImageView;
  @BindView(R.id.informationViewGroup) ViewGroup mInformationViewGroup;
  @BindView(R.id.scrollView) ScrollView mScrollView;
  @BindView(R.id.scrollViewChild) ViewGroup mScrollViewChild;
  @BindView(R.id.imageFrame) ViewGroup mImageViewGroup;
  @BindView(R.id.commentsTextInputEditText) EditText mCommentsTextInputEditText;
  @BindView(R.id.skipButton) Button mSkipButton;

  /**
   * The item under review; it is non-null after onCreate passes its check, because otherwise the
   * activity finishes before anything reads it.
   */
  Reviewable mReviewable;
  /**
   * -1 means no choice yet, 0 thumbs down and 1 thumbs up; submitting with -1 asks the user first.
   */
  int mThumbsDownOrUp = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_review);
    ButterKnife.bind(this);

    mReviewable = (Reviewable) getIntent().getSerializableExtra("KEY_REVIEWABLE");

    // A missing item is reported to Crashlytics and the screen closes before any view is filled,
    // since showData and every handler read mReviewable.
    if (mReviewable == null) {
      FirebaseCrashlytics.getInstance().recordException(
          new Exception("No supplied galore object to be reviewed"));

      finish();
      return;
    }

    // After recreation only the saved rating is restored; the stored review seeds the comment and
    // rating only on first creation, so it cannot overwrite a choice the user made before a
    // rotation.
    if (savedInstanceState != null) {
      mThumbsDownOrUp = savedInstanceState.getInt(KEY_THUMBS_FLAG, -1);
    } else {
      Review review = mReviewable.getReview();

      if (review != null) {
        mCommentsTextInputEditText.setText(review.getBody());
        mThumbsDownOrUp = review.getRating();
      }
    }

    showData();

    // The listener waits until layout has measured the scroll view before deciding whether the
    // image frame can stay.
    mScrollView.getViewTreeObserver()
        .addOnGlobalLayoutListener(mOnGlobalLayoutListener);

    // The ReviewActivity subclass labels the skip button "close"; either label still only finishes
    // the activity.
    if (this instanceof ReviewActivity) {
      mSkipButton.setText(R.string.close);
    }

    // A MapView must receive the activity's lifecycle calls; they are forwarded only when Play
    // services are available, which is the same check showData uses before showing the map.
    if (isMapViewSupported()) {
      mMapView.onCreate(savedInstanceState);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    if (isMapViewSupported()) {
      mMapView.onStart();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (isMapViewSupported()) {
      mMapView.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    if (isMapViewSupported()) {
      mMapView.onPause();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();

    if (isMapViewSupported()) {
      mMapView.onStop();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (isMapViewSupported()) {
      mMapView.onDestroy();
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (isMapViewSupported()) {
      mMapView.onSaveInstanceState(outState);
    }
    // Written after the map state and read back in onCreate, with -1 as the default.
    outState.putInt(KEY_THUMBS_FLAG, mThumbsDownOrUp);
  }

  /**
   * Choosing a thumb overwrites any earlier rating and re-tints both icons.
   */
  @OnClick(R.id.thumbsDownImageView)
  public void thumbsDownImageView_OnClick() {
    mThumbsDownOrUp = 0;
    showThumbs();
  }

  @OnClick(R.id.thumbsUpImageView)
  public void thumbsUpImageView_OnClick() {
    mThumbsDownOrUp = 1;
    showThumbs();
  }

  @OnFocusChange(R.id.commentsTextInputEditText)
  public void commentsTextInputEditText_OnFocusChange(boolean hasFocus) {
    // Only gaining focus reacts: the information header fades out over 300 ms and is then removed
    // from layout. Losing focus does not bring it back.
    if (hasFocus) {
      AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
      alphaAnimation.setDuration(300);
      alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {

        }

        @Override public void onAnimationEnd(Animation animation) {
          mInformationViewGroup.setVisibility(View.GONE);
        }

        @Override public void onAnimationRepeat(Animation animation) {

        }
      });
      mInformationViewGroup.startAnimation(alphaAnimation);
    }
  }

  @OnClick(R.id.submitButton)
  public void submitButton_OnClick() {
    // With no rating, a dialog repeats the title and offers thumbs up (positive) and thumbs down
    // (negative). Each button sets the rating and calls this method again, which then takes the
    // submit branch. Dismissing the dialog submits nothing.
    if (mThumbsDownOrUp == -1) {
      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
      alertDialogBuilder.setMessage(mTitleTextView.getText());
      alertDialogBuilder.setPositiveButton(R.string.thumbs_up, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          mThumbsDownOrUp = 1;

          submitButton_OnClick();
        }
      });
      alertDialogBuilder.setNegativeButton(R.string.thumbs_down, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          mThumbsDownOrUp = 0;

          submitButton_OnClick();
        }
      });

      alertDialogBuilder.show();
    } else {
      // The request carries the item, the chosen rating and the current comment text.
      GaloreAPI.execute(new SubmitReviewRequest(mReviewable,
          mThumbsDownOrUp, mCommentsTextInputEditText.getText().toString()));

      // The review handed back reuses the item's existing review when there is one, otherwise a
      // new one, filled with the same rating and text that were sent.
      Review review = mReviewable.getReview();

      if (review == null) {
        review = new Review();
      }

      review.setRating(mThumbsDownOrUp);
      review.setBody(mCommentsTextInputEditText.getText().toString());

      Intent returnData = new Intent();
      returnData.putExtra("KEY_REVIEW", review);

      // The caller receives the review under "KEY_REVIEW" with RESULT_OK; the skip button finishes
      // without setting a result.
      setResult(RESULT_OK, returnData);

      finish();
      AlertUtils.showShortToast(R.string.thanks);
    }
  }

  @OnClick(R.id.skipButton)
  public void skipButton_OnClick() {
    finish();
  }

  private boolean isMapViewSupported() {
    return Utils.isGooglePlayServicesAvailable(this);
  }

  /**
   * Picks the event to ask about: the series when the reservation has one, otherwise the last
   * entry of its activities. For example, activities [A, B, C] give C. Returns null for a null
   * reservation or an empty activities list.
   */
  @Nullable public static Event getEventToAskReviewFor(Reservation reservation) {
    if (reservation == null) {
      return null;
    } else if (reservation.getSeries() != null) {
      return reservation.getSeries();
    } else if (Utils.empty(reservation.getActivities())) {
      return null;
    } else {
      return reservation.getActivities().get(reservation.getActivities().size() - 1);
    }
  }

  /**
   * Fills the header according to the item's type. A Reservation shows the event title, date and
   * organizer name, hiding either line when its text is empty. Organization, Instructor and Venue
   * show only a name-based title. A venue's image is the medium URL of its first photo.
   */
  private void showData() {
    String cardImageThumbUrl = null;
    if (mReviewable instanceof Reservation) {
      Event event = getEventToAskReviewFor((Reservation) mReviewable);

      mTitleTextView.setText(getString(R.string.how_was_x_question_mark, event.getTitle()));

      String dateAndTimeText = FormattingUtils.formatEventDate(event, false);

      if (StringUtils.notEmpty(dateAndTimeText)) {
        mEventDateAndTimeTextView.setText(dateAndTimeText);
      } else {
        mEventDateAndTimeTextView.setVisibility(View.GONE);
      }

      String venueName = event.getOrganizationOrProviderName();

      if (StringUtils.notEmpty(venueName)) {
        mOrganizationTextView.setText(venueName);
      } else {
        mOrganizationTextView.setVisibility(View.GONE);
      }

      cardImageThumbUrl = event.getCoverPhotoUrl();
    } else if (mReviewable instanceof Organization) {
      Organization organization = (Organization) mReviewable;

      mTitleTextView.setText(getString(R.string.review_x, organization.getName()));
      mEventDateAndTimeTextView.setVisibility(View.GONE);
      mOrganizationTextView.setVisibility(View.GONE);
      cardImageThumbUrl = organization.getCoverPhotoUrl();
    } else if (mReviewable instanceof Instructor) {
      Instructor instructor = (Instructor) mReviewable;

      mTitleTextView.setText(getString(R.string.review_x, instructor.getName()));
      mEventDateAndTimeTextView.setVisibility(View.GONE);
      mOrganizationTextView.setVisibility(View.GONE);
      cardImageThumbUrl = instructor.getCoverPhotoUrl();
    } else if (mReviewable instanceof Venue) {
      Venue venue = (Venue) mReviewable;

      mTitleTextView.setText(getString(R.string.review_x, venue.getName()));
      mEventDateAndTimeTextView.setVisibility(View.GONE);
      mOrganizationTextView.setVisibility(View.GONE);
      if (BaseUtils.notEmpty(venue.getPhotos())) {
        cardImageThumbUrl = venue.getPhotos().get(0).getMediumUrl();
      }
    }

    // A non-empty image URL takes precedence over the map. The map appears only when there is no
    // image, Play services are available and the item has coordinates; otherwise both the image
    // and the map are hidden.
    if (StringUtils.notEmpty(cardImageThumbUrl)) {
      mMapView.setVisibility(View.GONE);
      mImageView.setVisibility(View.VISIBLE);

      Picasso.get()
          .load(cardImageThumbUrl)
          .into(mImageView);
    } else {
      mImageView.setVisibility(View.GONE);

      if (isMapViewSupported() && reviewableCoordinates() != null) {
        mMapView.setVisibility(View.VISIBLE);

        final LatLng coordinates = reviewableCoordinates();

        // Once the map is ready, it centers on the point, adds a marker there and turns off the
        // map toolbar.
        mMapView.getMapAsync(new OnMapReadyCallback() {
          @Override
          public void onMapReady(GoogleMap googleMap) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(coordinates));
            mMapView.setClickable(true);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(coordinates);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_dark_24dp));

            googleMap.addMarker(markerOptions);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
          }
        });
      } else {
        mMapView.setVisibility(View.GONE);
      }
    }

    // Applies the tint for a rating that was restored or seeded in onCreate.
    showThumbs();
  }

  /**
   * Both icons are first reset to gray and then only the selected one is tinted: 0 turns thumbs
   * down red, 1 turns thumbs up green, and -1 leaves both gray.
   */
  private void showThumbs() {
    mThumbsDownImageView.setImageDrawable(ResUtils.tintedDrawable(mThumbsDownImageView.getDrawable(),
        ResUtils.getColor(R.color.purchase_panel_gray, this)));
    mThumbsUpImageView.setImageDrawable(ResUtils.tintedDrawable(mThumbsUpImageView.getDrawable(),
        ResUtils.getColor(R.color.purchase_panel_gray, this)));

    if (mThumbsDownOrUp == 0) {
      mThumbsDownImageView.setImageDrawable(ResUtils.tintedDrawable(mThumbsDownImageView.getDrawable(),
          ResUtils.getColor(R.color.styleguide_red, this)));
    }

    if (mThumbsDownOrUp == 1) {
      mThumbsUpImageView.setImageDrawable(ResUtils.tintedDrawable(mThumbsUpImageView.getDrawable(),
          ResUtils.getColor(R.color.styleguide_green_shiso, this)));
    }
  }

  /**
   * Only a Venue that has coordinates yields a point; every other case returns null, so no map is
   * shown.
   */
  @Nullable private LatLng reviewableCoordinates() {
    if (mReviewable instanceof Venue) {
      Venue venue = (Venue) mReviewable;

      if (venue.hasCoordinates()) {
        return new LatLng(venue.getLatitude(), venue.getLongitude());
      }
    }

    return null;
  }

  // Hides the image once laid out if the content is taller than the scroll view.
  private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      int scrollViewHeight = mScrollView.getHeight();
      int scrollViewChildHeight = mScrollViewChild.getHeight();

      // Heights stay 0 until the views are measured; returning here keeps the listener attached
      // for the next layout pass.
      if (scrollViewHeight == 0 || scrollViewChildHeight == 0) {
        return;
      }

      // For example, a scroll view of 800 px holding content of 1000 px hides the image frame,
      // while content of 600 px keeps it.
      if (scrollViewChildHeight > scrollViewHeight) {
        mImageViewGroup.setVisibility(View.GONE);
      }

      // Removing the listener after the first measured pass makes the check run only once.
      mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }
  };
}
