/*
 * Robolectric tests for the signed-in user's photos, grouped by activity, and the photo viewer's
 * save and share actions, plus a shared photo link. openFirstPhoto signs in, waits for the photo
 * groups and taps the first image, and three of the tests start from it. The link test follows the
 * link through EntryActivity to PhotosActivity. While that screen loads it swaps Picasso's static
 * singleton for one whose request handler answers app.example URLs with a fixed bitmap and records
 * each URL asked, then restores the old instance in a finally block.
 */
package com.renlebex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.github.chrisbanes.photoview.PhotoView;
import com.renlebex.AppTestBase;
import com.renlebex.EntryActivity;
import com.renlebex.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The photos taken at my activities - browsing, saving, sharing - and a shared photo link. */
public class UserPhotosTest extends AppTestBase {

    @Test
    public void browsePhotosByActivityAndOpenOne() {
        UserPhotosActivity photos = openFirstPhoto();
        assertTrue(shows(photos, "Art Jam"));
        assertTrue(shows(photos, "Emma's masterpiece"));
    }

    @Test
    public void savePhotoToTheDevice() {
        UserPhotosActivity photos = openFirstPhoto();
        // The permission is granted before the save is tapped, so the save can write to the media
        // store.
        ProfilePhotoTest.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(photos).clickMenuItem(R.id.actionSavePhoto);
        waitFor("the photo saved", () -> "Photo saved".equals(ShadowToast.getTextOfLatestToast()));
        // The first insert recorded by the content resolver is the saved photo, with a JPEG MIME
        // type.
        ContentValues saved = shadowOf(photos.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/jpeg", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void sharePhotoWithAnotherApp() throws Exception {
        UserPhotosActivity photos = openFirstPhoto();
        // Prepares the file provider through ProfilePhotoTest's helper; the shared stream URI is
        // opened through it further down.
        ProfilePhotoTest.fileProvider();
        shadowOf(photos).clickMenuItem(R.id.actionSharePhoto);
        // The chooser wraps the real send intent in EXTRA_INTENT, which carries the type and the
        // stream.
        Intent send = ShareTest.started(photos, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = photos.getContentResolver().openInputStream(shared)) {
            // A non-null decode shows the shared URI yields actual image bytes.
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void sharedPhotoLinkOpensThePhoto() throws Exception {
        // A view intent aimed straight at EntryActivity, as the link would arrive from outside.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/photos/9011"))
                .setClass(RuntimeEnvironment.getApplication(), EntryActivity.class);
        EntryActivity entry = launch(EntryActivity.class, link);
        // Finds the start of PhotosActivity that EntryActivity makes for the link.
        Intent started = ShareTest.started(entry, PhotosActivity.class.getName());
        List<String> asked = new ArrayList<>();
        // Reaches Picasso's private static singleton by reflection and keeps the old value so the
        // finally block can put it back.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        Object picasso = singleton.get(null);
        singleton.set(null, appDomainPicasso(asked));
        try {
            PhotosActivity photo = launch(PhotosActivity.class, started);
            // Picasso hands its results over in batches, after a delay on the device's clock.
            waitFor("the photo", () -> {
                // Lets 100 ms pass on the looper clock on each poll so the delayed batch is handed
                // over.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return shownPhoto(photo) != null;
            });
            // The first URL the handler saw is the photo link with format=image added.
            assertEquals("https://app.example/photos/9011?format=image", asked.get(0));
        } finally {
            singleton.set(null, picasso);
        }
    }

    @Test
    public void signedOutUserIsAskedToLogIn() {
        // No signIn call here, so the screen opens signed out and shows the login prompt.
        UserPhotosActivity photos = launch(UserPhotosActivity.class);
        assertTrue(shows(photos, "Log in to see your photos."));
        click(photos, R.id.stateLayoutActionButton);
        // The prompt's action button starts SignInActivity.
        assertEquals(SignInActivity.class.getName(), nextStarted(photos).getComponent().getClassName());
    }

    static UserPhotosActivity openFirstPhoto() {
        signIn("alice@example.com", "password1");
        UserPhotosActivity photos = launch(UserPhotosActivity.class);
        // Waits for the first group's heading, then checks that the second is shown as well.
        waitForText(photos, "Photos of Art Jam");
        assertTrue(shows(photos, "Photos of Music Makers"));
        // Taps the first image and idles so the viewer is open when the caller goes on.
        photos.findViewById(R.id.image_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return photos;
    }

    static Bitmap shownPhoto(PhotosActivity photo) {
        // The view pager's first child; the result is null until that view holds a bitmap
        // drawable.
        PhotoView view = (PhotoView) ((ViewGroup) photo.findViewById(R.id.viewPager)).getChildAt(0);
        return view == null || !(view.getDrawable() instanceof BitmapDrawable) ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Picasso with the app domain's answer: a picture for any URL there (no outside host is asked). */
    static Picasso appDomainPicasso(List<String> asked) {
        return new Picasso.Builder(RuntimeEnvironment.getApplication()).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request data) {
                // Handles only requests whose host is app.example, so no outside host is asked.
                return "app.example".equals(data.uri.getHost());
            }

            @Override
            public Result load(Request request, int networkPolicy) {
                // Records every requested URL in order, for the test to check which one was
                // loaded.
                asked.add(request.uri.toString());
                // A blank 64 by 48 ARGB bitmap, reported as loaded from the network.
                return new Result(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
            }
        }).build();
    }
}
