/*
 * Shows the user's profile as a RecyclerView list: a header with name, contact details and photo,
 * the user's kids, their caregivers, and five notification switches. Every change is sent with
 * GaloreAPI.execute, tracked in mOngoingRequests, and answered through EventBus handlers that
 * accept a response or error only when its request is tracked. The handlers update mUser and
 * rebind the affected rows. The rows read mUser and mOngoingRequests when they bind, so every
 * state change must be followed by a notify call on mScreenAdapter. Child screens report back
 * through onActivityResult, and results they already finished are replayed by mResultRunnable
 * after the next resume.
 */
package com.renlebex.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.Caregiver;
import com.renlebex.model.Kid;
import com.renlebex.model.User;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.ApiResponse;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.CaregiverApiRequest;
import com.renlebex.network.requests.ConfirmMobileRequest;
import com.renlebex.network.requests.CreateCaregiverRequest;
import com.renlebex.network.requests.CreateKidRequest;
import com.renlebex.network.requests.EditBasicUserInfoRequest;
import com.renlebex.network.requests.EmailNewslettersPreferenceRequest;
import com.renlebex.network.requests.KidApiRequest;
import com.renlebex.network.requests.ProfilePhotoUploadRequest;
import com.renlebex.network.requests.ProfileRequest;
import com.renlebex.network.requests.PromotionalEmailsPreferenceRequest;
import com.renlebex.network.requests.PushPreferenceRequest;
import com.renlebex.network.requests.RemoveCaregiverRequest;
import com.renlebex.network.requests.RemoveCurrentAvatarRequest;
import com.renlebex.network.requests.RemoveKidRequest;
import com.renlebex.network.requests.ReservationReminderEmailsPreferenceRequest;
import com.renlebex.network.requests.TextNotificationsPreferenceRequest;
import com.renlebex.network.requests.UpdateCaregiverRequest;
import com.renlebex.network.requests.UpdateKidRequest;
import com.renlebex.network.responses.CreateCaregiverResponse;
import com.renlebex.network.responses.CreateKidResponse;
import com.renlebex.network.responses.EditBasicUserInfoResponse;
import com.renlebex.network.responses.EmailNewslettersPreferenceResponse;
import com.renlebex.network.responses.ProfilePhotoUploadResponse;
import com.renlebex.network.responses.ProfileResponse;
import com.renlebex.network.responses.PromotionalEmailsPreferenceResponse;
import com.renlebex.network.responses.PushPreferenceResponse;
import com.renlebex.network.responses.RemoveCaregiverResponse;
import com.renlebex.network.responses.RemoveKidResponse;
import com.renlebex.network.responses.ReservationReminderEmailsPreferenceResponse;
import com.renlebex.network.responses.TextNotificationsPreferenceResponse;
import com.renlebex.network.responses.UpdateCaregiverResponse;
import com.renlebex.network.responses.UpdateKidResponse;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.CircleTransform;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.ItemConfig;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.OngoingRequests;
import com.renlebex.util.PhoneNumberHelper;
import com.renlebex.util.ResUtils;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.SpannableUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;
import com.renlebex.util.error.ErrorUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileActivity extends BaseActivity {
  /**
   * Loaded profile, null until the first ProfileRequest succeeds or a saved copy is restored;
   * setupRecyclerView is only called once it is set, because the adapter and every row read from
   * it.
   */
  User mUser;
  /**
   * Built anew by setupRecyclerView from mUser, so it is null until the profile is available.
   */
  ProfileAdapter mScreenAdapter;
  /**
   * Requests sent or adopted by this screen whose response or error hasn't been handled yet. Rows
   * check it at bind time to swap buttons for progress bars, and the sticky response handlers
   * ignore any request that isn't in it. It is saved and restored with the instance state so
   * tracking survives recreation.
   */
  OngoingRequests mOngoingRequests = new OngoingRequests();
  /**
   * Deferred handling of a result a child screen already finished, set in onActivityResult and run
   * 200 ms after the next onResume; each runnable clears this field itself when it runs.
   */
  Runnable mResultRunnable;
  /**
   * The profile fetch in flight, kept apart from mOngoingRequests; it is compared by equals in
   * onApiResponse and onApiError and reset to null once its answer arrives.
   */
  ApiRequest mRequest;

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.stateLayout) StateLayout mStateLayout;
  @BindView(R.id.toolbar) Toolbar mToolbar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);
    // Binds the @BindView fields, so it must follow setContentView or the lookups find no views.
    ButterKnife.bind(this);

    setSupportActionBar(mToolbar);
    setTitle(R.string.profile);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // After recreation the saved user and tracked requests come back and, when a user was saved,
    // the list is rebuilt at once, in the same state used after a successful load, without a new
    // fetch.
    if (savedInstanceState != null) {
      mUser = (User) savedInstanceState.getSerializable("KEY_USER");
      mOngoingRequests = (OngoingRequests) savedInstanceState.getSerializable("KEY_ONGOING_REQUESTS");
      if (mUser != null) {
        setupRecyclerView();
        mStateLayout.setState(StateLayout.STATE_CONTENT);
      }
    }
  }

  @Override protected void onResume() {
    super.onResume();
    checkIfAuthenticationRequired();
    // A suspended screen skips both the profile load and the deferred child result.
    if (isSuspended()) return;
    // Fetch only when neither the saved state nor an earlier load supplied a user.
    if (mUser == null) loadUserProfile();
    // Posted through the toolbar's message queue, so the handler runs after resume finishes rather
    // than inside it.
    if (mResultRunnable != null) mToolbar.postDelayed(mResultRunnable, 200);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.profile, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Logout clears the local user and closes the screen before the analytics event is tracked;
    // every item, logout included, still falls through to the superclass.
    if (item.getItemId() == R.id.actionLogout) {
      UserLocalData.logoutUser();
      finish();
      MixpanelUtils.create().track("Logout");
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Request codes 3, 4, 5, 6, 8 and 10 match those the child screens are started with in this
   * class: add kid, edit kid, add caregiver, edit caregiver, profile photo and basic info. A child
   * returns either a finished object, whose handling is deferred in mResultRunnable until
   * onResume, or the request it left running. That request is adopted into mOngoingRequests, so
   * its later sticky response passes the isOngoing check here and the rows show progress
   * meanwhile.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 3) {
        // A kid in the result means creation already finished in the child screen, so it only
        // needs adding to the list.
        final Kid kid = (Kid) data.getSerializableExtra("KEY_KID");
        if (kid != null) {
          mResultRunnable = new Runnable() {
            @Override public void run() {
              handleNewlyCreatedKid(kid);
              mResultRunnable = null;
            }
          };
        } else {
          // No kid means the create request is still running; tracking it makes
          // onApiResponse(CreateKidResponse) or onApiError handle it, and the rebind shows the
          // subheader's progress bar.
          CreateKidRequest request = (CreateKidRequest) data.getSerializableExtra("KEY_REQUEST");
          if (request != null) {
            mOngoingRequests.addUnique(request);
            mScreenAdapter.notifyKidItemsChanged();
          }
        }
      }
      else if (requestCode == 4) {
        final Kid kid = (Kid) data.getSerializableExtra("KEY_KID");
        if (kid != null) {
          mResultRunnable = new Runnable() {
            @Override public void run() {
              handleUpdatedKid(kid);
              mResultRunnable = null;
            }
          };
        } else {
          // Same adoption as for a create, so the edited kid's row shows progress until the update
          // answer arrives.
          UpdateKidRequest request = (UpdateKidRequest) data.getSerializableExtra("KEY_REQUEST");
          if (request != null) {
            mOngoingRequests.addUnique(request);
            mScreenAdapter.notifyKidItemsChanged();
          }
        }
      }
      else if (requestCode == 5) {
        final Caregiver caregiver = (Caregiver) data.getSerializableExtra("KEY_CAREGIVER");
        if (caregiver != null) {
          mResultRunnable = new Runnable() {
            @Override public void run() {
              handleNewlyCreatedCaregiver(caregiver);
              mResultRunnable = null;
            }
          };
        } else {
          CreateCaregiverRequest request = (CreateCaregiverRequest) data.getSerializableExtra("KEY_REQUEST");
          if (request != null) {
            mOngoingRequests.addUnique(request);
            mScreenAdapter.notifyCaregiverItemsChanged();
          }
        }
      }
      else if (requestCode == 6) {
        // Caregiver edits follow the kid edit path, ending in handleUpdatedCaregiver.
        final Caregiver caregiver = (Caregiver) data.getSerializableExtra("KEY_CAREGIVER");
        if (caregiver != null) {
          mResultRunnable = new Runnable() {
            @Override public void run() {
              handleUpdatedCaregiver(caregiver);
              mResultRunnable = null;
            }
          };
        } else {
          UpdateCaregiverRequest request = (UpdateCaregiverRequest) data.getSerializableExtra("KEY_REQUEST");
          if (request != null) {
            mOngoingRequests.addUnique(request);
            mScreenAdapter.notifyCaregiverItemsChanged();
          }
        }
      }
      else if (requestCode == 8) {
        // A finished upload carries the updated user in its response; otherwise the upload request
        // itself is tracked.
        final ProfilePhotoUploadResponse response = (ProfilePhotoUploadResponse)
            data.getSerializableExtra("KEY_RESPONSE");
        if (response != null) {
          mResultRunnable = new Runnable() {
            @Override public void run() {
              handleProfilePhotoUploadResponse(response);
              mResultRunnable = null;
            }
          };
        } else {
          ProfilePhotoUploadRequest request = (ProfilePhotoUploadRequest)
              data.getSerializableExtra("KEY_REQUEST");
          if (request != null) {
            mOngoingRequests.addUnique(request);
            // Only the header shows photo state, so only it is rebound.
            mScreenAdapter.notifyItemChanged(ProfileHeaderItem.class);
          }
        }
      }
      else if (requestCode == 10) {
        final EditBasicUserInfoResponse response = (EditBasicUserInfoResponse)
            data.getSerializableExtra("KEY_RESPONSE");
        if (response != null) {
          // Deferred like the others; the handler may open the confirmation code screen when the
          // phone changed.
          mResultRunnable = new Runnable() {
            @Override public void run() {
              handleEditBasicInfoResponse(response);
              mResultRunnable = null;
            }
          };
        } else {
          EditBasicUserInfoRequest request = (EditBasicUserInfoRequest)
              data.getSerializableExtra("KEY_REQUEST");
          mOngoingRequests.addUnique(request);
          mScreenAdapter.notifyItemChanged(ProfileHeaderItem.class);
        }
      }
    }
    else if (resultCode == RESULT_CANCELED && data != null) {
      // A cancelled child that carries an authentication error closes this screen too, after
      // handleApiError reports it; any other cancel is ignored.
      ApiError error = (ApiError) data.getSerializableExtra("KEY_ERROR");
      if (error != null && ErrorUtils.isAuthenticationError(error)) {
        handleApiError(error, null);
        finish();
      }
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("KEY_USER", mUser);
    outState.putSerializable("KEY_ONGOING_REQUESTS", mOngoingRequests);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Codes 7 and 9 are the ones the photo menu passes to requestPermissions; on grant the same
    // photo screen opens with result code 8 as when the permission was already held, and on denial
    // only a toast is shown.
    if (requestCode == 7) {
      // If request is cancelled, the result arrays are empty.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        new ProfilePhotoActivity.ScreenBuilder(this, ProfilePhotoActivity.Mode.NEW_PHOTO)
            .start(8);
      } else {
        AlertUtils.showShortToast(R.string.camera_permission_rationale);
      }
    } else if (requestCode == 9) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        new ProfilePhotoActivity.ScreenBuilder(this, ProfilePhotoActivity.Mode.EXISTING_PHOTO)
            .start(8);
      } else {
        AlertUtils.showShortToast(R.string.existing_photos_permission_rationale);
      }
    }
  }

  /**
   * Not sticky: only the answer to the exact fetch in mRequest is used, replacing mUser,
   * rebuilding the adapter from it and showing the list.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onApiResponse(ProfileResponse response) {
    if (response.getRequest().equals(mRequest)) {
      mUser = response.getUser();
      setupRecyclerView();
      mStateLayout.setState(StateLayout.STATE_CONTENT);
      mRequest = null;
    }
  }

  /**
   * Sticky, so a response posted while this screen was away is still delivered when it subscribes
   * again. Removing the request from mOngoingRequests before handling means a later redelivery
   * fails the isOngoing check and is not applied twice.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(
      ProfilePhotoUploadResponse response) {
    if (mOngoingRequests.isOngoing(response.getRequest())) {
      mOngoingRequests.remove(response.getRequest());
      handleProfilePhotoUploadResponse(response);
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(
      EditBasicUserInfoResponse response) {
    if (mOngoingRequests.isOngoing(response.getRequest())) {
      mOngoingRequests.remove(response.getRequest());
      handleEditBasicInfoResponse(response);
    }
  }

  /**
   * On success the kid leaves mUser first and the list is rebound, then the row itself is removed
   * on a posted runnable. On failure the kid rows are rebound to drop their progress state and a
   * toast is shown.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(
      final RemoveKidResponse response) {
    if (mOngoingRequests.isOngoing(response.getRequest())) {
      mOngoingRequests.remove(response.getRequest());
      if (response.isSuccess()) {
        final Kid kid = ((RemoveKidRequest) response.getRequest()).getKid();
        // Removal from mUser relies on Kid.equals matching the kid held by the request.
        mUser.getKids().remove(kid);
        mScreenAdapter.notifyDataSetChanged();
        // The item is removed from the adapter in a later pass of the main loop.
        mRecyclerView.post(new Runnable() {
          @Override public void run() {
            mScreenAdapter.removeKid(kid);
          }
        });
      } else {
        mScreenAdapter.notifyItemChanged(KidItem.class);
        AlertUtils.showLongToast(R.string.removing_kid_failed);
      }
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(
      final RemoveCaregiverResponse response) {
    if (mOngoingRequests.isOngoing(response.getRequest())) {
      mOngoingRequests.remove(response.getRequest());
      // Same two steps as for a kid: update mUser, rebind, then remove the row on a later pass.
      if (response.isSuccess()) {
        final Caregiver caregiver = ((RemoveCaregiverRequest)response.getRequest()).getCaregiver();
        mUser.getCaregivers().remove(caregiver);
        mScreenAdapter.notifyDataSetChanged();
        // The item is removed from the adapter in a later pass of the main loop.
        mRecyclerView.post(new Runnable() {
          @Override
          public void run() {
            mScreenAdapter.removeCaregiver(caregiver);
          }
        });
      } else {
        mScreenAdapter.notifyItemChanged(CaregiverItem.class);
        AlertUtils.showLongToast(R.string.removing_caregiver_failed);
      }
    }
  }

  /**
   * The create and update handlers use the object the server returned, not the one that was sent.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(CreateKidResponse response) {
    if (mOngoingRequests.isOngoing(response.getRequest())) {
      mOngoingRequests.remove(response.getRequest());
      handleNewlyCreatedKid(response.getKid());
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(
      CreateCaregiverResponse response) {
    if (mOngoingRequests.isOngoing(response.getRequest())) {
      mOngoingRequests.remove(response.getRequest());
      handleNewlyCreatedCaregiver(response.getCaregiver());
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(UpdateKidResponse response) {
    if (mOngoingRequests.isOngoing(response.getRequest())) {
      mOngoingRequests.remove(response.getRequest());
      handleUpdatedKid(response.getKid());
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(
      UpdateCaregiverResponse response) {
    if (mOngoingRequests.isOngoing(response.getRequest())) {
      mOngoingRequests.remove(response.getRequest());
      handleUpdatedCaregiver(response.getCaregiver());
    }
  }

  /**
   * The five preference responses share one handler; since the switch already shows the new value,
   * success only needs the row rebound without its progress bar.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(
      TextNotificationsPreferenceResponse response) {
    handleNotificationPreferenceResponse(response);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(
      ReservationReminderEmailsPreferenceResponse response) {
    handleNotificationPreferenceResponse(response);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(
      EmailNewslettersPreferenceResponse response) {
    handleNotificationPreferenceResponse(response);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(PromotionalEmailsPreferenceResponse
      response) {
    handleNotificationPreferenceResponse(response);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onApiResponse(PushPreferenceResponse response) {
    handleNotificationPreferenceResponse(response);
  }

  /**
   * Authentication errors for the fetch or any tracked request end the screen after
   * handleApiError. Other errors split between the profile fetch, which turns the state layout
   * into a retry message, and tracked requests, whose rows are rebound and mostly get a toast.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onApiError(ApiError error) {
    if ((error.getRequest().equals(mRequest) || mOngoingRequests.isOngoing(error.getRequest())) &&
        ErrorUtils.isAuthenticationError(error)) {
      handleApiError(error, null);
      finish();
      return;
    }
    // Only a ProfileRequest ever sits in mRequest here, so this branch covers the failed fetch.
    if (error.getRequest().equals(mRequest)) {
      mRequest = null;
      if (error.getRequest() instanceof ProfileRequest) {
        String message = getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_your_profile,
            EmojiUtils.get(" ", 128546));
        mStateLayout.setMessage(message);
        mStateLayout.setActionButtonText(getString(R.string.try_again));
        // Retry runs loadUserProfile, which stores a new mRequest and shows loading again.
        mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            loadUserProfile();
          }
        });
        mStateLayout.setState(StateLayout.STATE_MESSAGE);
      }
    }
    else if (mOngoingRequests.isOngoing(error.getRequest())) {
      // Untracking first means the rebinds below already see the request as finished and drop
      // their progress bars.
      mOngoingRequests.remove(error.getRequest());
      if (error.getRequest() instanceof ProfilePhotoUploadRequest) {
        AlertUtils.showLongToast(R.string.photo_upload_fail);
        mScreenAdapter.notifyItemChanged(ProfileHeaderItem.class);
      }
      else if (error.getRequest() instanceof EditBasicUserInfoRequest) {
        AlertUtils.showLongToast(R.string.sorry_something_went_wrong_when_trying_to_update_your_user_data);
        mScreenAdapter.notifyItemChanged(ProfileHeaderItem.class);
      }
      else if (error.getRequest() instanceof CreateKidRequest) {
        AlertUtils.showLongToast(R.string.creating_kid_failed);
        mScreenAdapter.notifyKidItemsChanged();
      }
      else if (error.getRequest() instanceof CreateCaregiverRequest) {
        AlertUtils.showLongToast(R.string.creating_caregiver_failed);
        mScreenAdapter.notifyCaregiverItemsChanged();
      }
      else if (error.getRequest() instanceof TextNotificationsPreferenceRequest) {
        // Preference switches write the new value into mUser before sending, so a failure flips it
        // back; turning text messages on sets true, an error sets it back to false, and the rebind
        // shows the switch off again.
        mUser.setTextPermission(!mUser.getTextPermission());
        mScreenAdapter.notifyItemChanged(TextMessagesCommunicationPreferencesItem.class);
      }
      else if (error.getRequest() instanceof ReservationReminderEmailsPreferenceRequest) {
        mUser.setReminderEmailPermission(!mUser.getReminderEmailPermission());
        mScreenAdapter.notifyItemChanged(ReservationReminderEmailsCommunicationPreferencesItem.class);
      }
      else if (error.getRequest() instanceof EmailNewslettersPreferenceRequest) {
        mUser.setMarketingEmailPermission(!mUser.getMarketingEmailPermission());
        mScreenAdapter.notifyItemChanged(EmailNewslettersCommunicationPreferencesItem.class);
      }
      else if (error.getRequest() instanceof PromotionalEmailsPreferenceRequest) {
        mUser.setAutomatedEmailPermission(!mUser.getAutomatedEmailPermission());
        mScreenAdapter.notifyItemChanged(PromotionalEmailsCommunicationPreferencesItem.class);
      }
      else if (error.getRequest() instanceof PushPreferenceRequest) {
        mUser.setPushPermission(!mUser.getPushPermission());
        mScreenAdapter.notifyItemChanged(PushCommunicationPreferencesItem.class);
      }
      else if (error.getRequest() instanceof RemoveKidRequest) {
        // The kid is still in mUser and in the adapter, so rebinding the kid rows restores their
        // menus.
        AlertUtils.showLongToast(R.string.removing_kid_failed);
        mScreenAdapter.notifyKidItemsChanged();
      }
      else if (error.getRequest() instanceof UpdateKidRequest) {
        AlertUtils.showLongToast(R.string.updating_kid_failed);
        mScreenAdapter.notifyKidItemsChanged();
      }
      else if (error.getRequest() instanceof RemoveCaregiverRequest) {
        AlertUtils.showLongToast(R.string.removing_caregiver_failed);
        mScreenAdapter.notifyCaregiverItemsChanged();
      }
      else if (error.getRequest() instanceof UpdateCaregiverRequest) {
        AlertUtils.showLongToast(R.string.updating_caregiver_failed);
        mScreenAdapter.notifyCaregiverItemsChanged();
      }
    }
  }

  /**
   * The row to rebind is picked by the request's class; a response whose request isn't tracked,
   * such as a sticky copy delivered again, is ignored.
   */
  private void handleNotificationPreferenceResponse(ApiResponse response) {
    if (mOngoingRequests.isOngoing(response.getRequest())) {
      mOngoingRequests.remove(response.getRequest());
      if (response.getRequest() instanceof TextNotificationsPreferenceRequest) {
        mScreenAdapter.notifyItemChanged(TextMessagesCommunicationPreferencesItem.class);
      }
      else if (response.getRequest() instanceof ReservationReminderEmailsPreferenceRequest) {
        mScreenAdapter.notifyItemChanged(ReservationReminderEmailsCommunicationPreferencesItem.class);
      }
      else if (response.getRequest() instanceof EmailNewslettersPreferenceRequest) {
        mScreenAdapter.notifyItemChanged(EmailNewslettersCommunicationPreferencesItem.class);
      }
      else if (response.getRequest() instanceof PromotionalEmailsPreferenceRequest) {
        mScreenAdapter.notifyItemChanged(PromotionalEmailsCommunicationPreferencesItem.class);
      }
      else if (response.getRequest() instanceof PushPreferenceRequest) {
        mScreenAdapter.notifyItemChanged(PushCommunicationPreferencesItem.class);
      }
    }
  }

  /**
   * Opens the basic-info editor with result code 10, doing nothing while an
   * EditBasicUserInfoRequest is tracked.
   */
  View.OnClickListener mEditBasicProfileInfoOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      if (mOngoingRequests.isOngoing(EditBasicUserInfoRequest.class)) return;
      new EditBasicUserInfoActivity.ScreenBuilder(ProfileActivity.this, mUser)
          .start(10);
    }
  };

  /**
   * Does nothing while an upload is tracked. The entry at index 2 of the inflated profile_photo
   * menu is hidden when no avatar is stored, and otherwise given a red title.
   */
  View.OnClickListener mSetProfilePhotoOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      if (mOngoingRequests.isOngoing(ProfilePhotoUploadRequest.class)) return;
      PopupMenu popupMenu = new PopupMenu(ProfileActivity.this, v);
      getMenuInflater().inflate(R.menu.profile_photo, popupMenu.getMenu());
      MenuItem menuItem = popupMenu.getMenu().getItem(2);
      String avatar = UserLocalData.getAvatar();
      if (StringUtils.empty(avatar)) {
        menuItem.setVisible(false);
      } else {
        String string = getString(R.string.remove_current_photo);
        menuItem.setTitle(SpannableUtils.create(ProfileActivity.this)
            .append(string, SpannableUtils.RED_COLOR).get());
      }
      popupMenu.show();
      popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override public boolean onMenuItemClick(MenuItem item) {
          if (item.getItemId() == R.id.actionTakeNewPhoto) {
            // With camera permission the photo screen opens at once with result code 8; without it
            // the permission is asked with code 7 and onRequestPermissionsResult carries on.
            if (Utils.checkPermission(Manifest.permission.CAMERA)) {
              new ProfilePhotoActivity.ScreenBuilder(ProfileActivity.this, ProfilePhotoActivity.Mode.NEW_PHOTO)
                  .start(8);
            } else {
              ActivityCompat.requestPermissions(ProfileActivity.this,
                  new String[] { Manifest.permission.CAMERA }, 7);
            }
            return true;
          }
          if (item.getItemId() == R.id.actionUseExistingPhoto) {
            // Same flow for picking an existing photo, using storage permission and code 9.
            if (Utils.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
              new ProfilePhotoActivity.ScreenBuilder(ProfileActivity.this, ProfilePhotoActivity.Mode.EXISTING_PHOTO)
                  .start(8);
            } else {
              ActivityCompat.requestPermissions(ProfileActivity.this,
                  new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 9);
            }
            return true;
          }
          if (item.getItemId() == R.id.actionRemoveCurrentPhoto) {
            // Removal clears the stored avatar locally and rebinds the header right away; the
            // RemoveCurrentAvatarRequest is never tracked, so no response or error for it is
            // handled on this screen.
            UserLocalData.removeCurrentAvatar();
            RemoveCurrentAvatarRequest request = new RemoveCurrentAvatarRequest(UserLocalData.getId());
            GaloreAPI.execute(request);
            mScreenAdapter.notifyItemChanged(ProfileHeaderItem.class);
          }
          return false;
        }
      });
    }
  };

  /**
   * Sends the removal and tracks it before rebinding, so this kid's row shows a progress bar while
   * the other kid rows and the add button are hidden until the answer arrives.
   */
  private void dispatchRemoveKidRequest(Kid kid) {
    RemoveKidRequest request = new RemoveKidRequest(kid, null);
    request.setTag("Settings");
    GaloreAPI.execute(request);
    mOngoingRequests.addUnique(request);
    mScreenAdapter.notifyKidItemsChanged();
  }

  /**
   * Caregiver counterpart of dispatchRemoveKidRequest; rows rebind to show this caregiver's
   * progress and hide the other menus.
   */
  private void dispatchRemoveCaregiverRequest(Caregiver caregiver) {
    RemoveCaregiverRequest request = new RemoveCaregiverRequest(caregiver);
    request.setTag("Settings");
    GaloreAPI.execute(request);
    mOngoingRequests.add(request);
    mScreenAdapter.notifyCaregiverItemsChanged();
  }

  /**
   * True when any tracked KidApiRequest concerns a kid equal to this one, so exactly that row
   * shows a progress bar; with nothing tracked it returns false.
   */
  private boolean isKidInRequest(Kid kid) {
    for (ApiRequest request : mOngoingRequests.getRequests()) {
      if (request instanceof KidApiRequest &&
          ((KidApiRequest) request).getKid().equals(kid)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Same search over CaregiverApiRequest entries, compared with Caregiver.equals.
   */
  private boolean isCaregiverInRequest(Caregiver caregiver) {
    for (ApiRequest request : mOngoingRequests.getRequests()) {
      if (request instanceof CaregiverApiRequest &&
          ((CaregiverApiRequest) request).getCaregiver().equals(caregiver)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces any previous fetch in mRequest, so an answer to an older fetch no longer matches and
   * is dropped.
   */
  private void loadUserProfile() {
    mRequest = new ProfileRequest();
    GaloreAPI.execute(mRequest);
    mStateLayout.setState(StateLayout.STATE_LOADING);
  }

  /**
   * The ProfileAdapter constructor reads mUser's kids and caregivers, so mUser must be set before
   * this runs; each call discards the old adapter.
   */
  private void setupRecyclerView() {
    mScreenAdapter = new ProfileAdapter();
    ViewUtils.setupRecyclerViewWithDividers(mRecyclerView, mScreenAdapter);
  }

  private void handleNewlyCreatedKid(Kid kid) {
    // The kids list may be null on a loaded user, so it is created before the first add.
    if (mUser.getKids() == null) mUser.setKids(new ArrayList<Kid>());
    mUser.getKids().add(kid);
    // Appending to mUser matches the adapter inserting after the last kid row, so both keep the
    // same order.
    mScreenAdapter.addKid(kid);
  }

  private void handleNewlyCreatedCaregiver(Caregiver caregiver) {
    if (mUser.getCaregivers() == null) mUser.setCaregivers(new ArrayList<Caregiver>());
    mUser.getCaregivers().add(caregiver);
    mScreenAdapter.addCaregiver(caregiver);
  }

  private void handleUpdatedKid(Kid kid) {
    // The returned kid must be equal to the stored one to be found; it then replaces the old
    // object at the same position, and an unknown kid changes nothing.
    int index = mUser.getKids().indexOf(kid);
    if (index != -1) {
      mUser.getKids().remove(index);
      mUser.getKids().add(index, kid);
      mScreenAdapter.notifyKidChanged(kid);
    }
  }

  private void handleUpdatedCaregiver(Caregiver caregiver) {
    int index = mUser.getCaregivers().indexOf(caregiver);
    if (index != -1) {
      mUser.getCaregivers().remove(index);
      mUser.getCaregivers().add(index, caregiver);
      mScreenAdapter.notifyCaregiverChanged(caregiver);
    }
  }

  private void handleProfilePhotoUploadResponse(ProfilePhotoUploadResponse response) {
    User user = response.getUser();
    // Merges the returned user into mUser with update instead of replacing it, so rows that read
    // mUser keep seeing the same object.
    mUser.update(user);
    mScreenAdapter.notifyItemChanged(ProfileHeaderItem.class);
  }

  private void handleEditBasicInfoResponse(EditBasicUserInfoResponse response) {
    User user = response.getUser();
    mUser.update(user);
    mScreenAdapter.notifyItemChanged(ProfileHeaderItem.class);
    // Caregiver rows are rebound too, because a caregiver row that stands for the user shows the
    // user's full name.
    mScreenAdapter.notifyItemChanged(CaregiverItem.class);
    EditBasicUserInfoRequest request = (EditBasicUserInfoRequest) response.getRequest();
    // A changed phone sends a confirmation code request for the new number and opens the code
    // screen, passing on the caller extra this screen was started with.
    if (request.isPhoneChange()) {
      String phone = mUser.getPhone();
      ConfirmMobileRequest confirmMobileRequest = new ConfirmMobileRequest(phone, null);
      GaloreAPI.execute(confirmMobileRequest);
      new ConfirmationCodeActivity.ScreenBuilder(ProfileActivity.this)
          .phone(phone)
          .callerOverride(getIntent().getStringExtra("KEY_CALLER"))
          .start();
    }
  }

  public static class ScreenBuilder extends BaseScreenBuilder {

    public ScreenBuilder(Activity activity) {
      super(activity, ProfileActivity.class);
    }

    /**
     * Records a settings view analytics event for launches through this builder.
     */
    @Override protected void analytics() {
      MixpanelUtils.create().track("Settings View");
    }
  }

  /**
   * Item order is fixed: header, kids subheader, one row per kid, caregivers subheader, one row
   * per caregiver, then the preferences subheader and its five switches. The add and remove
   * methods keep that order, and the subheaders and rows decide dividers and hints by looking at
   * the next item.
   */
  public class ProfileAdapter extends ScreenAdapter {

    public ProfileAdapter() {
      super();
      items.add(new ProfileHeaderItem());
      items.add(new KidsSubheaderItem());
      if (mUser.getKids() != null) {
        for (Kid kid : mUser.getKids()) {
          items.add(new KidItem(kid));
        }
      }

      items.add(new CaregiversSubheaderItem());
      if (mUser.getCaregivers() != null) {
        for (Caregiver caregiver : mUser.getCaregivers()) {
          items.add(new CaregiverItem(caregiver));
        }
      }

      items.add(new CommunicationPreferencesSubheaderItem());
      items.add(new TextMessagesCommunicationPreferencesItem());
      items.add(new ReservationReminderEmailsCommunicationPreferencesItem());
      items.add(new EmailNewslettersCommunicationPreferencesItem());
      items.add(new PromotionalEmailsCommunicationPreferencesItem());
      items.add(new PushCommunicationPreferencesItem());
    }

    public void addKid(Kid kid) {
      // Finds where the new row goes; with the header at 0, the kids subheader at 1 and kids at 2
      // and 3, the last kid is at 3 and the new row is inserted at 4, and with no kids it goes at
      // 2, right after the subheader.
      int lastIndexOfKid = getLastPositionOfItem(KidItem.class);
      if (lastIndexOfKid == -1) {
        lastIndexOfKid = getPositionOfItem(KidsSubheaderItem.class);
      }
      // Rebinding the subheader and the existing kid rows lets the subheader hide its empty hint
      // and the former last kid row switch to an inset divider.
      notifyKidItemsChanged();
      items.add(lastIndexOfKid + 1, new KidItem(kid));
      notifyItemInserted(lastIndexOfKid + 1);
    }

    /**
     * Points the first row whose kid equals the given one at the new object, then rebinds every
     * kid row so their progress and menu states refresh together.
     */
    public void notifyKidChanged(Kid kid) {
      KidItem item;
      for (int i = 0; i < items.size(); i++) {
        BaseScreenAdapter.Item<?> finalItem = items.get(i);
        if (!(finalItem instanceof KidItem)) continue;
        item = (KidItem)finalItem;
        if (item.getKid().equals(kid)) {
          item.setKid(kid);
          break;
        }
      }
      notifyKidItemsChanged();
    }

    public void addCaregiver(Caregiver caregiver) {
      // Same placement rule as addKid, but after the last caregiver row or the caregivers
      // subheader.
      int lastIndexOfCaregiver = getLastPositionOfItem(CaregiverItem.class);
      if (lastIndexOfCaregiver == -1) {
        lastIndexOfCaregiver = getPositionOfItem(CaregiversSubheaderItem.class);
      }
      notifyCaregiverItemsChanged();
      items.add(lastIndexOfCaregiver + 1, new CaregiverItem(caregiver));
      notifyItemInserted(lastIndexOfCaregiver + 1);
    }

    public void notifyCaregiverChanged(Caregiver caregiver) {
      CaregiverItem item;
      for (int i = 0; i < items.size(); i++) {
        BaseScreenAdapter.Item<?> finalItem = items.get(i);
        if (!(finalItem instanceof CaregiverItem)) continue;
        item = (CaregiverItem) finalItem;
        if (item.getCaregiver().equals(caregiver)) {
          item.setCaregiver(caregiver);
          break;
        }
      }
      mScreenAdapter.notifyCaregiverItemsChanged();
    }

    public void removeKid(Kid kid) {
      // The loop stops right after removing, so the for-each never continues over the changed
      // list; if no kid row is left, the subheader is rebound to show its empty hint.
      for (BaseScreenAdapter.Item item : items) {
        if (item instanceof KidItem && ((KidItem) item).getKid().equals(kid)) {
          int index = items.indexOf(item);
          items.remove(index);
          notifyItemRemoved(index);
          break;
        }
      }
      if (getPositionOfItem(KidItem.class) == -1) {
        notifyItemChanged(KidsSubheaderItem.class);
      }
    }

    public void removeCaregiver(Caregiver caregiver) {
      // Mirrors removeKid for caregiver rows and the caregivers subheader.
      for (BaseScreenAdapter.Item item : items) {
        if (item instanceof CaregiverItem &&
            ((CaregiverItem) item).getCaregiver().equals(caregiver)) {
          int index = items.indexOf(item);
          items.remove(index);
          notifyItemRemoved(index);
          break;
        }
      }
      if (getPositionOfItem(CaregiverItem.class) == -1) {
        notifyItemChanged(CaregiversSubheaderItem.class);
      }
    }

    /**
     * The subheader and every kid row read the tracked kid requests to choose between a button, a
     * progress bar or neither, so they are rebound together.
     */
    public void notifyKidItemsChanged() {
      notifyItemChanged(KidsSubheaderItem.class);
      notifyItemChanged(KidItem.class);
    }

    public void notifyCaregiverItemsChanged() {
      notifyItemChanged(CaregiversSubheaderItem.class);
      notifyItemChanged(CaregiverItem.class);
    }
  }

  @ItemConfig(layoutResId = R.layout.item_profile_header) public class ProfileHeaderItem extends BaseScreenAdapter.Item<ProfileHeaderItemHolder> {

    @Override public void bind(int position, ProfileHeaderItemHolder viewHolder) {
      viewHolder.nameTextView.setText(mUser.getFullName());
      viewHolder.emailTextView.setText(mUser.getEmail());
      // The phone line is only written when the user has a phone, formatted through
      // PhoneNumberHelper.
      if (StringUtils.notEmpty(mUser.getPhone())) {
        PhoneNumberHelper helper = new PhoneNumberHelper();
        String formattedPhone = helper.setAndFormat(mUser.getPhone());
        viewHolder.phoneTextView.setText(formattedPhone);
      }

      viewHolder.basicInfoViewGroup.setOnClickListener(mEditBasicProfileInfoOnClickListener);
      viewHolder.editButton.setOnClickListener(mEditBasicProfileInfoOnClickListener);
      // While a basic-info edit is tracked, the edit button gives way to a tinted progress bar;
      // taps still reach the listener, which then does nothing.
      if (mOngoingRequests.isOngoing(EditBasicUserInfoRequest.class)) {
        viewHolder.editButton.setVisibility(View.INVISIBLE);
        ViewUtils.tint(viewHolder.editButtonProgressBar);
        viewHolder.editButtonProgressBar.setVisibility(View.VISIBLE);
      } else {
        viewHolder.editButton.setVisibility(View.VISIBLE);
        viewHolder.editButtonProgressBar.setVisibility(View.INVISIBLE);
      }

      // Cleared first so a recycled header doesn't keep an earlier image while Picasso loads or
      // while no avatar is shown.
      viewHolder.profileAvatarImageView.setImageBitmap(null);
      // During an upload neither the set-photo button nor an avatar is shown, only the cleared
      // image.
      if (mOngoingRequests.isOngoing(ProfilePhotoUploadRequest.class)) {
        viewHolder.setPhotoButton.setVisibility(View.GONE);
      } else {
        String avatar = UserLocalData.getAvatar();
        // With a stored avatar, tapping the round image opens the photo menu; without one, the
        // set-photo button does.
        if (StringUtils.notEmpty(avatar)) {
          viewHolder.setPhotoButton.setVisibility(View.GONE);
          viewHolder.profileAvatarImageView.setOnClickListener(mSetProfilePhotoOnClickListener);
          Picasso.get()
              .load(avatar)
              .transform(new CircleTransform())
              .into(viewHolder.profileAvatarImageView);
        } else {
          viewHolder.setPhotoButton.setVisibility(View.VISIBLE);
          viewHolder.setPhotoButton.setOnClickListener(mSetProfilePhotoOnClickListener);
        }
      }
    }
  }

  public static class ProfileHeaderItemHolder extends BaseScreenAdapter.ItemViewHolder {
    @BindView(R.id.basicInfoViewGroup) ViewGroup basicInfoViewGroup;
    @BindView(R.id.nameTextView) TextView nameTextView;
    @BindView(R.id.emailTextView) TextView emailTextView;
    @BindView(R.id.phoneTextView) TextView phoneTextView;
    @BindView(R.id.editButton) Button editButton;
    @BindView(R.id.editButtonProgressBar) ProgressBar editButtonProgressBar;
    @BindView(R.id.profileAvatarImageView) ImageView profileAvatarImageView;
    @BindView(R.id.setPhotoButton) Button setPhotoButton;

    public ProfileHeaderItemHolder(View itemView) {
      super(itemView);
    }
  }

  public class KidsSubheaderItem extends BaseScreenAdapter.SubheaderItem {

    /**
     * No divider under the subheader when a kid row follows it directly.
     */
    @Override public boolean shouldDrawDivider() {
      return !mScreenAdapter.isNextItemOfType(this, KidItem.class);
    }

    @Override public void bind(int position, BaseScreenAdapter.SubheaderItemHolder viewHolder) {
      viewHolder.subHeaderTextView.setText(R.string.kids);
      viewHolder.button.setText(R.string.add_a_kid);
      viewHolder.hintTextView.setVisibility(View.VISIBLE);
      viewHolder.hintTextView.setText(R.string.no_kids_on_file_at_the_moment);
      // Three button states: a progress bar for a tracked create, both hidden for a tracked update
      // or removal, and the add button otherwise.
      if (mOngoingRequests.isOngoing(CreateKidRequest.class)) {
        viewHolder.button.setVisibility(View.INVISIBLE);
        ViewUtils.tint(viewHolder.buttonProgressBar);
        viewHolder.buttonProgressBar.setVisibility(View.VISIBLE);
      }
      else if (mOngoingRequests.isOngoing(UpdateKidRequest.class, RemoveKidRequest.class)) {
        viewHolder.button.setVisibility(View.INVISIBLE);
        viewHolder.buttonProgressBar.setVisibility(View.INVISIBLE);
      }
      else {
        viewHolder.button.setVisibility(View.VISIBLE);
        viewHolder.buttonProgressBar.setVisibility(View.INVISIBLE);
      }
      viewHolder.button.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Add-kid screen with result code 3, handled in onActivityResult.
          new AddOrEditKidActivity.ScreenBuilder(ProfileActivity.this)
              .start(3);
        }
      });
      // The empty hint shows only when no kid row follows the subheader.
      if (mScreenAdapter.isNextItemOfType(this, KidItem.class)) {
        viewHolder.hintTextView.setVisibility(View.GONE);
      } else {
        viewHolder.hintTextView.setVisibility(View.VISIBLE);
      }
    }
  }

  @ItemConfig(layoutResId = R.layout.item_profile_kid) public class KidItem extends BaseScreenAdapter.Item<KidItemHolder> {
    /**
     * Kid shown by this row; setKid swaps in an updated copy without rebuilding the item.
     */
    Kid kid;

    public KidItem(Kid kid) {
      this.kid = kid;
    }

    public Kid getKid() {
      return kid;
    }

    public void setKid(Kid kid) {
      this.kid = kid;
    }

    /**
     * Inset divider between consecutive kid rows; the last kid row gets a non-inset one.
     */
    @Override public boolean isInsetDivider() {
      if (mScreenAdapter.isNextItemOfType(this, KidItem.class)) {
        return true;
      }
      return false;
    }

    @Override public void bind(int position, KidItemHolder viewHolder) {
      String name = FormattingUtils.formatKidsName(kid, UserLocalData.getLastName());
      viewHolder.nameTextView.setText(name);
      String school = FormattingUtils.formatKidsSchool(kid);
      viewHolder.schoolTextView.setText(school);

      // Progress on the row whose kid is in a tracked request; any other tracked kid request only
      // hides the menu, so no second kid request can start from a row while one is tracked.
      if (ProfileActivity.this.isKidInRequest(kid)) {
        // Hide button and show progress
        ViewUtils.tint(viewHolder.menuButtonProgressBar);
        viewHolder.menuButtonImageView.setVisibility(View.INVISIBLE);
        viewHolder.menuButtonProgressBar.setVisibility(View.VISIBLE);
      } else if (ProfileActivity.this.mOngoingRequests
          .isOngoing(CreateKidRequest.class, UpdateKidRequest.class, RemoveKidRequest.class)) {
        // Hide button and progress.
        viewHolder.menuButtonImageView.setVisibility(View.INVISIBLE);
        viewHolder.menuButtonProgressBar.setVisibility(View.INVISIBLE);
      } else {
        // Show button and hide progress.
        viewHolder.menuButtonImageView.setVisibility(View.VISIBLE);
        viewHolder.menuButtonProgressBar.setVisibility(View.INVISIBLE);
        // Tints the menu icon with the theme's colorAccent.
        viewHolder.menuButtonImageView.setImageDrawable(ResUtils
            .tintedDrawable(viewHolder.menuButtonImageView.getDrawable(),
                ResUtils.resolveColor(R.attr.colorAccent, ProfileActivity.this)));
        viewHolder.menuButtonImageView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            PopupMenu popupMenu = new PopupMenu(ProfileActivity.this, viewHolder.menuButtonImageView);
            getMenuInflater().inflate(R.menu.edit_remove, popupMenu.getMenu());
            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
              @Override public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.actionEdit) {
                  // Edit screen with result code 4, given this row's current kid.
                  new AddOrEditKidActivity.ScreenBuilder(ProfileActivity.this)
                      .kid(KidItem.this.kid)
                      .start(4);
                  return true;
                }
                else if (item.getItemId() == R.id.actionRemove) {
                  dispatchRemoveKidRequest(KidItem.this.kid);
                  return true;
                }
                return false;
              }
            });
          }
        });
      }
    }
  }

  public static class KidItemHolder extends BaseScreenAdapter.ItemViewHolder {
    @BindView(R.id.nameTextView) TextView nameTextView;
    @BindView(R.id.schoolTextView) TextView schoolTextView;
    @BindView(R.id.menuButtonImageView) ImageView menuButtonImageView;
    @BindView(R.id.menuButtonProgressBar) ProgressBar menuButtonProgressBar;

    public KidItemHolder(View itemView) {
      super(itemView);
    }
  }

  public class CaregiversSubheaderItem extends BaseScreenAdapter.SubheaderItem {

    @Override public boolean shouldDrawDivider() {
      // No divider under the subheader when a caregiver row follows it.
      if (mScreenAdapter.isNextItemOfType(this, CaregiverItem.class)) {
        return false;
      }
      return true;
    }

    @Override public void bind(int position, BaseScreenAdapter.SubheaderItemHolder viewHolder) {
      viewHolder.subHeaderTextView.setText(R.string.caregivers);
      viewHolder.button.setText(R.string.add_a_caregiver);
      viewHolder.hintTextView.setVisibility(View.VISIBLE);
      viewHolder.hintTextView.setText(R.string.no_caregivers_on_file_at_the_moment);
      // Same three button states as the kids subheader, driven by the caregiver requests.
      if (mOngoingRequests.isOngoing(CreateCaregiverRequest.class)) {
        viewHolder.button.setVisibility(View.INVISIBLE);
        ViewUtils.tint(viewHolder.buttonProgressBar);
        viewHolder.buttonProgressBar.setVisibility(View.VISIBLE);
      }
      else if (mOngoingRequests.isOngoing(UpdateCaregiverRequest.class, RemoveCaregiverRequest.class)) {
        viewHolder.button.setVisibility(View.INVISIBLE);
        viewHolder.buttonProgressBar.setVisibility(View.INVISIBLE);
      }
      else {
        viewHolder.button.setVisibility(View.VISIBLE);
        viewHolder.buttonProgressBar.setVisibility(View.INVISIBLE);
      }
      viewHolder.button.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Add-caregiver screen with result code 5.
          new AddOrEditCaregiverActivity.ScreenBuilder(ProfileActivity.this)
              .start(5);
        }
      });
      // The empty hint shows only when no caregiver row follows the subheader.
      if (mScreenAdapter.isNextItemOfType(this, CaregiverItem.class)) {
        viewHolder.hintTextView.setVisibility(View.GONE);
      } else {
        viewHolder.hintTextView.setVisibility(View.VISIBLE);
      }
    }
  }

  @ItemConfig(layoutResId = R.layout.item_profile_caregiver)
  public class CaregiverItem extends BaseScreenAdapter.Item<CaregiverItemHolder> {
    Caregiver caregiver;

    public CaregiverItem(Caregiver caregiver) {
      this.caregiver = caregiver;
    }

    public Caregiver getCaregiver() {
      return caregiver;
    }

    public void setCaregiver(Caregiver caregiver) {
      this.caregiver = caregiver;
    }

    @Override public boolean isInsetDivider() {
      // Inset divider between consecutive caregiver rows; the last caregiver row gets a non-inset
      // one.
      if (mScreenAdapter.isNextItemOfType(this, CaregiverItem.class)) {
        return true;
      }
      return false;
    }

    @Override public void bind(int position, CaregiverItemHolder viewHolder) {
      viewHolder.nameTextView.setText(caregiver.getName());
      // Compared with equals against mUser; such a row never gets a menu and shows the user's name
      // through the caregiver_yourself string.
      if (caregiver.getUserAsCaregiver() != null &&
          caregiver.getUserAsCaregiver().equals(mUser)) {
        // Hide menu if caregiver represents the user itself.
        viewHolder.menuButtonImageView.setVisibility(View.GONE);
        viewHolder.menuButtonProgressBar.setVisibility(View.GONE);
        viewHolder.nameTextView.setText(getString(R.string.caregiver_yourself, mUser.getFullName()));
      }
      else if (isCaregiverInRequest(caregiver)) {
        // Hide button and show progress
        viewHolder.menuButtonImageView.setVisibility(View.INVISIBLE);
        // Only this caregiver's own request shows progress; other tracked caregiver requests just
        // hide the menu.
        ViewUtils.tint(viewHolder.menuButtonProgressBar);
        viewHolder.menuButtonProgressBar.setVisibility(View.VISIBLE);
      } else if (mOngoingRequests
          .isOngoing(CreateCaregiverRequest.class, UpdateCaregiverRequest.class,
              RemoveCaregiverRequest.class)) {
        // Hide button and progress.
        viewHolder.menuButtonImageView.setVisibility(View.INVISIBLE);
        viewHolder.menuButtonProgressBar.setVisibility(View.INVISIBLE);
      } else {
        // Show button and hide progress.
        viewHolder.menuButtonImageView.setVisibility(View.VISIBLE);
        viewHolder.menuButtonProgressBar.setVisibility(View.INVISIBLE);
        viewHolder.menuButtonImageView.setImageDrawable(ResUtils
            .tintedDrawable(viewHolder.menuButtonImageView.getDrawable(),
                ResUtils.resolveColor(R.attr.colorAccent, ProfileActivity.this)));
        viewHolder.menuButtonImageView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            PopupMenu popupMenu = new PopupMenu(ProfileActivity.this, viewHolder.menuButtonImageView);
            getMenuInflater().inflate(R.menu.edit_remove, popupMenu.getMenu());
            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
              @Override public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.actionEdit) {
                  // Edit screen with result code 6, given this row's current caregiver.
                  new AddOrEditCaregiverActivity.ScreenBuilder(ProfileActivity.this)
                      .caregiver(CaregiverItem.this.caregiver)
                      .start(6);
                  return true;
                }
                else if (item.getItemId() == R.id.actionRemove) {
                  dispatchRemoveCaregiverRequest(CaregiverItem.this.caregiver);
                  return true;
                }
                return false;
              }
            });
          }
        });
      }
    }
  }

  public static class CaregiverItemHolder extends BaseScreenAdapter.ItemViewHolder {
    @BindView(R.id.nameTextView) TextView nameTextView;
    @BindView(R.id.menuButtonImageView) ImageView menuButtonImageView;
    @BindView(R.id.menuButtonProgressBar) ProgressBar menuButtonProgressBar;

    public CaregiverItemHolder(View itemView) {
      super(itemView);
    }
  }

  public class CommunicationPreferencesSubheaderItem extends BaseScreenAdapter.SubheaderItem {

    @Override public boolean shouldDrawDivider() {
      return false;
    }

    @Override public void bind(int position, BaseScreenAdapter.SubheaderItemHolder viewHolder) {
      viewHolder.subHeaderTextView.setText(R.string.communication_preferences);
      // This subheader is only a title; the button, progress bar and hint of the shared subheader
      // layout are hidden.
      viewHolder.button.setVisibility(View.GONE);
      viewHolder.buttonProgressBar.setVisibility(View.GONE);
      viewHolder.hintTextView.setVisibility(View.GONE);
    }
  }

  @ItemConfig(layoutResId = R.layout.item_profile_communication_preference)
  public class CommunicationPreferencesItem
      extends BaseScreenAdapter.Item<CommunicationPreferencesItemHolder> {

    /**
     * Base row for the switches: subclasses supply the title, optional subtitle, current value,
     * change handling and whether their request is tracked. By default the subtitle is hidden and
     * the switch reads false.
     */
    @Override public boolean isInsetDivider() {
      return true;
    }

    @Override
    public void bind(int position, final CommunicationPreferencesItemHolder viewHolder) {
      setText(viewHolder.textView);
      setSubtitleText(viewHolder.subtitleTextView);
      // The listener is removed before setChecked so applying the bound value to a recycled view
      // doesn't call onChecked and send a request.
      viewHolder.switchCompat.setOnCheckedChangeListener(null);
      viewHolder.switchCompat.setChecked(isChecked());
      viewHolder.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          onChecked(isChecked);
        }
      });
      // While this row's request is tracked, the switch is replaced by a progress bar and row taps
      // are turned off.
      if (isRequestOngoing()) {
        ViewUtils.tint(viewHolder.progressBar);
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.switchCompat.setVisibility(View.INVISIBLE);
        viewHolder.itemView.setOnClickListener(null);
      } else {
        viewHolder.progressBar.setVisibility(View.INVISIBLE);
        viewHolder.switchCompat.setVisibility(View.VISIBLE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Tapping the row flips the switch, which fires the listener set above just as a
            // direct toggle would.
            SwitchCompat switchCompat = view.findViewById(R.id.switchCompat);
            switchCompat.setChecked(!switchCompat.isChecked());
          }
        });
      }
    }

    protected void setText(TextView textView) {

    }

    protected void setSubtitleText(TextView textView) {
      textView.setVisibility(View.GONE);
    }

    protected void onChecked(boolean isChecked) {

    }

    protected boolean isChecked() {
      return false;
    }

    protected boolean isRequestOngoing() {
      return false;
    }
  }

  public class TextMessagesCommunicationPreferencesItem extends CommunicationPreferencesItem {

    @Override protected void setText(TextView textView) {
      textView.setText(R.string.text_messages);
    }

    /**
     * Writes the value into mUser before sending so the switch keeps it; tracking the request and
     * rebinding shows progress, and onApiError flips the value back on failure.
     */
    @Override protected void onChecked(boolean isChecked) {
      mUser.setTextPermission(isChecked);
      TextNotificationsPreferenceRequest request =
          new TextNotificationsPreferenceRequest(mUser, isChecked);
      GaloreAPI.execute(request);
      mOngoingRequests.addUnique(request);
      mScreenAdapter.notifyItemChanged(TextMessagesCommunicationPreferencesItem.class);
    }

    @Override protected boolean isChecked() {
      // The switch shows the user's text permission as held in mUser, including a value not yet
      // confirmed.
      return mUser.getTextPermission();
    }

    @Override protected boolean isRequestOngoing() {
      return mOngoingRequests.isOngoing(TextNotificationsPreferenceRequest.class);
    }
  }

  public class ReservationReminderEmailsCommunicationPreferencesItem extends CommunicationPreferencesItem {

    @Override protected void setText(TextView textView) {
      textView.setText(R.string.reservation_reminders);
    }

    /**
     * The only switch row with a visible subtitle.
     */
    @Override protected void setSubtitleText(TextView textView) {
      textView.setText(R.string.emailed_at_6am);
      textView.setVisibility(View.VISIBLE);
    }

    @Override protected void onChecked(boolean isChecked) {
      // Same optimistic update, send, track and rebind sequence as the text messages row.
      mUser.setReminderEmailPermission(isChecked);
      ReservationReminderEmailsPreferenceRequest request =
          new ReservationReminderEmailsPreferenceRequest(mUser, isChecked);
      GaloreAPI.execute(request);
      mOngoingRequests.addUnique(request);
      mScreenAdapter.notifyItemChanged(ReservationReminderEmailsCommunicationPreferencesItem.class);
    }

    @Override protected boolean isChecked() {
      return mUser.getReminderEmailPermission();
    }

    @Override protected boolean isRequestOngoing() {
      return mOngoingRequests.isOngoing(ReservationReminderEmailsPreferenceRequest.class);
    }
  }

  public class EmailNewslettersCommunicationPreferencesItem extends CommunicationPreferencesItem {

    @Override protected void setText(TextView textView) {
      textView.setText(R.string.email_newsletters);
    }

    @Override protected void onChecked(boolean isChecked) {
      // Newsletters map to the user's marketing email permission, which onApiError restores on
      // failure.
      mUser.setMarketingEmailPermission(isChecked);
      EmailNewslettersPreferenceRequest request =
          new EmailNewslettersPreferenceRequest(mUser, isChecked);
      GaloreAPI.execute(request);
      mOngoingRequests.addUnique(request);
      mScreenAdapter.notifyItemChanged(EmailNewslettersCommunicationPreferencesItem.class);
    }

    @Override protected boolean isChecked() {
      return mUser.getMarketingEmailPermission();
    }

    @Override protected boolean isRequestOngoing() {
      return mOngoingRequests.isOngoing(EmailNewslettersPreferenceRequest.class);
    }
  }

  public class PromotionalEmailsCommunicationPreferencesItem extends CommunicationPreferencesItem {

    @Override protected void setText(TextView textView) {
      textView.setText(R.string.promotional_emails);
    }

    @Override protected void onChecked(boolean isChecked) {
      // Promotional emails map to the user's automated email permission.
      mUser.setAutomatedEmailPermission(isChecked);
      PromotionalEmailsPreferenceRequest request =
          new PromotionalEmailsPreferenceRequest(mUser, isChecked);
      GaloreAPI.execute(request);
      mOngoingRequests.addUnique(request);
      mScreenAdapter.notifyItemChanged(PromotionalEmailsCommunicationPreferencesItem.class);
    }

    @Override protected boolean isChecked() {
      return mUser.getAutomatedEmailPermission();
    }

    @Override protected boolean isRequestOngoing() {
      return mOngoingRequests.isOngoing(PromotionalEmailsPreferenceRequest.class);
    }
  }

  public class PushCommunicationPreferencesItem extends CommunicationPreferencesItem {

    @Override protected void setText(TextView textView) {
      textView.setText(R.string.push_notifications);
    }

    @Override protected void onChecked(boolean isChecked) {
      // Push notifications follow the same sequence with the push permission.
      mUser.setPushPermission(isChecked);
      PushPreferenceRequest request =
          new PushPreferenceRequest(mUser, isChecked);
      GaloreAPI.execute(request);
      mOngoingRequests.addUnique(request);
      mScreenAdapter.notifyItemChanged(PushCommunicationPreferencesItem.class);
    }

    @Override protected boolean isChecked() {
      return mUser.getPushPermission();
    }

    @Override protected boolean isRequestOngoing() {
      // Any tracked PushPreferenceRequest counts, so a second toggle stays blocked until the first
      // one is answered.
      return mOngoingRequests.isOngoing(PushPreferenceRequest.class);
    }
  }

  public static class CommunicationPreferencesItemHolder extends BaseScreenAdapter.ItemViewHolder {
    @BindView(R.id.textView) TextView textView;
    @BindView(R.id.subtitleTextView) TextView subtitleTextView;
    /**
     * The row's click listener finds this switch by the same id to flip it.
     */
    @BindView(R.id.switchCompat) SwitchCompat switchCompat;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    public CommunicationPreferencesItemHolder(View itemView) {
      super(itemView);
    }
  }
}
