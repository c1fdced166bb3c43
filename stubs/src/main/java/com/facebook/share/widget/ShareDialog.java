// Stand-in for the Facebook SDK's ShareDialog (com.facebook.android:facebook-share): neither the
// Facebook app nor its in-app share dialog can be had here, so show() opens Facebook's web share
// page for the link (sharer.php?u=...) in the browser.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {

    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    private final Activity mActivity;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    public void show(ShareLinkContent content, Mode mode) {
        if (content == null || content.getContentUrl() == null) {
            throw new FacebookException("Must specify a non-null content URL");
        }
        Uri page = Uri.parse("https://www.facebook.com/sharer/sharer.php").buildUpon()
                .appendQueryParameter("u", content.getContentUrl().toString())
                .build();
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, page));
        } catch (ActivityNotFoundException e) {
            Log.w("ShareDialog", "No browser to show the share page", e);
        }
    }
}
