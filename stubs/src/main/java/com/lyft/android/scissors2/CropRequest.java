// Working replacement for scissors2's CropRequest (com.lyft.android:scissors2), which is not on
// Maven Central: crops the CropView at once (on the calling thread, as the real one does) and
// writes the result, as a JPEG at quality 100, to a file off the main thread. The Future fails if
// there was nothing to crop or the write failed.
package com.lyft.android.scissors2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class CropRequest {

    private final CropView mCropView;

    CropRequest(CropView cropView) {
        mCropView = cropView;
    }

    public Future<Void> into(@NonNull final File file) {
        final Bitmap cropped = mCropView.crop();
        FutureTask<Void> task = new FutureTask<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (cropped == null) throw new IllegalStateException("Nothing to crop: no bitmap in the CropView");
                try (OutputStream out = new FileOutputStream(file)) {
                    if (!cropped.compress(Bitmap.CompressFormat.JPEG, 100, out)) throw new IOException("Could not compress the crop");
                }
                return null;
            }
        });
        CropViewExtensions.EXECUTOR.execute(task);
        return task;
    }
}
