/*
 * Sets WelcomeActivity's shield image and button fields from a view tree and sends that button's
 * clicks to button_OnClick. The button is kept in buttonView so unbind can remove the listener
 * later.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class WelcomeActivity_ViewBinding implements Unbinder {

	private WelcomeActivity target;

	private View buttonView;

	public WelcomeActivity_ViewBinding( WelcomeActivity target ) {
		this( target, target.getWindow().getDecorView() );
	}

	public WelcomeActivity_ViewBinding( final WelcomeActivity target, View source ) {
		this.target = target;

		View view;
		target.mShieldImageView = Utils.findRequiredViewAsType( source, R.id.shieldImageView, "field 'mShieldImageView'", ImageView.class );
		target.mButton = Utils.findRequiredViewAsType( source, R.id.button, "field 'mButton'", Button.class );
		view = Utils.findRequiredView( source, R.id.button, "method 'button_OnClick'" );
		buttonView = view;
		// Clicks go through a debouncing listener, so quick repeated taps do not each call
		// button_OnClick.
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View clickedView ) {
				target.button_OnClick();
			}
		} );
	}

	@Override
	public void unbind() {
		WelcomeActivity target = this.target;
		if ( target == null ) { throw new IllegalStateException( "Bindings already cleared." ); }
		this.target = null;

		target.mShieldImageView = null;
		target.mButton = null;

		// Removing the listener drops the listener's hold on target, after the field references
		// above have been cleared.
		buttonView.setOnClickListener( null );
		buttonView = null;
	}
}
