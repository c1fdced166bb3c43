/*
 * Lets the user take or pick a profile photo, crop and rotate it, upload the crop, and hand the
 * outcome back to the calling activity. ScreenBuilder puts the mode into the launch intent. On
 * first run, onResume opens the camera or the gallery picker, asking for permission first when
 * needed, and onActivityResult loads the chosen image into the CropView. The floating button crops
 * into a file and starts an upload request, whose response or error arrives through event bus
 * subscribers that match it against mRequest. mFirstRun, mRequest and mResultPhotoUri are kept in
 * saved state, so a recreated activity neither opens a picker again nor loses a running upload.
 */
package com.renlebex.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.network.ApiError;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.ProfilePhotoUploadRequest;
import com.renlebex.network.responses.ProfilePhotoUploadResponse;
import com.renlebex.ui.views.FabLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.renlebex.util.error.ErrorUtils;
import com.lyft.android.scissors2.CropView;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfilePhotoActivity extends BaseActivity {

    /**
     * Fixed name of the camera output file; every capture targets the same path inside the profile
     * photo directory.
     */
    public static final String CAMERA_RESULT_FILE_NAME = "camera.jpeg";

    /**
     * Intent extra key for the mode, written by ScreenBuilder and read both in onCreate and in
     * ScreenBuilder.analytics.
     */
    private static final String KEY_MODE = "KEY_MODE";

    private static final String KEY_FIRST_RUN = "KEY_FIRST_RUN";

    private static final String KEY_RESULT_PHOTO_URI = "KEY_RESULT_PHOTO_URI";

    /**
     * Launch modes: NEW_PHOTO opens the camera and EXISTING_PHOTO opens the gallery picker.
     */
    public static class Mode {
        public static final int NEW_PHOTO = 1;
        public static final int EXISTING_PHOTO = 2;

        /**
         * Source-retained IntDef, so lint can flag ints other than the two modes where ModeInt is
         * expected.
         */
        @IntDef({NEW_PHOTO, EXISTING_PHOTO})
        @Retention(RetentionPolicy.SOURCE)
        public @interface ModeInt {}
    }

    @Mode.ModeInt
    int mMode;

    /**
     * True until onResume has launched the first picker; saved across recreation so a restored
     * activity does not launch it again.
     */
    private boolean mFirstRun;

    /**
     * Upload in flight, or null; responses and errors are acted on only when their request equals
     * this object, and while it is set, back press returns it instead of cancelling.
     */
    ProfilePhotoUploadRequest mRequest;

    /**
     * Image being edited: the FileProvider URI the camera writes to, or the URI the gallery picker
     * returned.
     */
    Uri mResultPhotoUri;

    /**
     * Set once the gallery picker has been started, so onResume can tell a pending pick from a
     * screen where nothing was launched; it is not part of saved state.
     */
    private boolean mPickerLaunched;

    AsyncRotatePhotoTask mAsyncRotatePhotoTask;

    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.fabLayout) FabLayout mFabLayout;

    @BindView(R.id.cropView) CropView mCropView;

    @BindView(R.id.leftRotateButton) ImageView mLeftRotateButton;

    @BindView(R.id.rightRotateButton) ImageView mRightRotateButton;

    /**
     * Directory string joined with CAMERA_RESULT_FILE_NAME to build the path given to
     * Utils.buildUriForFileViaFileProvider.
     */
    @BindString(R.string.file_provider_profile_photo_dir) String FILE_PROVIDER_PROFILE_PHOTO_DIR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_photo);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setTitle(R.string.profile_photo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Falls back to EXISTING_PHOTO when the launch intent carries no mode.
        mMode = getIntent().getIntExtra(KEY_MODE, Mode.EXISTING_PHOTO);
        mFirstRun = true;

        // On recreation, restores the pending request, the first-run flag and the photo URI, so
        // onResume and back handling see the same state as before.
        if (savedInstanceState != null) {
            mRequest = (ProfilePhotoUploadRequest) savedInstanceState.getSerializable("KEY_REQUEST");
            mFirstRun = savedInstanceState.getBoolean(KEY_FIRST_RUN, true);
            mResultPhotoUri = savedInstanceState.getParcelable(KEY_RESULT_PHOTO_URI);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Show system pickers only the first time the activity is created.
        if (mFirstRun) {
            mFirstRun = false;
            // Either launcher may show a permission dialog instead; when that dialog closes,
            // onResume runs again with mFirstRun already false.
            if (mMode == Mode.NEW_PHOTO) startCameraActivityForResult();
            else if (mMode == Mode.EXISTING_PHOTO) startPhotoChooserForResult();
        } else {
            // In case the user resumed the activity without having at least started pick activity
            if (mResultPhotoUri == null && !mPickerLaunched) finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, closes the
        // screen.
        if (resultCode == Activity.RESULT_OK) {
            // 14: photo taken with the camera, 15: photo picked from the gallery
            if (requestCode == 14) {
                // The image is read back from the URI the camera was given as EXTRA_OUTPUT, so
                // mResultPhotoUri must be set before the camera is launched.
                mCropView.extensions().load(mResultPhotoUri);
            } else if (requestCode == 15) {
                // The picker returns the chosen image's URI in the result intent; storing it lets
                // back handling know that a photo was chosen.
                mResultPhotoUri = data.getData();
                mCropView.extensions().load(mResultPhotoUri.toString());
            }
        } else finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 7: camera permission, 9: external storage permission
        if (requestCode == 7) {
            // A grant retries the same launcher. A denial only shows a toast, and the following
            // onResume finishes the activity if there is no photo URI and no picker was launched.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startCameraActivityForResult();
            else AlertUtils.showShortToast(R.string.camera_permission_rationale);
        } else if (requestCode == 9) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startPhotoChooserForResult();
            else AlertUtils.showShortToast(R.string.existing_photos_permission_rationale);
        }
    }

    @Override
    public void onBackPressed() {
        alertOrFinishWithResult();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The request must be Serializable; it is stored under the literal KEY_REQUEST key that
        // onCreate reads.
        outState.putSerializable("KEY_REQUEST", mRequest);
        outState.putBoolean(KEY_FIRST_RUN, mFirstRun);
        outState.putParcelable(KEY_RESULT_PHOTO_URI, mResultPhotoUri);
    }

    @OnClick(R.id.floatingActionButton)
    public void floatingActionButton_OnClick() {
        // With no loaded bitmap there is nothing to crop, so the user is offered a retake or a new
        // pick instead.
        if (mCropView.getImageBitmap() == null) showNoPhotoAlert();
        else {
            // The file is named by the current time in milliseconds, so a click at millisecond
            // 1234 writes to 1234 in internal storage and later clicks use new names.
            String photoFilename = String.valueOf(System.currentTimeMillis());

            File photoFile = new File(getFilesDir(), photoFilename);

            // The crop runs asynchronously; its Future is handed to the request along with the
            // target file instead of being waited on here.
            Future<Void> result = mCropView.extensions()
                    .crop()
                    .into(photoFile);

            // The assignment keeps the very object that onApiResponse and onApiError compare
            // against.
            GaloreAPI.execute(mRequest = new ProfilePhotoUploadRequest(UserLocalData.getId(), result, photoFile));

            // The loading state and hidden rotate buttons stop the image from being changed during
            // the upload; onApiError restores them after a non-authentication failure.
            mFabLayout.setLoading(true);
            mLeftRotateButton.setVisibility(View.INVISIBLE);
            mRightRotateButton.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoPhotoAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setMessage(R.string.looks_like_this_photo_is_not_going_to_work);
        builder.setPositiveButton(R.string.take_a_new_photo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startCameraActivityForResult();
            }
        });
        builder.setNegativeButton(R.string.select_an_existing_photo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startPhotoChooserForResult();
            }
        });
        builder.show();
    }

    @OnClick(R.id.leftRotateButton)
    public void leftRotateButton_OnClick() {
        // Clicks made before an image has loaded are ignored; each click starts its own task on
        // the bitmap shown at that moment.
        if (mCropView.getImageBitmap() == null) return;
        mAsyncRotatePhotoTask = new AsyncRotatePhotoTask(mCropView, -90);
        mAsyncRotatePhotoTask.execute();
    }

    @OnClick(R.id.rightRotateButton)
    public void rightRotateButton_OnClick() {
        if (mCropView.getImageBitmap() == null) return;
        mAsyncRotatePhotoTask = new AsyncRotatePhotoTask(mCropView, 90);
        mAsyncRotatePhotoTask.execute();
    }

    /**
     * Sticky, so a response posted before this subscriber registers is still delivered when it
     * registers; responses for other requests are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(ProfilePhotoUploadResponse response) {
        if (response.getRequest().equals(mRequest)) {
            // Clearing the request marks the upload as finished, so back press no longer returns
            // it.
            mRequest = null;

            Intent data = new Intent();
            data.putExtra("KEY_RESPONSE", response);

            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (error.getRequest().equals(mRequest)) {
            mRequest = null;

            // Authentication errors go back to the caller under KEY_ERROR with RESULT_CANCELED;
            // other failures keep the user here with the controls restored so they can try again.
            if (ErrorUtils.isAuthenticationError(error)) {
                Intent data = new Intent();
                data.putExtra("KEY_ERROR", error);

                setResult(Activity.RESULT_CANCELED, data);
                finish();
            } else {
                AlertUtils.showLongToast(R.string.photo_upload_fail);

                mFabLayout.setLoading(false);
                mLeftRotateButton.setVisibility(View.VISIBLE);
                mRightRotateButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startCameraActivityForResult() {
        // Without camera permission it only asks for it and returns; onRequestPermissionsResult
        // calls this method again once permission is granted.
        if (!Utils.checkPermission(Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 7);
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Kept in a field, and so in saved state, because the activity may be recreated while the
        // camera app is in front.
        mResultPhotoUri = Utils.buildUriForFileViaFileProvider(new File(FILE_PROVIDER_PROFILE_PHOTO_DIR, CAMERA_RESULT_FILE_NAME).getPath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mResultPhotoUri);
        // From Lollipop the write grant covers the EXTRA_OUTPUT URI directly; older versions also
        // need the URI attached as ClipData before the flag applies to it.
        if (Utils.osAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            ClipData clipData = ClipData.newUri(getContentResolver(), "A photo", mResultPhotoUri);
            intent.setClipData(clipData);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, 14);
    }

    private void startPhotoChooserForResult() {
        // Without storage permission it only asks for it; a grant leads back here through
        // onRequestPermissionsResult.
        if (!Utils.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 9);
            return;
        }

        // pickUsing starts the picker with request code 15, which onActivityResult handles.
        mCropView.extensions().pickUsing(this, 15);
        mPickerLaunched = true;
    }

    private void alertOrFinishWithResult() {
        // API request is in progress
        if (mRequest != null) {
            // During an upload, leaving returns the in-flight request to the caller under
            // KEY_REQUEST with RESULT_OK instead of cancelling.
            Intent intent = new Intent();
            intent.putExtra("KEY_REQUEST", mRequest);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (mResultPhotoUri != null) {
            // Either picked photo or not, but entered the activity and left it
            if (mCropView.getImageBitmap() == null) {
                // A URI with no loaded bitmap leaves nothing to lose, so the screen cancels
                // without asking.
                setResult(RESULT_CANCELED);
                finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                builder.setMessage(R.string.leave_without_saving_the_selected_photo);
                builder.setPositiveButton(R.string.yes_leave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
                // Cancel has no listener, so the dialog only closes and the user stays on the
                // screen.
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            }
        } else {
            // No photo was ever set, so the screen cancels directly.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Rotates the bitmap off the main thread and sets the result on the CropView. It is static and
     * holds the view only weakly, so a pending task does not keep the view alive.
     */
    public static class AsyncRotatePhotoTask extends AsyncTask<Void, Void, Bitmap> {

        WeakReference<CropView> cropViewWR;

        Bitmap bitmap;

        int degrees;

        public AsyncRotatePhotoTask(CropView cropView, int degrees) {
            cropViewWR = new WeakReference<>(cropView);
            bitmap = cropView.getImageBitmap();
            this.degrees = degrees;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Builds a new bitmap from the whole source transformed by the rotation, so with 90 or
            // -90 a 400x300 image becomes 300x400; filtering is enabled.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        @Override
        protected void onPostExecute(Bitmap photo) {
            // The view may already have been collected once the activity is gone; in that case the
            // rotated bitmap is dropped.
            CropView cropView = cropViewWR.get();
            if (cropView != null) cropView.setImageBitmap(photo);
        }
    }

    public static class ScreenBuilder extends BaseScreenBuilder {

        /**
         * Puts the mode in the launch intent, where onCreate reads it.
         */
        public ScreenBuilder(@NonNull Activity host, @Mode.ModeInt int mode) {
            super(host, ProfilePhotoActivity.class);
            intent.putExtra(KEY_MODE, mode);
        }

        @Override
        protected void analytics() {
            // Tracks the photo-add event with its source only for the two known modes; the default
            // of -1 means no event is sent when the extra is absent.
            if (intent.getIntExtra(KEY_MODE, -1) == Mode.NEW_PHOTO) {
                MixpanelUtils.create()
                        .put("SOURCE", "Camera")
                        .track("Photo Add");
            } else if (intent.getIntExtra(KEY_MODE, -1) == Mode.EXISTING_PHOTO) {
                MixpanelUtils.create()
                        .put("SOURCE", "Photo library")
                        .track("Photo Add");
            }
        }
    }
}
