/*
 * Shows a listing's photos as pager pages, each an image view filled by Picasso. newPhotos
 * replaces the list and forces every page to be rebuilt, because getItemPosition reports each old
 * page as gone. A tap on a page collects the largest URL of each photo, falling back to
 * PhotoUtils.url, and starts PhotosActivity at that position with request code 18.
 */
package com.renlebex.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.renlebex.model.Photo;
import com.renlebex.ui.PhotosActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The header photos of a listing, one page each. A tap opens them full screen (PhotosActivity,
 * request code 18, which hands back the position it was left at).
 */
public class PhotoPagerAdapter extends PagerAdapter {

    public static final int REQUEST_CODE_PHOTOS = 18;

    private final Activity mActivity;
    private final List<Photo> mPhotos = new ArrayList<>();

    public PhotoPagerAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Replaces the photos (photos without any URL are left out) and redraws every page.
     */
    public void newPhotos(List<Photo> photos) {
        // Photos with no URL are dropped here, so each entry of mPhotos matches a page and
        // instantiateItem can load any position directly.
        mPhotos.clear();
        if (photos != null) {
            for (Photo photo : photos) {
                if (photo != null && StringUtils.notEmpty(PhotoUtils.url(photo))) {
                    mPhotos.add(photo);
                }
            }
        }
        notifyDataSetChanged();
    }

    public Photo getPhoto(int position) {
        return position >= 0 && position < mPhotos.size() ? mPhotos.get(position) : null;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Picasso.get().load(PhotoUtils.url(mPhotos.get(position))).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages are rebuilt after newPhotos, so the position captured here matches the
                // current list.
                openFullScreen(position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    private void openFullScreen(int position) {
        ArrayList<String> urls = new ArrayList<>();
        for (Photo photo : mPhotos) {
            String url = photo.getLargestPhotoUrl();
            // A photo without a largest URL still gets an entry, keeping the URL list the same
            // length and order as the pages so the start position points at the tapped photo.
            urls.add(StringUtils.notEmpty(url) ? url : PhotoUtils.url(photo));
        }
        new PhotosActivity.ScreenBuilder(mActivity, urls, position).start(REQUEST_CODE_PHOTOS);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is rebuilt after newPhotos.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
