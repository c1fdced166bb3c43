package com.renlebex.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.renlebex.util.CircleTransform;
import com.renlebex.util.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * A round avatar: a person's photo cropped to a circle, or their initials on a coloured circle
 * while there is no photo. AvatarHelper decides which to show.
 */
public class AvatarView extends FrameLayout {

    private ImageView mImageView;
    private TextView mInitialsTextView;
    private GradientDrawable mCircle;

    public AvatarView(Context context) {
        super(context);
        init();
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mCircle = new GradientDrawable();
        mCircle.setShape(GradientDrawable.OVAL);
        mCircle.setColor(Color.LTGRAY);
        setBackground(mCircle);

        mInitialsTextView = new TextView(getContext());
        mInitialsTextView.setGravity(Gravity.CENTER);
        mInitialsTextView.setTextColor(Color.WHITE);
        mInitialsTextView.setTypeface(Typeface.DEFAULT_BOLD);
        mInitialsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mInitialsTextView.setMaxLines(1);
        addView(mInitialsTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mImageView = new ImageView(getContext());
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setVisibility(GONE);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the photo at the URL, cropped to a circle. An empty URL clears the avatar.
     */
    public void showImage(String url) {
        if (StringUtils.empty(url)) {
            clear();
            return;
        }
        mInitialsTextView.setText(null);
        mImageView.setImageDrawable(null);
        mImageView.setVisibility(VISIBLE);
        Picasso.get().load(url).transform(new CircleTransform()).into(mImageView);
    }

    /**
     * Shows the initials (e.g. "JD") on a circle of the colour.
     */
    public void showInitials(String initials, @ColorInt int color) {
        hideImage();
        mCircle.setColor(color);
        mInitialsTextView.setText(initials);
    }

    private void hideImage() {
        if (mImageView.getVisibility() == VISIBLE) {
            // A photo still loading for an earlier person must not land here later.
            Picasso.get().cancelRequest(mImageView);
        }
        mImageView.setImageDrawable(null);
        mImageView.setVisibility(GONE);
    }

    /**
     * An empty grey circle.
     */
    public void clear() {
        hideImage();
        mInitialsTextView.setText(null);
        mCircle.setColor(Color.LTGRAY);
    }
}
