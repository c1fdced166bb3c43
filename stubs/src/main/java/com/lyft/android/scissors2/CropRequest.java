// Working replacement for scissors2's CropRequest (com.lyft.android:scissors2), which is not on
// Maven Central: crops the CropView at once (on the calling thread, as the real one does) and
// writes the result, compressed (JPEG at quality 100 unless set), to a file or stream off the main
// thread. The Future fails if there was nothing to crop or the write failed.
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
    private Bitmap.CompressFormat mFormat = Bitmap.CompressFormat.JPEG;
    private int mQuality = 100;

    CropRequest(CropView cropView) {
        mCropView = cropView;
    }

    public CropRequest format(@NonNull Bitmap.CompressFormat format) {
        mFormat = format;
        return this;
    }

    public CropRequest quality(int quality) {
        if (quality < 0 || quality > 100) throw new IllegalArgumentException("quality must be 0..100");
        mQuality = quality;
        return this;
    }

    public Future<Void> into(@NonNull final File file) {
        return write(new Target() {
            @Override
            public OutputStream open() throws IOException {
                return new FileOutputStream(file);
            }
        }, true);
    }

    public Future<Void> into(@NonNull final OutputStream outputStream, boolean closeWhenDone) {
        return write(new Target() {
            @Override
            public OutputStream open() {
                return outputStream;
            }
        }, closeWhenDone);
    }

    private interface Target {
        OutputStream open() throws IOException;
    }

    private Future<Void> write(final Target target, final boolean close) {
        final Bitmap cropped = mCropView.crop();
        final Bitmap.CompressFormat format = mFormat;
        final int quality = mQuality;
        FutureTask<Void> task = new FutureTask<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (cropped == null) throw new IllegalStateException("Nothing to crop: no bitmap in the CropView");
                OutputStream out = target.open();
                try {
                    if (!cropped.compress(format, quality, out)) throw new IOException("Could not compress the crop");
                    out.flush();
                } finally {
                    if (close) out.close();
                }
                return null;
            }
        });
        CropViewExtensions.EXECUTOR.execute(task);
        return task;
    }
}
