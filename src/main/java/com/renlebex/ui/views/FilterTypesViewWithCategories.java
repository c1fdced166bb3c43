/*
 * A wrapping flex row of 14 filter buttons that shows and toggles activity-type flags on the
 * Filter held by a FilterHolder. Each button's index in mButtons is its flag index. A click
 * toggles that flag and notifies the holder, and show colors each button from the flag at its
 * index. setFilterHolder must be called before clicks or isActive have any effect.
 */
package com.renlebex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.util.Filter;
import com.renlebex.util.ResUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class FilterTypesViewWithCategories extends FlexboxLayout implements FilterView {
    /**
     * The order of these ids fixes each button's flag index, from series at 0 to waitlisted at 13.
     * Changing the order changes which flag each button toggles and shows.
     */
    @BindViews({R.id.series, R.id.date_night, R.id.camp, R.id.drop_in, R.id.day_pass,
    R.id.paid, R.id.free,
    R.id.indoor, R.id.outdoor, R.id.drop_off, R.id.discounts, R.id.for_grown_ups,
    R.id.sold_out, R.id.waitlisted})
    List<Button> mButtons;


    private FilterHolder mFilterHolder;

    public FilterTypesViewWithCategories(Context context) {
        super(context);
        create();
    }

    public FilterTypesViewWithCategories(Context context, AttributeSet attrs) {
        super(context,attrs);
        create();
    }

    private void create() {
        setFlexWrap(FlexWrap.WRAP);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Passing attachToRoot true adds the inflated buttons directly to this layout. Binding
        // must follow inflation so that the ids exist.
        layoutInflater.inflate(R.layout.view_filter_types_with_categories,this,true);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.series, R.id.date_night, R.id.camp, R.id.drop_in, R.id.day_pass,
            R.id.paid, R.id.free,
            R.id.indoor, R.id.outdoor, R.id.drop_off, R.id.discounts, R.id.for_grown_ups,
            R.id.sold_out, R.id.waitlisted})
    public void buttonOnClick(View v) {
        // For example, a click on the paid button gives index 5, so flag 5 is toggled.
        int position = mButtons.indexOf(v);
        // Without a holder or filter the click is ignored. Even with both, the button color is not
        // updated here; it changes only when show is called.
        if (mFilterHolder!= null && mFilterHolder.getFilter() != null) {
            mFilterHolder.getFilter().toggleActivityTypeFlag(position);
            mFilterHolder.filterUpdated();
        }
    }
    @Override
    public void setFilterHolder(FilterHolder filterHolder) {
        mFilterHolder = filterHolder;
    }

    @Override
    public void filterOpened(Filter filter) {

    }

    @Override
    public void show(Filter filter) {
        // A null filter leaves every button's current color as it is.
        if (filter != null) {
            for (int i = 0; i < mButtons.size(); i++) {
                setButton(mButtons.get(i), filter.getActivityTypeFlag(i));
            }
        }
    }

    @Override
    public boolean isActive() {
        if (mFilterHolder != null) {
            if (mFilterHolder.getFilter() != null) {
                // Active only when a holder and its filter both exist and at least one
                // activity-type flag is set.
                if(mFilterHolder.getFilter().getActiveActivityTypesCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setButton(Button button, boolean enabled) {
        // Set flags use the theme's accent color, and cleared flags use the primary text color.
        if (enabled) {
            button.setTextColor(ResUtils.resolveColor(R.attr.colorAccent,getContext()));
        } else {
            button.setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary,getContext()));
        }
    }
}
