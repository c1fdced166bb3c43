/*
 * Shows a horizontally scrolling row of seven day buttons that reads and edits the day-of-week
 * flags of a Filter owned by a FilterHolder. A click toggles the flag at the button's list index
 * and calls filterUpdated. show colors each button by its flag, and filterOpened scrolls to the
 * first selected day. setFilterHolder must be called first, because clicks and isActive do nothing
 * without a holder and its filter.
 */
package com.renlebex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import butterknife.BindDimen;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.util.Filter;
import com.renlebex.util.ResUtils;

import java.util.List;

public class DayOfWeekView extends HorizontalScrollView implements FilterView {

    /**
     * The list order, Saturday first, sets the day index passed to Filter: index 0 is sat and
     * index 6 is fri.
     */
    @BindViews({R.id.sat, R.id.sun, R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri}) List<Button> mButtons;
    @BindDimen(R.dimen.filter_day_of_week_button_width) int mButtonWidth;

    private FilterHolder mFilterHolder;

    public DayOfWeekView(Context context) {
        super(context);
        create();
    }

    public DayOfWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        create();
    }

    /**
     * Inflating with attachToRoot true places the buttons inside this view before bind looks them
     * up by id.
     */
    private void create() {
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        LayoutInflater.from(getContext()).inflate(R.layout.view_day_of_week, this, true);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.sat, R.id.sun, R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri})
    public void buttonOnClick(View v) {
        // The clicked button's list index is the day position. Nothing is toggled while the holder
        // or its filter is null.
        int position = mButtons.indexOf(v);
        if (mFilterHolder != null && mFilterHolder.getFilter() != null) {
            mFilterHolder.getFilter().toggleDayOfWeekFlag(position);
            mFilterHolder.filterUpdated();
        }

    }

    @Override
    public void setFilterHolder(FilterHolder filterHolder) {
        mFilterHolder = filterHolder;
    }

    /**
     * Needs a non-null filter. A button gets the accent color when its flag is set and the primary
     * text color otherwise.
     */
    @Override
    public void show(Filter filter) {
        for (int i = 0; i < mButtons.size(); i++) {
            if(filter.getDayOfWeekFlag(i)) {
                mButtons.get(i).setTextColor(ResUtils.resolveColor(R.attr.colorAccent, getContext()));
            } else {
                mButtons.get(i).setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary, getContext()));
            }
        }
    }

    @Override
    public void filterOpened(Filter filter) {
        if(filter == null) return;
        // The scroll offset is the position times the button width; for example, position 2 with a
        // 90 px width gives 180 px.
        final int scrollTo = filter.getFirstSelectedDayOfWeekPosition()*mButtonWidth;
        smoothScrollTo(scrollTo, 0);
    }

    @Override
    public boolean isActive() {
        return mFilterHolder != null && mFilterHolder.getFilter() != null && mFilterHolder.getFilter().getActiveDayOfWeekCount() > 0;
    }

}
