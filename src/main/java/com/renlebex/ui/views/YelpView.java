/*
 * A custom frame layout that shows one business's name, review count and a five-image star rating,
 * and opens the business page when tapped. On construction, create inflates the view_yelp layout
 * into this view and binds the child fields, so init must not run before a constructor finishes.
 * init then fills every child from a YelpBusinessResponse and installs a click listener that
 * launches an ACTION_VIEW intent and sends an analytics event. Calling init again overwrites all
 * text, images and the listener.
 */
package com.renlebex.ui.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.GaloreObjectInterface;
import com.renlebex.network.responses.YelpBusinessResponse;
import com.renlebex.util.MixpanelUtils;

public class YelpView extends FrameLayout {
    /**
     * These fields stay null until ButterKnife.bind in create finds each id in the inflated
     * layout.
     */
    @BindView(R.id.yelpViewGroup)
    ViewGroup yelpViewGroup;
    @BindView(R.id.reviewsCountTextView)
    TextView reviewsCountTextView;
    @BindView(R.id.businessNameTextView)
    TextView businessNameTextView;
    @BindView(R.id.star1ImageView)
    ImageView star1ImageView;
    @BindView(R.id.star2ImageView)
    ImageView star2ImageView;
    @BindView(R.id.star3ImageView)
    ImageView star3ImageView;
    @BindView(R.id.star4ImageView)
    ImageView star4ImageView;
    @BindView(R.id.star5ImageView)
    ImageView star5ImageView;

    public YelpView(Context context) {
        super(context);
        create();
    }

    public YelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        create();
    }

    private void create() {
        // With attachToRoot true, the layout's views become children of this FrameLayout, and
        // binding must follow this call because the ids only exist afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.view_yelp, this, true);
        ButterKnife.bind(this);
    }

    public void init(final YelpBusinessResponse yelpBusiness, final GaloreObjectInterface galoreObject) {
        yelpViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read when the tap happens, not when init runs. If no installed app
                // handles the intent, startActivity throws ActivityNotFoundException and the
                // tracking call below is skipped.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(yelpBusiness.getUrl()));
                getContext().startActivity(browserIntent);

                MixpanelUtils.create().put(galoreObject).put("SOURCE", "Yelp").track("Review View");
            }
        });

        businessNameTextView.setText(yelpBusiness.getName());

        // Only a count of exactly 1 gets the singular string; 0 and every other count go through
        // x_reviews with the number filled in.
        if (yelpBusiness.getReviewCount() == 1) {
            reviewsCountTextView.setText(getContext().getString(R.string.one_review));
        } else {
            reviewsCountTextView.setText(getContext().getString(R.string.x_reviews, yelpBusiness.getReviewCount()));
        }

        // Each band's lower bound is exclusive and sits midway between half steps. For example,
        // 4.75 fails this test and lands in the next band, while 4.3 passes the 4.25 test. Every
        // branch sets all five images, so a second init call never leaves an image from an earlier
        // rating.
        if (yelpBusiness.getRating() > 4.75) {
            star1ImageView.setImageResource(R.drawable.ic_20x20_5);
            star2ImageView.setImageResource(R.drawable.ic_20x20_5);
            star3ImageView.setImageResource(R.drawable.ic_20x20_5);
            star4ImageView.setImageResource(R.drawable.ic_20x20_5);
            star5ImageView.setImageResource(R.drawable.ic_20x20_5);
        } else if (yelpBusiness.getRating() > 4.25) {
            star1ImageView.setImageResource(R.drawable.ic_20x20_4);
            star2ImageView.setImageResource(R.drawable.ic_20x20_4);
            star3ImageView.setImageResource(R.drawable.ic_20x20_4);
            star4ImageView.setImageResource(R.drawable.ic_20x20_4);
            star5ImageView.setImageResource(R.drawable.ic_20x20_4_5);
        } else if (yelpBusiness.getRating() > 3.75) {
            star1ImageView.setImageResource(R.drawable.ic_20x20_4);
            star2ImageView.setImageResource(R.drawable.ic_20x20_4);
            star3ImageView.setImageResource(R.drawable.ic_20x20_4);
            star4ImageView.setImageResource(R.drawable.ic_20x20_4);
            star5ImageView.setImageResource(R.drawable.ic_20x20_0);
        } else if (yelpBusiness.getRating() > 3.25) {
            star1ImageView.setImageResource(R.drawable.ic_20x20_3);
            star2ImageView.setImageResource(R.drawable.ic_20x20_3);
            star3ImageView.setImageResource(R.drawable.ic_20x20_3);
            star4ImageView.setImageResource(R.drawable.ic_20x20_3_5);
            star5ImageView.setImageResource(R.drawable.ic_20x20_0);
        } else if (yelpBusiness.getRating() > 2.75) {
            star1ImageView.setImageResource(R.drawable.ic_20x20_3);
            star2ImageView.setImageResource(R.drawable.ic_20x20_3);
            star3ImageView.setImageResource(R.drawable.ic_20x20_3);
            star4ImageView.setImageResource(R.drawable.ic_20x20_0);
            star5ImageView.setImageResource(R.drawable.ic_20x20_0);
        } else if (yelpBusiness.getRating() > 2.25) {
            star1ImageView.setImageResource(R.drawable.ic_20x20_2);
            star2ImageView.setImageResource(R.drawable.ic_20x20_2);
            star3ImageView.setImageResource(R.drawable.ic_20x20_2_5);
            star4ImageView.setImageResource(R.drawable.ic_20x20_0);
            star5ImageView.setImageResource(R.drawable.ic_20x20_0);
        } else if (yelpBusiness.getRating() > 1.75) {
            star1ImageView.setImageResource(R.drawable.ic_20x20_2);
            star2ImageView.setImageResource(R.drawable.ic_20x20_2);
            star3ImageView.setImageResource(R.drawable.ic_20x20_0);
            star4ImageView.setImageResource(R.drawable.ic_20x20_0);
            star5ImageView.setImageResource(R.drawable.ic_20x20_0);
        } else if (yelpBusiness.getRating() > 1.25) {
            star1ImageView.setImageResource(R.drawable.ic_20x20_1);
            star2ImageView.setImageResource(R.drawable.ic_20x20_1_5);
            star3ImageView.setImageResource(R.drawable.ic_20x20_0);
            star4ImageView.setImageResource(R.drawable.ic_20x20_0);
            star5ImageView.setImageResource(R.drawable.ic_20x20_0);
        } else {
            star1ImageView.setImageResource(R.drawable.ic_20x20_1);
            star2ImageView.setImageResource(R.drawable.ic_20x20_0);
            star3ImageView.setImageResource(R.drawable.ic_20x20_0);
            star4ImageView.setImageResource(R.drawable.ic_20x20_0);
            star5ImageView.setImageResource(R.drawable.ic_20x20_0);
        }
    }
}
