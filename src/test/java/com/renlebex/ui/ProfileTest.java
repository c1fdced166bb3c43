/*
 * Exercises the profile screen and its child forms. Each test signs in and builds ProfileActivity
 * from its ScreenBuilder intent, then waits for the preferences heading as the sign the profile
 * has loaded. It then acts on rows, forms, popups and switches and checks both the views and the
 * records GaloreBackend returns. A child form is handled in two steps: child takes the next intent
 * started for a result, launches it and keeps it in mStarted, and backToProfile later feeds that
 * child's result back, so they must run in that order for each child. The 2000dp-high screen from
 * the qualifiers gives the list room, since a RecyclerView lays out only rows that fit.
 */
package com.renlebex.ui;

import static com.renlebex.ui.WaitlistTest.clickText;
import static com.renlebex.ui.WaitlistTest.dialog;
import static com.renlebex.ui.WaitlistTest.find;
import static com.renlebex.ui.WaitlistTest.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The profile, basic info, kids (with their school), caregivers and notification toggles. */
@Config(qualifiers = "w400dp-h2000dp")
public class ProfileTest extends AppTestBase {

    /**
     * Set by openProfile or by the recreation test. backToProfile uses it to pause and resume the
     * profile.
     */
    ActivityController<ProfileActivity> mController;
    ProfileActivity mProfile;
    /**
     * The request that child read last. backToProfile answers this same intent, so it is null
     * until child has run.
     */
    ShadowActivity.IntentForResult mStarted;

    @Test
    public void profileShowsDetailsKidsCaregiversAndPreferences() {
        openProfile("alice@example.com", "password1");
        assertTrue(shows(mProfile, "alice@example.com"));
        assertTrue(shows(mProfile, "(415) 555-0101"));
        assertTrue(shows(mProfile, "Emma") && shows(mProfile, "Leo") && shows(mProfile, "Rose Parker"));
        // Five switches show top to bottom, and for this account only the third is off.
        assertEquals("[true, true, false, true, true]", switches().toString());
    }

    /** Recreated before the first profile fetch came back, the screen loads the profile. */
    @Test
    public void recreatedBeforeTheProfileArrivesLoadsIt() {
        signIn("alice@example.com", "password1");
        Bundle saved = new Bundle();
        // This first instance is only created and started, never resumed, before its state is
        // saved. The second instance below is set up from that bundle.
        Robolectric.buildActivity(ProfileActivity.class, new ProfileActivity.ScreenBuilder(host()).intent()).create().start().saveInstanceState(saved);
        mController = Robolectric.buildActivity(ProfileActivity.class, new ProfileActivity.ScreenBuilder(host()).intent()).setup(saved);
        mProfile = mController.get();
        // The heading appearing shows the recreated screen fetched the profile rather than waiting
        // on the discarded instance.
        waitForText(mProfile, "Communication preferences");
    }

    @Test
    public void editNameAndPhoneAsksToConfirmTheNewPhone() {
        openProfile("alice@example.com", "password1");
        click(mProfile, R.id.editButton);
        // child asserts both the screen class and this request code before opening the form.
        EditBasicUserInfoActivity edit = child(EditBasicUserInfoActivity.class, 10);
        edit.mFirstNameTextInputEditText.setText("Alicia");
        // A changed phone number is what leads to the confirmation screen and the texted code
        // checked below.
        edit.mPhoneNoTextInputEditText.setText("4155550199");
        click(edit, R.id.floatingActionButton);
        waitFor("the edit to be saved", edit::isFinishing);
        JsonObject user = GaloreBackend.user("alice@example.com");
        assertEquals("Alicia", user.get("first_name").getAsString());

        backToProfile(edit);
        assertTrue(shows(mProfile, "Alicia Parker"));
        // The confirmation screen is started by the profile once the edit result arrives, not by
        // the edit screen.
        assertEquals(ConfirmationCodeActivity.class.getName(), shadowOf(mProfile).getNextStartedActivity().getComponent().getClassName());
        waitFor("a code texted to the new phone", () -> GaloreBackend.lastSecretSentTo("4155550199") != null);
    }

    @Test
    public void addKidWithBirthdayAndSchool() {
        openProfile("alice@example.com", "password1");
        clickText(mProfile, "Add a kid");
        AddOrEditKidActivity add = child(AddOrEditKidActivity.class, 3);
        add.mFirstNameTextInputEditText.setText("Max");
        add.mLastNameTextInputEditText.setText("Parker");
        // Month 4 is May because DatePicker months count from zero, as the expected text shows.
        pickBirthday(add, 2021, 4, 9);
        assertEquals("May 9, 2021", add.mBirthdayTextInputEditText.getText().toString());

        // Focus plus text start the school search. The 400 ms idle lets any delay before the query
        // pass, then the adapter is polled until it lists exactly one school.
        add.mSchoolAutoCompleteTextView.requestFocus();
        add.mSchoolAutoCompleteTextView.setText("Lakeside");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor("schools found", () -> add.mSchoolAutoCompleteTextView.getAdapter().getCount() == 1);
        // Clicks the first row of the newest list popup, which is the suggestion list of the
        // school field.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        assertEquals("Lakeside Elementary", add.mSchoolAutoCompleteTextView.getText().toString());

        click(add, R.id.floatingActionButton);
        waitFor("the kid to be saved", add::isFinishing);
        JsonObject max = kidNamed("Max");
        // The saved kid keeps the picked school as a one-element list of ids.
        assertEquals("[4]", max.get("school_ids").toString());
        backToProfile(add);
        assertTrue(shows(mProfile, "Max"));
    }

    @Test
    public void editKid() {
        openProfile("alice@example.com", "password1");
        popupOfRow("Leo", "Edit");
        AddOrEditKidActivity edit = child(AddOrEditKidActivity.class, 4);
        assertEquals("Peanuts", edit.mAllergiesTextInputEditText.getText().toString());
        edit.mFirstNameTextInputEditText.setText("Leonard");
        click(edit, R.id.floatingActionButton);
        waitFor("the kid to be saved", edit::isFinishing);
        // The edited kid is looked up by its id, so a renamed record is still found.
        assertEquals("Leonard", kid(12).get("first_name").getAsString());
        backToProfile(edit);
        assertTrue(shows(mProfile, "Leonard"));
    }

    @Test
    public void removeKid() {
        openProfile("carol@example.com", "password3");
        popupOfRow("Sofia", "Remove");
        waitFor("the row to go", () -> !shows(mProfile, "Sofia"));
        // A null lookup means no record with that id is left in the kids table.
        assertEquals(null, kid(31));
    }

    @Test
    public void kidBookedForAnUpcomingEventStays() {
        openProfile("alice@example.com", "password1");
        popupOfRow("Leo", "Remove");
        // For this kid the removal fails. The toast text is the only signal of that, so the test
        // polls for it.
        waitFor("the failure", () -> "Sorry, we couldn't remove your kid. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(mProfile, "Leo"));
        // Both the row and the backend record remain after the failed removal.
        assertTrue(kid(12) != null);
    }

    @Test
    public void addCaregiver() {
        openProfile("alice@example.com", "password1");
        clickText(mProfile, "Add a caregiver");
        AddOrEditCaregiverActivity add = child(AddOrEditCaregiverActivity.class, 5);
        add.mFirstNameTextInputEditText.setText("Gus");
        add.mLastNameTextInputEditText.setText("Parker");
        add.mEmailTextInputEditText.setText("gus@example.com");
        add.mPhoneNoTextInputEditText.setText("4155550177");
        click(add, R.id.floatingActionButton);
        waitFor("the caregiver to be saved", add::isFinishing);
        JsonObject gus = caregiverNamed("Gus");
        assertEquals("4155550177", gus.get("phone").getAsString());
        backToProfile(add);
        assertTrue(shows(mProfile, "Gus Parker"));
    }

    @Test
    public void editCaregiver() {
        openProfile("alice@example.com", "password1");
        popupOfRow("Rose Parker", "Edit");
        AddOrEditCaregiverActivity edit = child(AddOrEditCaregiverActivity.class, 6);
        assertEquals("rose@example.com", edit.mEmailTextInputEditText.getText().toString());
        edit.mEmailTextInputEditText.setText("rose.parker@example.com");
        click(edit, R.id.floatingActionButton);
        waitFor("the caregiver to be saved", edit::isFinishing);
        assertEquals("rose.parker@example.com", caregiverNamed("Rose").get("email").getAsString());
    }

    @Test
    public void removeCaregiver() {
        openProfile("alice@example.com", "password1");
        popupOfRow("Rose Parker", "Remove");
        waitFor("the row to go", () -> !shows(mProfile, "Rose Parker"));
        assertEquals(null, caregiverNamed("Rose"));
    }

    @Test
    public void invalidCaregiverFormIsNotSent() {
        openProfile("alice@example.com", "password1");
        clickText(mProfile, "Add a caregiver");
        AddOrEditCaregiverActivity add = child(AddOrEditCaregiverActivity.class, 5);
        add.mFirstNameTextInputEditText.setText("Gus");
        add.mEmailTextInputEditText.setText("gus-at-example");
        add.mPhoneNoTextInputEditText.setText("41555");
        click(add, R.id.floatingActionButton);
        // Each invalid field shows its error on its layout, and the empty last name gets Required.
        assertEquals("Required", add.mLastNameTextInputLayout.getError().toString());
        assertEquals("Invalid", add.mEmailTextInputLayout.getError().toString());
        assertEquals("Invalid", add.mPhoneNoTextInputLayout.getError().toString());
        // A screen that is not finishing shows the form was not sent.
        assertFalse(add.isFinishing());
    }

    @Test
    public void toggleNotificationPreference() {
        openProfile("alice@example.com", "password1");
        clickText(mProfile, "Email newsletters");
        waitFor("saved", () -> GaloreBackend.user("alice@example.com").get("marketing_email_permission").getAsBoolean());
        // A row waiting for the server shows no switch, so all five switches showing again means
        // the save has settled.
        waitFor("the switch back", () -> switches().size() == 5);
        assertEquals("[true, true, true, true, true]", switches().toString());
    }

    @Test
    public void toggleRevertsWhenTheChangeFails() {
        openProfile("alice@example.com", "password1");
        // The toggle below is sent while a different account is signed in, so the change fails and
        // the switch reverts.
        signIn("bob@example.com", "password2"); // another account signed in meanwhile: alice's settings are not bob's to change
        clickText(mProfile, "Text messages");
        waitFor("the switch back", () -> switches().size() == 5);
        assertEquals("[true, true, false, true, true]", switches().toString());
        // The server value stays unchanged, matching the reverted switch.
        assertTrue(GaloreBackend.user("alice@example.com").get("text_permission").getAsBoolean());
    }

    // ------------------------------------------------------------------------------ helpers

    void openProfile(String email, String password) {
        signIn(email, password);
        mController = Robolectric.buildActivity(ProfileActivity.class, new ProfileActivity.ScreenBuilder(host()).intent()).setup();
        mProfile = mController.get();
        // The preferences heading appears only after the profile has loaded, so rows and switches
        // can be read after this.
        waitForText(mProfile, "Communication preferences");
    }

    /** The screen that the profile started for a result with this request code, opened. */
    <T extends Activity> T child(Class<T> screen, int requestCode) {
        // Consumes the next started-for-result intent, so each call moves on to the following one.
        // It must come after the tap that starts the child.
        mStarted = shadowOf(mProfile).getNextStartedActivityForResult();
        assertEquals(screen.getName(), mStarted.intent.getComponent().getClassName());
        assertEquals(requestCode, mStarted.requestCode);
        return launch(screen, mStarted.intent);
    }

    /** The child's result back on the profile, which shows it once resumed. */
    void backToProfile(Activity child) {
        // Pause before receiveResult and resume after, matching the system order of
        // onActivityResult before onResume. The 300 ms idle lets delayed main-thread work settle.
        mController.pause();
        shadowOf(mProfile).receiveResult(mStarted.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        mController.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Opens the menu of the row showing the text and picks the item. */
    void popupOfRow(String rowText, String item) {
        popupOfRow(mProfile, rowText, item);
    }

    static void popupOfRow(Activity activity, String rowText, String item) {
        // find returns whatever view holds the text, possibly deep inside a row. Climbing parents
        // until the RecyclerView is the parent gives the whole row, whose menu button is then
        // clicked.
        View row = find(activity.findViewById(R.id.recyclerView), rowText);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.menuButtonImageView).performClick();
        pickPopupItem(item);
    }

    /** Picks an item of the popup menu that shows. */
    static void pickPopupItem(String item) {
        // Idling first lets the popup the button click posted actually show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The click passes no item view and uses the position as the row id.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Picks the kid's birthday in the date picker of the kid form. */
    static void pickBirthday(AddOrEditKidActivity form, int year, int month, int day) {
        // The field is touched with a down and an up event, and the dialog it opens is then read
        // back.
        tap(form.mBirthdayTextInputEditText);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // Month is zero-based here, so the caller passes 4 for May.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    static void tap(View view) {
        // Both events share one timestamp and the point (1, 1) inside the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notification switches that show, top to bottom (a row waiting for the server shows none). */
    List<Boolean> switches() {
        List<Boolean> states = new ArrayList<>();
        // States are collected in depth-first order, which gives the switches top to bottom.
        collectSwitches(mProfile.findViewById(R.id.recyclerView), states);
        return states;
    }

    static void collectSwitches(View view, List<Boolean> states) {
        // Any view that is not VISIBLE prunes its whole subtree, so hidden or gone switches are
        // never counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof SwitchCompat) {
            states.add(((SwitchCompat) view).isChecked());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectSwitches(((ViewGroup) view).getChildAt(i), states);
        }
    }

    static JsonObject kid(long id) {
        // A linear scan over the kids table that returns null when no record has the id.
        for (JsonObject kid : GaloreBackend.records("kids")) {
            if (kid.get("id").getAsLong() == id) {
                return kid;
            }
        }
        return null;
    }

    static JsonObject kidNamed(String firstName) {
        return named("kids", firstName);
    }

    static JsonObject caregiverNamed(String firstName) {
        return named("caregivers", firstName);
    }

    static JsonObject named(String table, String firstName) {
        // Returns the first record in table order whose first name matches exactly, so with
        // duplicate names only the first one is found. Returns null when there is no match.
        for (JsonObject record : GaloreBackend.records(table)) {
            if (firstName.equals(record.get("first_name").getAsString())) {
                return record;
            }
        }
        return null;
    }
}
