/*
 * Provides two photo helpers for profile and gallery images. One decodes a profile image file at a
 * reduced power-of-two sample size, then stretches it to an 828 by 828 bitmap for upload. The
 * other reads the EXIF orientation tag from a content Uri and turns it into a rotation in degrees.
 * Failures and non-square profile photos are reported to Crashlytics rather than thrown.
 */
package com.renlebex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.renlebex.ExploreApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/**
 * Utility class with methods to help with the handling of photos.
 */
public class PhotoUtils extends BasePhotoUtils {

    public static Bitmap scaleProfilePhotoForUpload(File profileFile){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the image size into outWidth and outHeight without loading
        // any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(profileFile.getAbsolutePath(), options);

        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        // A non-square photo is only logged, and processing goes on with the same size rules.
        if(imageWidth != imageHeight) {
            //Makes sure profile photo is a square. Notify if not.
            FirebaseCrashlytics.getInstance().recordException(new Exception(String.format(Locale.US, "Profile photo is not a square. width=%1$d height=%2$d", imageWidth, imageHeight)));
        }

        int scale = 1;
        // The scale keeps doubling while both sides, divided by it, are still above 828, so the
        // loop stops as soon as either side drops to 828 or below. For 3000x3000, scale 2 gives
        // 1500, which is still above 828, and scale 4 gives 750, which stops the loop.
        while(imageWidth/scale > 828 &&
                imageHeight/scale > 828) {
            scale *= 2;
        }

        //Adjust scale based on inSampleSize
        if(scale > 1) {
            // Stepping back one power of two returns to the last scale where both sides were above
            // 828. In the 3000x3000 example, 4 becomes 2, so the file decodes at 1500x1500 before
            // the final resize.
            scale /= 2;
        }

        options = new BitmapFactory.Options();
        options.inSampleSize  = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(profileFile.getAbsolutePath(), options);
        // The decoded bitmap is resized to exactly 828x828 without filtering, and its aspect ratio
        // is not kept.
        return Bitmap.createScaledBitmap(bitmap, 828, 828, false);
    }

    /**
     * Given photo uri from gallery, return the amount (in degrees, one of 0, 90, 180, or 270)
     * that the photo should be rotated before cropping.
     */
    public static int calculateRotateAngleForPhotoUri(Uri photoUri){
        int rotateAngle = 0;
        // With a null Uri the method returns 0 at once and opens no stream.
        if(photoUri == null){ return 0;}
        InputStream in = null;
        try {
            in = ExploreApp.CONTEXT.getContentResolver().openInputStream(photoUri);
            ExifInterface ei = new ExifInterface(in);
            // A photo with no orientation tag counts as ORIENTATION_NORMAL, which leads to 0
            // degrees.
            int orientationType = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotation values are mapped here. Flipped, transposed or unknown
            // orientations leave the angle at 0.
            switch (orientationType) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateAngle = 270;
                    break;
            }
        } catch(Exception ex){
            // Any failure while opening or reading the stream is logged, and the method returns
            // whatever angle was set before the failure, usually 0.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }finally{
            if(in != null){
                // The stream is closed on every path, and any error from close is ignored so the
                // angle can still be returned.
                try{ in.close(); } catch(Exception ex2){}
            }
        }
        return rotateAngle;
    }
}
