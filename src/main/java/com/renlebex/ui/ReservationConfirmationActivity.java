/*
 * Shows the confirmation screen after a reservation and offers to add the event to the device
 * calendar, on top of the sharing behaviour inherited from ShareActivity. The event and
 * reservation arrive as intent extras that the nested ScreenBuilder writes and onCreate reads back
 * under the same keys. On Android M and later, once calendar permission is granted, a
 * calendar-list request goes out. Its response arrives through the EventBus subscriber, which
 * either writes to the only calendar found or lets the user pick one. Older versions open the
 * system calendar app with an insert intent instead.
 */
package com.renlebex.ui;

import android.Manifest.permission;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.model.Activity;
import com.renlebex.model.Event;
import com.renlebex.model.Reservation;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.AddReservationToCalendarRequest;
import com.renlebex.network.requests.BranchEventRequest;
import com.renlebex.network.requests.FetchExistingCalendarsRequest;
import com.renlebex.network.responses.FetchExistingCalendarsResponse;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.DeviceCalendar;
import com.renlebex.util.EventUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservationConfirmationActivity extends ShareActivity {
    /**
     * Shown by setupView as the add-to-calendar button; addToCalendar hides it as soon as the
     * calendar lookup starts, after which it can no longer be tapped.
     */
    @BindView(R.id.action_button) Button mActionButton;
    /**
     * Several methods dereference mEvent without a null check, so callers must supply an event;
     * mReservation may be null, and setupView then counts zero spots.
     */
    private Event mEvent;
    private Reservation mReservation;

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones ScreenBuilder writes.
        mEvent = (Event) getIntent().getSerializableExtra("KEY_EVENT");
        mReservation = (Reservation) getIntent().getSerializableExtra("KEY_RESERVATION");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 22 is the request code that actionButton_OnClick passes to requestPermissions, so
        // results for any other request are ignored here.
        if (requestCode == 22) {
            // Only the first result is checked, which is READ_CALENDAR given the order of the
            // requested array; an empty array from a cancelled request falls through to the
            // rationale toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addToCalendar();
            } else {
                AlertUtils.showLongToast(R.string.calendar_permission_rationale);
            }
        }
    }

    @OnClick(R.id.action_button) public void actionButton_OnClick() {
        // Runtime permission requests exist only from M on, so older devices go straight to the
        // intent path.
        if (Utils.osAtLeast(Build.VERSION_CODES.M)) {
            boolean permissionIsGranted = Utils.checkPermission(permission.READ_CALENDAR, permission.WRITE_CALENDAR);
            if (permissionIsGranted) {
                addToCalendar();
            } else {
                // The outcome comes back through onRequestPermissionsResult under code 22.
                ActivityCompat.requestPermissions(this, new String[] {permission.READ_CALENDAR, permission.WRITE_CALENDAR}, 22);
            }
        } else {
            addToCalendarViaIntent();
        }
    }

    @Override @NonNull ApiRequest getBranchRequest() {
        return new BranchEventRequest(mEvent);
    }

    /**
     * Non-partner events get a generic success title naming only the event; all others get a
     * paragraph built from the formatted date, the spot text and the title. For example, 1 spot
     * uses one_spot, 3 spots format x_spots with 3, and a null reservation counts as 0 and also
     * uses x_spots.
     */
    @Override void setupView() {
        if (isNonPartnerEvent()) {
            mTitleTextView.setText(R.string.success);
            mParagraph1TextView.setText(getString(R.string.x_is_open_for_all, mEvent.getTitle()));
        } else {
            mTitleTextView.setText(R.string.you_are_in);
            String date = FormattingUtils.formatEventDate(mEvent, false);
            int spots = mReservation != null ? mReservation.getSpots() : 0;
            String spotsString = spots == 1 ? getString(R.string.one_spot) : getString(R.string.x_spots, spots);
            String paragraph1Text = getString(R.string.your_x_just_got_better, date, spotsString, mEvent.getTitle());
            mParagraph1TextView.setText(paragraph1Text);
        }
        // Both branches end with the same invite line, a visible add-to-calendar button and a
        // hidden gift image.
        showParagraph2Message(R.string.invite_a_friend_to_join);
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setText(R.string.add_to_calendar);
        mGiftImageView.setVisibility(View.GONE);
    }

    @Override @NonNull String getShareTitle() {
        return mEvent.getTitle();
    }

    @Override @NonNull String getShareMessage(String galCertCode) {
        return FormattingUtils.shareEventMessage(mEvent, galCertCode);
    }

    @Override @NonNull String getFacebookShareCoverPhotoUrl() {
        // When there is no event or the cover URL is missing or empty, a fixed image address is
        // returned, so the result is never null.
        if (mEvent != null && StringUtils.notEmpty(mEvent.getCoverPhotoUrl())) {
            return mEvent.getCoverPhotoUrl();
        }
        return "https://assets.example/icon.png";
    }

    @Override @NonNull String getFacebookShareAbout() {
        return mEvent.getAbout();
    }

    @Override public Event getEvent() {
        return mEvent;
    }

    private boolean isNonPartnerEvent() {
        // True only when EventUtils treats the event as an activity and its isTicketedByGalore
        // flag is false; every other event takes the reservation branch of setupView.
        return EventUtils.isActivity(mEvent) && ! EventUtils.asActivity(mEvent).isTicketedByGalore();
    }

    /**
     * EventBus delivers this on the main thread, so the dialog can be built here. A null or empty
     * list does nothing, exactly one calendar is used without asking, and two or more open the
     * chooser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(FetchExistingCalendarsResponse response) {
        List<DeviceCalendar> deviceCalendars = response.getDeviceCalendars();
        if (BaseUtils.notEmpty(response.getDeviceCalendars())) {
            if (deviceCalendars.size() == 1) {
                DeviceCalendar deviceCalendar = deviceCalendars.get(0);
                addToCalendar(deviceCalendar.getId());
            } else {
                presentCalendarChooser(deviceCalendars);
            }
        }
    }

    /**
     * Start and end times come from the session EventUtils picks and are sent as epoch
     * milliseconds. Each time, and the location, is added only when present, so the calendar app
     * fills in its own values otherwise.
     */
    private void addToCalendarViaIntent() {
        Activity activity = EventUtils.getActivityOrCurrentOrNextOrFirstSession(mEvent);
        Date startTime = null;
        Date endTime = null;
        if (activity != null) {
            startTime = activity.getStartTime();
            endTime = activity.getEndTime();
        }
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI);
        if (startTime != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTime());
        }
        if (endTime != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTime());
        }
        intent.putExtra(CalendarContract.Events.TITLE, mEvent.getTitle());
        intent.putExtra(CalendarContract.Events.DESCRIPTION, mEvent.getAbout());
        if (mEvent.getEventLocation() != null) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, mEvent.getEventLocation().getExactAddress());
        }
        startActivity(intent);
    }

    /**
     * The calendar list comes back in onApiResponse; the button is hidden at once, before that
     * response arrives.
     */
    private void addToCalendar() {
        ThirdPartyAPI.execute(new FetchExistingCalendarsRequest());
        mActionButton.setVisibility(View.GONE);
    }

    private void addToCalendar(long deviceCalendarId) {
        ThirdPartyAPI.execute(new AddReservationToCalendarRequest(mEvent, deviceCalendarId));
    }

    /**
     * Labels follow list order, so the tapped index which maps straight back to the same
     * DeviceCalendar. Two calendars with the same owner name show identical labels.
     */
    private void presentCalendarChooser(List<DeviceCalendar> deviceCalendars) {
        String[] items = new String[deviceCalendars.size()];
        for (int i = 0; i < deviceCalendars.size(); i++) {
            items[i] = deviceCalendars.get(i).getOwnerName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.select_a_calendar_account);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int which) {
                DeviceCalendar deviceCalendar = deviceCalendars.get(which);
                addToCalendar(deviceCalendar.getId());
            }
        });
        builder.show();
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(@NonNull android.app.Activity activity, Event event, Reservation reservation) {
            super(activity, ReservationConfirmationActivity.class);
            intent.putExtra("KEY_EVENT", event);
            intent.putExtra("KEY_RESERVATION", reservation);
            slideUp = true;
        }
    }
}
