/*
 * Keeps the picked days in mDates as a sorted list without duplicates. Each calendar tap goes
 * through toggleDate(), which adds or removes the day and then calls redisplay() to rewrite the
 * summary and set whether the continue button is enabled. The list survives recreation through the
 * saved-state bundle. Continuing copies the dates into a Filter and opens the feed on the All tab
 * as the new task root; clear empties the list.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.FeedCategory;
import com.renlebex.util.Filter;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.SimpleDate;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Onboarding: pick one or more days on the calendar (tapping a day adds it, tapping a chosen day
 * again removes it), then open the feed filtered to those dates.
 */
public class DiscoverDateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.selectedDatesTextView)
    TextView mSelectedDatesTextView;
    @BindView(R.id.button)
    Button mButton;
    /**
     * Starts empty and is only ever replaced by a restored list, so it is never null.
     */
    ArrayList<SimpleDate> mDates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_date);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.pick_dates);

        // The null check keeps the empty list when the bundle holds no dates, so later calls never
        // see null.
        if (savedInstanceState != null && savedInstanceState.getSerializable("KEY_DATES") != null) {
            mDates = (ArrayList<SimpleDate>) savedInstanceState.getSerializable("KEY_DATES");
        }

        // Days before today cannot be selected.
        mCalendarView.setMinDate(Calendar.getInstance().getTimeInMillis() - 1000);
        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // The month arrives 0-based, as in Calendar, and redisplay() passes getMonth()
                // back to Calendar.set unchanged.
                toggleDate(new SimpleDate(year, month, dayOfMonth));
            }
        });

        redisplay();

        // The view event is tracked only on a fresh start, not when the activity is recreated.
        if (savedInstanceState == null) {
            MixpanelUtils.create().put("VIEW", "Dates").track("Discover View");
        }
    }

    @OnClick(R.id.button)
    public void button_OnClick() {
        showActivities();
    }

    @OnClick(R.id.clearButton)
    public void clearButton_OnClick() {
        mDates.clear();
        redisplay();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_DATES", mDates);
    }

    void toggleDate(SimpleDate date) {
        // remove() returns false when no equal date was present. A first tap therefore adds the
        // date and re-sorts the list, and a second tap on the same day removes it.
        if (!mDates.remove(date)) {
            mDates.add(date);
            Collections.sort(mDates);
        }
        redisplay();
    }

    private void redisplay() {
        if (mDates.isEmpty()) {
            mSelectedDatesTextView.setText(R.string.tap_the_days_you_are_free);
        } else {
            DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
            List<String> texts = new ArrayList<>();
            for (SimpleDate date : mDates) {
                Calendar calendar = Calendar.getInstance();
                // clear() zeroes the time fields first, so the formatted value depends only on
                // year, month and day.
                calendar.clear();
                calendar.set(date.getYear(), date.getMonth(), date.getDay());
                texts.add(format.format(calendar.getTime()));
            }
            mSelectedDatesTextView.setText(android.text.TextUtils.join("\n", texts));
        }
        // Continue is possible only with at least one date picked.
        mButton.setEnabled(!mDates.isEmpty());
    }

    private void showActivities() {
        Filter filter = new Filter();
        // The filter gets a copy, so the list it holds is separate from mDates.
        filter.setDates(new ArrayList<>(mDates));
        Intent intent = new FeedActivity.ScreenBuilder(this).tab(FeedCategory.ALL.ordinal()).filter(filter).intent();
        DiscoverCategoryActivity.openAsTaskRoot(this, intent);
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity) {
            super(activity, DiscoverDateActivity.class);
        }
    }
}
