/*
 * The URL list and starting position arrive as intent extras set by ScreenBuilder. A ViewPager
 * pages through them with a PhotosPagerAdapter, which makes one PhotoView per page and has Picasso
 * load the image into it. The pager's current item is the only state: it is saved across
 * recreation and sent back as the result on back press.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.renlebex.R;
import com.renlebex.util.BaseScreenBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Full-screen, zoomable photos, swiped through from the given position. Leaving the screen
 * returns the position last shown (KEY_CURRENT_POSITION) so the caller's gallery can follow.
 */
public class PhotosActivity extends BaseActivity {

    ViewPager mViewPager;
    ArrayList<String> mPhotoUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(null);

        mPhotoUrls = getIntent().getStringArrayListExtra("KEY_PHOTO_URLS");
        // A missing list becomes empty, so the pager shows no pages instead of failing in
        // getCount.
        if (mPhotoUrls == null) {
            mPhotoUrls = new ArrayList<>();
        }

        mViewPager = findViewById(R.id.viewPager);
        mViewPager.setAdapter(new PhotosPagerAdapter());
        // A saved position wins over the intent's, so rotation keeps the photo being viewed;
        // without either, it starts at 0.
        int position = savedInstanceState != null
                ? savedInstanceState.getInt("KEY_CURRENT_POSITION")
                : getIntent().getIntExtra("KEY_CURRENT_POSITION", 0);
        // Passing false jumps to the page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_CURRENT_POSITION", mViewPager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The result is set before super.onBackPressed finishes the activity.
        data.putExtra("KEY_CURRENT_POSITION", mViewPager.getCurrentItem());
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    private class PhotosPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPhotoUrls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are built fresh each time, and Picasso fills the view asynchronously. The view
            // itself is the page key, which isViewFromObject compares by identity and destroyItem
            // removes.
            PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Picasso.get().load(mPhotoUrls.get(position)).into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity, ArrayList<String> photoUrls, int position) {
            super(activity, PhotosActivity.class);
            // onCreate reads these extras back under the same keys.
            intent.putStringArrayListExtra("KEY_PHOTO_URLS", photoUrls);
            intent.putExtra("KEY_CURRENT_POSITION", position);
        }
    }
}
