package com.renlebex.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.ExploreApp;
import com.renlebex.R;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.Key;
import com.renlebex.util.PrefsUtils;
import com.renlebex.util.Utils;

import java.util.Calendar;

public class WelcomeActivity extends BaseActivity {

	@BindView(R.id.shieldImageView)
	ImageView mShieldImageView;
	@BindView(R.id.button)
	Button mButton;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_welcome );
		ButterKnife.bind( this );
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Welcome screen already shown: move on to the next activity
		if ( PrefsUtils.getBoolean( Key.SHOWN_WELCOME_SCREEN, false ) ) {
			if ( shouldSkipDiscoverFlow() )
				new FeedActivity.ScreenBuilder( this ).start();
			else if ( Utils.isPromoteOnlineActivitiesFlagOn() )
				new DiscoverOnlineActivity.ScreenBuilder( this ).start();
			else
				new DiscoverCategoryActivity.ScreenBuilder( this ).start();
			finish();
			return;
		}
		PrefsUtils.setBoolean( Key.SHOWN_WELCOME_SCREEN, true );
		// Animate in the button and shield icon
		mShieldImageView.setAlpha( 0f );
		// Hidden before the 1000 ms delay so the button does not flash before fading in.
		mButton.setAlpha( 0 );
		ObjectAnimator.ofFloat( mShieldImageView, "alpha", 0, 1 )
			.setDuration( 500 )
			.start();
		mButton.postDelayed( new Runnable() {
			@Override
			public void run() {
				ObjectAnimator.ofFloat( mButton, "alpha", 0, 1 )
					.setDuration( 500 )
					.start();
			}
		}, 1000 );
	}

	@Override
	public void onBackPressed() {
		// This branch finishes the welcome screen, like the category route below.
		if ( Utils.isPromoteOnlineActivitiesFlagOn() ) {
			new DiscoverOnlineActivity.ScreenBuilder( this ).start();
			finish();
			return;
		}
		new DiscoverCategoryActivity.ScreenBuilder( this ).start();
		finish();
	}

	@OnClick( R.id.button )
	public void button_OnClick() {
		new SignInActivity.ScreenBuilder( this ).skipEnabled().start();
	}

	/**
	 * True only when the install timestamp is at least 7 days old (604800000 ms = 7 × 86400000) and
	 * the app was used within 14 days (1209600000 ms); a zero for either gives false.
	 */
	private boolean shouldSkipDiscoverFlow() {
		long installTimestamp = PrefsUtils.getLong( Key.INSTALL_TIMESTAMP, 0 );
		if ( installTimestamp == 0 ) { return false; }
		Calendar instance = Calendar.getInstance();
		long interval = instance.getTimeInMillis() - installTimestamp;
		// Less than 7 days since the stored timestamp
		if ( interval < 604800000L ) { return false; }
		long lastUsedTimestamp = ExploreApp.getLastUsedTimestamp();
		if ( lastUsedTimestamp == 0 ) { return false; }
		interval = instance.getTimeInMillis() - lastUsedTimestamp;
		// Used within the last 14 days
		return interval <= 1209600000L;
	}

	public static class ScreenBuilder extends BaseScreenBuilder {
		public ScreenBuilder( Activity caller ) {
			super( caller, WelcomeActivity.class );
		}
	}
}
