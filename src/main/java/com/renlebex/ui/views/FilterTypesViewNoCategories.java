/*
 * Shows five activity-type rows, each with an icon, a label and a switch, and keeps them in step
 * with the activity-type flags of a Filter reached through a FilterHolder. Clicking a row or
 * flipping its switch maps the row position to a type number and toggles that flag, then calls
 * filterUpdated. show reads the flags back and sets each switch and tint without firing the switch
 * listener. filterOpened does nothing for this view.
 */
package com.renlebex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.util.Filter;
import com.renlebex.util.ResUtils;

import java.util.List;

public class FilterTypesViewNoCategories extends LinearLayout implements CompoundButton.OnCheckedChangeListener, FilterView {

    /**
     * The four lists are parallel: index i in each refers to the same row, in the id order given,
     * and positionToFilterType relies on that index.
     */
    @BindViews({R.id.dropOffItem, R.id.discountItem, R.id.indoorItem, R.id.outdoorItem, R.id.forGrownUpsItem})
    List<View> mItemViews;

    @BindViews({R.id.dropOffItemImageView, R.id.discountItemImageView, R.id.indoorItemImageView,
            R.id.outdoorItemImageView, R.id.forGrownUpsItemImageView})
    List<ImageView> mImageViews;

    @BindViews({R.id.dropOffSwitch, R.id.discountSwitch, R.id.indoorSwitch, R.id.outdoorSwitch, R.id.forGrownUpsSwitch})
    List<SwitchCompat> mSwitches;

    @BindViews({R.id.dropOffItemTextView, R.id.discountItemTextView, R.id.indoorItemTextView,
            R.id.outdoorItemTextView, R.id.forGrownUpsItemTextView})
    List<TextView> mTextViews;

    private FilterHolder mFilterHolder;

    public FilterTypesViewNoCategories(Context context) {
        super(context);
        create();
    }

    public FilterTypesViewNoCategories(Context context, AttributeSet attrs) {
        super(context, attrs);
        create();
    }

    private void create() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_types_no_categories, this, true);
        ButterKnife.bind(this);

        // The switches exist only after bind, so the listener is attached here, after inflating
        // and binding.
        for (SwitchCompat switchCompat : mSwitches) {
            switchCompat.setOnCheckedChangeListener(this);
        }
    }

    @OnClick({R.id.dropOffItem, R.id.discountItem, R.id.indoorItem, R.id.outdoorItem, R.id.forGrownUpsItem})
    public void onItemClicked(View v) {
        // Example: a click on the third row gives position 2, which maps to type 7.
        int position = mItemViews.indexOf(v);
        int type = positionToFilterType(position);

        // A click with no holder or filter is ignored, and the switch is left unchanged.
        if (mFilterHolder != null && mFilterHolder.getFilter() != null) {
            mFilterHolder.getFilter().toggleActivityTypeFlag(type);
            mFilterHolder.filterUpdated();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A switch not in the list gives indexOf -1, which maps to type -1.
        int type = positionToFilterType(mSwitches.indexOf(buttonView));

        if (mFilterHolder != null && mFilterHolder.getFilter() != null) {
            mFilterHolder.getFilter().toggleActivityTypeFlag(type);
            mFilterHolder.filterUpdated();
        }
    }

    @Override
    public void setFilterHolder(FilterHolder filterHolder) {
        mFilterHolder = filterHolder;
    }

    @Override
    public void show(Filter filter) {
        for (int i = 0; i < mItemViews.size(); i++) {
            boolean checked = filter.getActivityTypeFlag(positionToFilterType(i));

            ImageView imageView = mImageViews.get(i);
            TextView textView = mTextViews.get(i);
            SwitchCompat switchCompat = mSwitches.get(i);

            // setChecked would otherwise call onCheckedChanged and toggle the flag again, undoing
            // the state just read; so the listener is detached around the change.
            if (checked != switchCompat.isChecked()) {
                switchCompat.setOnCheckedChangeListener(null);
                switchCompat.setChecked(checked);
                switchCompat.setOnCheckedChangeListener(this);
            }

            // The icon's current drawable is tinted again on each call: checked rows use the teal
            // link color for icon and text, and unchecked rows use the active dark icon color and
            // the primary text color.
            if (checked) {
                imageView.setImageDrawable(
                        ResUtils.tintedDrawable(
                                imageView.getDrawable(),
                                ResUtils.getColor(R.color.care_teal_text_link, getContext())));
                textView.setTextColor(ResUtils.getColor(R.color.care_teal_text_link, getContext()));
            } else {
                imageView.setImageDrawable(
                        ResUtils.tintedDrawable(
                                imageView.getDrawable(),
                                ResUtils.getColor(R.color.dark_icon_color_active, getContext())));
                textView.setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary, getContext()));
            }
        }
    }

    @Override
    public void filterOpened(Filter filter) {
    }

    @Override
    public boolean isActive() {
        // True only when a filter is present and at least one activity type is active.
        return mFilterHolder != null && mFilterHolder.getFilter() != null && mFilterHolder.getFilter().getActiveActivityTypesCount() > 0;
    }

    // Maps an item position to the activity type flag used by Filter
    private int positionToFilterType(int p) {
        // Positions 0 to 4 map to types 9, 10, 7, 8 and 11. Any other position, including -1 from
        // a failed indexOf, yields -1.
        switch (p) {
            case 0:
                return 9;
            case 1:
                return 10;
            case 2:
                return 7;
            case 3:
                return 8;
            case 4:
                return 11;
        }

        return -1;
    }
}
