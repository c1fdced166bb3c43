/*
 * Shows an entity's details as up to four rows: trimmed about text with its subheader, a "visit
 * website" link, a "call" row and a Yelp summary. Each public setData pulls the relevant fields
 * out of an event, organization, instructor or venue and hands them to the private setData, which
 * shows each row only when its data is present and hides it otherwise. Both constructors inflate
 * the layout into this view and bind the child views before any setData call can use them.
 */
package com.renlebex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlebex.R;
import com.renlebex.model.Activity;
import com.renlebex.model.Event;
import com.renlebex.model.GaloreObjectInterface;
import com.renlebex.model.Instructor;
import com.renlebex.model.Link;
import com.renlebex.model.Organization;
import com.renlebex.model.Phone;
import com.renlebex.model.Venue;
import com.renlebex.network.responses.YelpBusinessResponse;
import com.renlebex.ui.WebViewActivity;
import com.renlebex.util.EventUtils;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PhoneNumberHelper;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;

public class AboutView extends LinearLayout {

	@BindView(3633)
	TextView aboutTextView;
	@BindView(3632)
	TextView aboutSubheaderTextView;
	@BindView(4180)
	TextView linkTextView;
	@BindView(4388)
	TextView phoneTextView;
	@BindView(4774)
	YelpView yelpView;

	public AboutView(Context context) {
		super(context);
		create();
	}

	public AboutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		create();
	}

	private void create() {

		setOrientation(VERTICAL);

		// Inflating with this as the attached root puts the children inside this LinearLayout, so
		// ButterKnife can bind them next.
		LayoutInflater.from(getContext()).inflate(R.layout.view_about, this, true);
		ButterKnife.bind(this);
	}

	public void setData(@NonNull final Event event, YelpBusinessResponse yelpData) {

		String about = event.getAbout();
		// Online events get a notice before the text, e.g. about "Bring water" becomes the notice,
		// a blank line, then "Bring water"; an empty about leaves just the notice.
		if (event.isOnline()) {
			about = StringUtils.get(R.string.this_event_is_taking_place_online) + (StringUtils.notEmpty(about) ? "\n\n" + about : "");
		}

		Link link = event.getAnyLink();
		if (link == null) {
			// sessions fall back to the link of their series
			if (EventUtils.isSession(event)) {
				// Sessions without a link of their own use their series' link; isSession is taken
				// to mean the event is an Activity with a series.
				link = ((Activity)event).getSeries().getAnyLink();
			}
		}
		String linkTitle = null;
		String url = null;
		if (link != null) {
			linkTitle = link.getTitle();
			url = link.getUrl();
		}

		String phoneHeader = null;
		String phoneNumber = null;

		Phone phone = event.getPhone();
		if (phone != null) {
			phoneHeader = phone.getTitle();
			phoneNumber = phone.getPhone();
		}

		setData(event, about, linkTitle, url, phoneHeader, phoneNumber, yelpData);
	}

	public void setData(@NonNull final Organization organization, YelpBusinessResponse yelpData) {

		// Organizations and instructors use their name both as the link title and as the phone
		// header.
		setData(organization, organization.getAbout(), organization.getName(), organization.getLink(), organization.getName(), organization.getPhone(), yelpData);
	}

	public void setData(@NonNull final Instructor instructor, YelpBusinessResponse yelpData) {

		setData(instructor, instructor.getAbout(), instructor.getName(), instructor.getLink(), instructor.getName(), instructor.getPhone(), yelpData);
	}

	public void setData(@NonNull final Venue venue, YelpBusinessResponse yelpData) {

		// Venues never pass a link, so the website row is always hidden for them.
		setData(venue, venue.getAbout(), null, null, venue.getName(), venue.getPhone(), yelpData);
	}

	private void setData(@NonNull final GaloreObjectInterface object,
	                     @Nullable String about,
	                     @Nullable final String linkTitle,
	                     @Nullable final String link,
	                     @Nullable String phoneHeader,
	                     @Nullable final String phone,
	                     YelpBusinessResponse yelpData) {

		// Null or empty text hides both the about text and its subheader; otherwise it is trimmed
		// before display.
		if (StringUtils.notEmpty(about)) {
			about = about.trim();
			aboutTextView.setText(about);
			aboutTextView.setVisibility(VISIBLE);
			aboutSubheaderTextView.setVisibility(VISIBLE);
		}
		else {
			aboutTextView.setVisibility(GONE);
			aboutSubheaderTextView.setVisibility(GONE);
		}

		if (StringUtils.notEmpty(link)) {
			linkTextView.setVisibility(VISIBLE);
			linkTextView.setText(StringUtils.get(R.string.visit_x_website, linkTitle));
			linkTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click needs the view's context to be an Activity to start the web view
					// screen.
					new WebViewActivity.ScreenBuilder((android.app.Activity)getContext(), linkTitle, link)
							.start();
				}
			});
		}
		else {
			linkTextView.setVisibility(GONE);
		}

		if (StringUtils.notEmpty(phone)) {
			// The row shows the formatted number, while the dialer receives the raw one.
			final String formattedPhone = PhoneNumberHelper.format(phone);
			phoneTextView.setVisibility(VISIBLE);
			phoneTextView.setText(StringUtils.get(R.string.call_x_at_y, phoneHeader, formattedPhone));
			phoneTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.launchDialer(getContext(), phone);
					MixpanelUtils.create().put(object).track("Call");
				}
			});
		}
		else {
			phoneTextView.setVisibility(GONE);
		}

		// Yelp data with zero reviews is treated like no data and the row is hidden.
		if (yelpData != null && yelpData.getReviewCount() != 0) {
			yelpView.setVisibility(VISIBLE);
			yelpView.init(yelpData, object);
		}
		else {
			yelpView.setVisibility(GONE);
		}
	}
}
