/*
 * init rebuilds the row from scratch. Each usable link becomes a square ImageView whose icon comes
 * from iconFor and whose tap calls open with that link's URL. All three constructors set
 * horizontal orientation after super, so the icons line up in a row whatever orientation the
 * layout attributes give.
 */
package com.renlebex.ui.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlebex.R;
import com.renlebex.model.Link;
import com.renlebex.util.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Locale;

/**
 * A row of social network icons (an instructor's socials); a tap opens the profile in the
 * browser or the network's app. The icon is chosen from the link's title (the network name).
 */
public class SocialsView extends LinearLayout {

    public SocialsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SocialsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public SocialsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the icons with one per link that has a URL.
     */
    public void init(List<Link> socials) {
        removeAllViews();
        if (socials == null) {
            return;
        }
        // 40 and 8 are density-independent pixels turned into pixels, e.g. 80 and 16 at density
        // 2.0. The padding sits inside the square.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (final Link social : socials) {
            // Null entries and links with an empty URL get no icon, so the row can hold fewer
            // icons than the list has entries.
            if (social == null || StringUtils.empty(social.getUrl())) {
                continue;
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(iconFor(social.getTitle()));
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setContentDescription(social.getTitle());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(social.getUrl());
                }
            });
            addView(imageView, new LayoutParams(size, size));
        }
    }

    private static int iconFor(String network) {
        // Matching is by lowercase substring, so a title such as "Facebook Page" still picks the
        // Facebook icon. The first match in this order wins, and a null or unknown title gets the
        // generic link icon.
        String name = network != null ? network.toLowerCase(Locale.US) : "";
        if (name.contains("facebook")) {
            return R.drawable.ic_social_facebook;
        } else if (name.contains("instagram")) {
            return R.drawable.ic_social_instagram;
        } else if (name.contains("twitter")) {
            return R.drawable.ic_social_twitter;
        } else if (name.contains("youtube")) {
            return R.drawable.ic_social_youtube;
        } else if (name.contains("pinterest")) {
            return R.drawable.ic_social_pinterest;
        } else if (name.contains("linkedin")) {
            return R.drawable.ic_social_linkedin;
        }
        return R.drawable.ic_social_link;
    }

    private void open(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
