/*
 * Horizontal strip of age buttons that edits and shows the age part of a shared filter. A click
 * toggles the age flag at that button's position in the holder's filter and tells the holder the
 * filter changed; show colours each button by its flag, and filterOpened scrolls to the first
 * selected age. Button order in mAgeButtons must match the filter's age flag positions.
 */
package com.renlebex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindDimen;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.util.Filter;
import com.renlebex.util.ResUtils;

import java.util.List;

public class AgesView extends HorizontalScrollView implements FilterView {

	/**
	 * List order defines each button's age flag index, so changing or reordering ids changes which
	 * flag a button toggles.
	 */
	@BindViews({R.id.m0_6, R.id.m7_12, R.id.m13_18, R.id.m19_23,
			R.id.y2, R.id.y3, R.id.y4, R.id.y5, R.id.y6,
			R.id.y7, R.id.y8, R.id.y9, R.id.y10, R.id.y11,
			R.id.y12, R.id.y13, R.id.y14}) List<Button> mAgeButtons;

	/**
	 * Width of one age button, used to turn a button position into a scroll offset.
	 */
	@BindDimen(R.dimen.filter_age_button_width) int mAgeButtonWidth;

	private FilterHolder mFilterHolder;

	public AgesView(Context context) {
		super(context);
		create();
	}

	public AgesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		create();
	}

	private void create() {

		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);

		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		layoutInflater.inflate(R.layout.view_ages, this, true);
		ButterKnife.bind(this);
	}

	@OnClick({ R.id.m0_6, R.id.m7_12, R.id.m13_18, R.id.m19_23, R.id.y2,
			R.id.y3, R.id.y4, R.id.y5, R.id.y6, R.id.y7,
			R.id.y8, R.id.y9, R.id.y10, R.id.y11, R.id.y12,
			R.id.y13, R.id.y14})
	public void ageButtonOnClick(View view) {
		
		// Position of the clicked button in the list, e.g. the third button gives 2.
		int buttonPosition = mAgeButtons.indexOf(view);

		// Clicks are ignored until a holder with a filter is set; the holder is notified after
		// every toggle.
		if (mFilterHolder != null && mFilterHolder.getFilter() != null) {
			mFilterHolder.getFilter().toggleAgeFlag(buttonPosition);
			mFilterHolder.filterUpdated();
		}
	}

	@Override
	public void setFilterHolder(FilterHolder filterHolder) {
		mFilterHolder = filterHolder;
	}

	@Override
	public void show(@NonNull Filter filter) {

		for (int i = 0; i < mAgeButtons.size(); i++) {
			// Selected ages use the teal link colour; the rest use the theme's primary text
			// colour.
			if (filter.getAgeFlag(i)) {
				mAgeButtons.get(i).setTextColor(ResUtils.getColor(R.color.care_teal_text_link, getContext()));
			}
			else {
				mAgeButtons.get(i).setTextColor(ResUtils.resolveColor(android.R.attr.textColorPrimary, getContext()));
			}
		}
	}

	@Override
	public void filterOpened(@Nullable Filter filter) {

		if (filter == null) {
			return;
		}

		// Offset is position times button width, e.g. first selected position 3 with width 80px
		// scrolls to x 240; this assumes all buttons share that width.
		smoothScrollTo(filter.getFirstSelectedAgePosition() * mAgeButtonWidth, 0);
	}

	@Override
	public boolean isActive() {

		// The ages filter counts as active only when the holder's filter has at least one age
		// selected.
		return mFilterHolder != null
				&& mFilterHolder.getFilter() != null
				&& mFilterHolder.getFilter().getActiveAgesCount() > 0;
	}
}
