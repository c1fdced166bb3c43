/*
 * Assigns DiscoverDateActivity's toolbar, calendar, summary text and continue button from the
 * layout. Clicks on the continue and clear buttons are routed to button_OnClick() and
 * clearButton_OnClick(). unbind() nulls the fields and removes both listeners, and throws if it is
 * called twice.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class DiscoverDateActivity_ViewBinding implements Unbinder {
  private DiscoverDateActivity target;

  private View buttonView;

  private View clearButtonView;

  public DiscoverDateActivity_ViewBinding(DiscoverDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscoverDateActivity_ViewBinding(final DiscoverDateActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mSelectedDatesTextView = Utils.findRequiredViewAsType(source, R.id.selectedDatesTextView, "field 'mSelectedDatesTextView'", TextView.class);
    // R.id.button is used twice: once as the mButton field that the activity enables and disables,
    // and again below for its click binding.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'button_OnClick'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_OnClick();
      }
    });
    // The clear button has no field; its view is kept only so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.clearButton, "method 'clearButton_OnClick'");
    clearButtonView = view;
    // Drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearButton_OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCalendarView = null;
    target.mSelectedDatesTextView = null;
    target.mButton = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
