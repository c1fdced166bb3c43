package com.renlebex.util;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * A gallery row of up to two images (the second may be missing). The subclass names the row
 * layout (one per arrangement of landscape and portrait images) and binds the two slots with
 * {@link #setImage}.
 */
public abstract class GalleryItem<H extends GalleryItemHolder> extends BaseScreenAdapter.Item<H> {
    protected Uri uri1;
    protected Uri uri2;

    public GalleryItem(Uri uri1, Uri uri2) {
        this.uri1 = uri1;
        this.uri2 = uri2;
    }

    /**
     * Loads the image into the slot, cropped to fill it; an empty slot (null) is cleared and
     * hidden.
     */
    protected void setImage(ImageView imageView, Uri uri) {
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(null);
        if (uri == null) {
            imageView.setVisibility(View.INVISIBLE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Picasso.get().load(uri).fit().centerCrop().into(imageView);
    }

    @Override
    public boolean shouldDrawDivider() {
        return false;
    }
}
