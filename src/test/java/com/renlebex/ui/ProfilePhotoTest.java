/*
 * Drives the profile-photo flow under Robolectric. Each test signs in, grants runtime permissions
 * through the shadow application, and opens the profile screen or the photo screen. It then
 * answers the camera or gallery intent itself with receiveResult, writing real JPEG bytes either
 * to the camera's EXTRA_OUTPUT URI or to a cache file. Outcomes are checked against the user
 * record that GaloreBackend returns and against the avatar kept in UserLocalData. The static
 * helpers use reflection into framework internals to find the newest popup menu and to reset
 * FileProvider before each test that needs it.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.lyft.android.scissors2.CropView;
import com.renlebex.AppTestBase;
import com.renlebex.R;
import com.renlebex.backend.GaloreBackend;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.ProfilePhotoUploadRequest;
import com.renlebex.util.UserLocalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** The profile photo - from the camera or the gallery, rotated, cropped and uploaded; removed. */
public class ProfilePhotoTest extends AppTestBase {

    @Test
    public void takeNewPhotoRotateAndUploadShowsItOnTheProfile() throws Exception {
        signIn("alice@example.com", "password1");
        grant(Manifest.permission.CAMERA);
        fileProvider();
        // The controller is kept, not just the activity, so the profile can later be stopped and
        // restarted like a screen that went behind the photo screen.
        ActivityController<ProfileActivity> profileController = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = profileController.get();
        waitFor("the set-photo button", () -> isShown(profile, R.id.setPhotoButton));
        click(profile, R.id.setPhotoButton);
        choose("Take a new photo");
        // The intent the profile started for the photo screen is kept, because its result has to
        // be delivered back against this same intent.
        Intent photoScreen = ShareTest.started(profile, ProfilePhotoActivity.class.getName());
        // Pausing and stopping the profile here lets the later restart and resume run the real
        // lifecycle callbacks around the delivered result.
        profileController.pause().stop();

        ProfilePhotoActivity photo = launch(ProfilePhotoActivity.class, photoScreen);
        Intent camera = ShareTest.started(photo, MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo screen told the camera where to write through EXTRA_OUTPUT. The test writes a
        // 400×300 JPEG there itself through the content resolver, which needs the FileProvider set
        // up above.
        try (OutputStream out = photo.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A null data intent with RESULT_OK matches a camera that saved its picture to the
        // EXTRA_OUTPUT URI.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        CropView crop = photo.findViewById(R.id.cropView);
        waitFor("the photo in the crop view", () -> crop.getImageBitmap() != null);
        click(photo, R.id.rightRotateButton);
        // The capture is 400 wide and 300 high, so one right turn swaps the sides. A width of 300
        // shows that the rotation reached the crop view's bitmap.
        waitFor("the photo turned upright", () -> crop.getImageBitmap().getWidth() == 300);
        click(photo, R.id.floatingActionButton);
        // A finishing photo screen is the sign that the upload returned and the screen set its
        // result.
        waitFor("the upload", photo::isFinishing);
        // The backend's stored avatar value is read now so the profile's local copy can be
        // compared with it below.
        String avatar = GaloreBackend.user("alice@example.com").get("avatar").getAsString();

        profileController.restart();
        // The result reaches the profile after restart but before resume, matching the system
        // order of onActivityResult before onResume.
        shadowOf(profile).receiveResult(photoScreen, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        profileController.resume();
        // Idling 300 ms on the main looper lets delayed main-thread work run before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(isShown(profile, R.id.setPhotoButton));
        // endsWith lets the local value carry leading text before the server's value.
        assertTrue(UserLocalData.getAvatar().endsWith(avatar));
    }

    @Test
    public void pickAnExistingPhotoUploadsIt() throws Exception {
        signIn("alice@example.com", "password1");
        // Storage is granted before the gallery pick, so the screen can open the gallery without a
        // permission request.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        ProfileActivity profile = launch(ProfileActivity.class);
        waitFor("the set-photo button", () -> isShown(profile, R.id.setPhotoButton));
        click(profile, R.id.setPhotoButton);
        choose("Select an existing photo");
        // The photo screen is launched straight from the intent the profile started. The profile
        // is not stopped here because its result is never checked.
        ProfilePhotoActivity photo = launch(ProfilePhotoActivity.class, ShareTest.started(profile, ProfilePhotoActivity.class.getName()));
        Intent gallery = ShareTest.started(photo, Intent.ACTION_GET_CONTENT);
        // The gallery answer is a data intent whose URI points at a 500×500 JPEG in the app cache.
        shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(jpeg(500, 500)));
        waitFor("the photo in the crop view", () -> ((CropView) photo.findViewById(R.id.cropView)).getImageBitmap() != null);
        click(photo, R.id.floatingActionButton);
        waitFor("the upload", photo::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        assertTrue(GaloreBackend.user("alice@example.com").has("avatar"));
    }

    /** Storage granted in the system dialog on the first pick: the gallery opens and the screen waits for it. */
    @Test
    public void galleryOpensOnceStorageIsGranted() {
        signIn("alice@example.com", "password1");
        // The photo screen is built from a ScreenBuilder intent in EXISTING_PHOTO mode while
        // storage is still not granted, so setup cannot open the gallery yet.
        ActivityController<ProfilePhotoActivity> controller = Robolectric.buildActivity(ProfilePhotoActivity.class,
                new ProfilePhotoActivity.ScreenBuilder(WaitlistTest.host(), ProfilePhotoActivity.Mode.EXISTING_PHOTO).intent()).setup();
        ProfilePhotoActivity photo = controller.get();
        // Pausing before the permission callback and resuming after it reproduces the system
        // dialog covering the screen and then going away.
        controller.pause();
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The callback is called directly with one granted storage result, as the system dialog
        // would deliver it.
        photo.onRequestPermissionsResult(9, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        controller.resume();
        assertFalse(photo.isFinishing());
        // getNextStartedActivity consumes the started intent, so it shows the gallery was started
        // only after the grant and resume.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(photo).getNextStartedActivity().getAction());
    }

    @Test
    public void removeCurrentPhoto() throws Exception {
        signIn("alice@example.com", "password1");
        // The avatar is set up front by running the upload request directly with a 300×300 JPEG,
        // without the photo screen. An already-completed future fills its second argument.
        GaloreAPI.execute(new ProfilePhotoUploadRequest(UserLocalData.getId(), CompletableFuture.completedFuture(null),
                new File(jpeg(300, 300).getPath())));
        waitFor("the avatar", () -> UserLocalData.getAvatar() != null);
        ProfileActivity profile = launch(ProfileActivity.class);
        // Tapping the avatar offers removal only once the avatar shows and the set-photo button is
        // hidden, so the test waits for both.
        waitFor("the avatar", () -> isShown(profile, R.id.profileAvatarImageView) && !isShown(profile, R.id.setPhotoButton));
        click(profile, R.id.profileAvatarImageView);
        choose("Remove current photo");
        // This is checked right after the menu pick, before the server deletion below is
        // confirmed.
        assertTrue(isShown(profile, R.id.setPhotoButton));
        waitFor("the avatar removed on the server", () -> !GaloreBackend.user("alice@example.com").has("avatar"));
        assertNull(UserLocalData.getAvatar());
    }

    /** A picked file that is no picture leaves nothing to crop: done offers another photo instead of uploading. */
    @Test
    public void nothingToCropOffersAnotherPhotoInsteadOfUploading() throws Exception {
        signIn("alice@example.com", "password1");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        grant(Manifest.permission.CAMERA);
        fileProvider();
        ProfileActivity profile = launch(ProfileActivity.class);
        ProfilePhotoActivity photo = launch(ProfilePhotoActivity.class,
                new ProfilePhotoActivity.ScreenBuilder(profile, ProfilePhotoActivity.Mode.EXISTING_PHOTO).intent());
        // An empty text file is handed back as the picked content, so no bitmap can be decoded for
        // the crop view.
        File notAPicture = File.createTempFile("notes", ".txt", photo.getCacheDir());
        shadowOf(photo).receiveResult(ShareTest.started(photo, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
        click(photo, R.id.floatingActionButton);
        assertEquals("Looks like this photo isn't going to work. Please pick another one.", CreditsTest.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog button's click work before the camera intent is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        // Although the screen was opened in EXISTING_PHOTO mode, confirming the dialog starts the
        // camera capture intent.
        assertTrue(ShareTest.started(photo, MediaStore.ACTION_IMAGE_CAPTURE) != null);
        assertFalse(photo.isFinishing());
        // No avatar on the server shows the done button did not upload anything.
        assertFalse(GaloreBackend.user("alice@example.com").has("avatar"));
    }

    @Test
    public void backWithAPhotoAsksBeforeLeavingAndCancelledCameraCloses() throws Exception {
        signIn("alice@example.com", "password1");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        grant(Manifest.permission.CAMERA);
        fileProvider();
        ProfileActivity profile = launch(ProfileActivity.class);
        ProfilePhotoActivity photo = launch(ProfilePhotoActivity.class,
                new ProfilePhotoActivity.ScreenBuilder(profile, ProfilePhotoActivity.Mode.EXISTING_PHOTO).intent());
        shadowOf(photo).receiveResult(ShareTest.started(photo, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(jpeg(300, 300)));
        waitFor("the photo in the crop view", () -> ((CropView) photo.findViewById(R.id.cropView)).getImageBitmap() != null);
        // With a photo already in the crop view, back raises a confirmation instead of leaving.
        photo.onBackPressed();
        assertEquals("Leave without saving the selected photo?", CreditsTest.dialogMessage());
        // No result intent is set yet, and the screen stays open until the user answers the
        // dialog.
        assertNull(shadowOf(photo).getResultIntent());
        assertFalse(photo.isFinishing());

        // A second photo screen in NEW_PHOTO mode goes straight to the camera. When the camera
        // reports RESULT_CANCELED, that screen finishes.
        ProfilePhotoActivity camera = launch(ProfilePhotoActivity.class,
                new ProfilePhotoActivity.ScreenBuilder(profile, ProfilePhotoActivity.Mode.NEW_PHOTO).intent());
        shadowOf(camera).receiveResult(ShareTest.started(camera, MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_CANCELED, null);
        assertTrue(camera.isFinishing());
    }

    static void grant(String permission) {
        // Granting on the shadow application makes later permission checks in the app return
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /**
     * The app's FileProvider, which a device starts from the manifest. Its static cache of paths
     * is dropped: each test has a new data folder, where a device keeps one.
     */
    static void fileProvider() throws Exception {
        // Reads the private static field by reflection, so this depends on FileProvider keeping a
        // field named sCache.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The provider is created from the manifest entry for the authority, resolved with
        // GET_META_DATA so its path meta-data is there when it is created.
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.renlebex.fileprovider", PackageManager.GET_META_DATA));
    }

    static boolean isShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // An id missing from the current layout counts as not shown rather than failing. isShown
        // also requires every ancestor to be visible.
        return view != null && view.isShown();
    }

    /** A picture that the gallery hands back. */
    static Uri jpeg(int width, int height) throws Exception {
        // The file lives in the app cache directory and is returned as a plain file URI, not a
        // FileProvider content URI.
        File file = File.createTempFile("picked", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the item with this title in the popup menu that shows last. */
    @SuppressWarnings("unchecked")
    static void choose(String title) throws Exception {
        // WindowManagerGlobal is a hidden framework class, so it is reached by reflection. Its
        // private mViews list holds the root views of the open windows.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(windows);
        // Walking from the last root back searches the newest window first, so an older window
        // offering the same title does not get the click.
        for (int i = roots.size() - 1; i >= 0; i--) {
            ListView list = listIn(roots.get(i));
            // The null check skips roots without a ListView. Only the first ListView found in each
            // root is searched.
            for (int j = 0; list != null && j < list.getAdapter().getCount(); j++) {
                // Items are matched on their exact, case-sensitive string form.
                if (String.valueOf(list.getAdapter().getItem(j)).equals(title)) {
                    // The item view is built fresh from the adapter for the click, and the
                    // position is also passed as the row id.
                    list.performItemClick(list.getAdapter().getView(j, null, list), j, j);
                    // Idling runs the work the item click queued, such as starting a screen or
                    // closing the menu, before the caller checks anything.
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Failing with the title names the menu item that was expected.
        throw new AssertionError("no menu item " + title);
    }

    /**
     * A depth-first search returns the first ListView in pre-order, or null. For a view that is
     * not a ViewGroup, the instanceof test in the loop condition ends the search at once.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
