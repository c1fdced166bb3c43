/*
 * Holds two image views that ButterKnife binds from a gallery row layout, as an item view holder
 * for the screen adapter.
 */
package com.renlebex.util;

import android.view.View;
import android.widget.ImageView;

import com.renlebex.R;

import butterknife.BindView;

public class GalleryItemHolder extends BaseScreenAdapter.ItemViewHolder {
    @BindView(R.id.image_1)
    public ImageView image1View;
    @BindView(R.id.image_2)
    public ImageView image2View;

    public GalleryItemHolder(View itemView) {
        super(itemView);
    }

}
