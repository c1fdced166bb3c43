// Working replacement for scissors2's CropViewExtensions (com.lyft.android:scissors2), which is not
// on Maven Central: loads a picture into the CropView off the main thread (a Uri, its string, a
// file or a path; scaled down to at most 2048 px a side and turned upright by its EXIF
// orientation), starts the system picker for an image, and crops into a file or stream.
package com.lyft.android.scissors2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class CropViewExtensions {

    private static final String TAG = "CropView";
    private static final int MAX_SIDE = 2048;

    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "scissors");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final CropView mCropView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    CropViewExtensions(CropView cropView) {
        mCropView = cropView;
    }

    /**
     * scissors2 passes the model to whichever of Picasso, Glide or Universal Image Loader it finds
     * on the classpath. This stub decodes the model itself, and a picture it cannot read only
     * leaves a warning in the log.
     */
    public void load(@Nullable final Object model) {
        if (model == null) return;
        final Context context = mCropView.getContext().getApplicationContext();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    bitmap = decode(context, model);
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "Could not load " + model, e);
                    return;
                }
                if (bitmap == null) {
                    Log.w(TAG, "Not a picture: " + model);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCropView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public void pickUsing(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public CropRequest crop() {
        return new CropRequest(mCropView);
    }

    private static InputStream open(Context context, Object model) throws IOException {
        if (model instanceof File) return new FileInputStream((File) model);
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(String.valueOf(model));
        if (uri.getScheme() == null) return new FileInputStream(String.valueOf(model));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("No content at " + uri);
        return in;
    }

    private static Bitmap decode(Context context, Object model) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, model)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(context, model)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) return null;
        int degrees = 0;
        try (InputStream in = open(context, model)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (IOException | RuntimeException e) {
            // No readable EXIF: the picture stays as stored.
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
