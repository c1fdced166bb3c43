/*
 * Binds the confirmation screen's action button and its click handler on top of the share screen's
 * bindings, which the superclass constructor sets up. unbind clears this class's field and
 * listener, then calls super.unbind() for the rest.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class ReservationConfirmationActivity_ViewBinding extends ShareActivity_ViewBinding {
  private ReservationConfirmationActivity target;

  private View viewAction_button;

  public ReservationConfirmationActivity_ViewBinding(ReservationConfirmationActivity target) {
    // Without a source view, the activity's window decor view is searched, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReservationConfirmationActivity_ViewBinding(final ReservationConfirmationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_button, "method 'actionButton_OnClick'");
    viewAction_button = view;
    // The debouncing listener drops taps that come before the main thread has handled the previous
    // one, so a double tap calls actionButton_OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionButton_OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReservationConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionButton = null;

    viewAction_button.setOnClickListener(null);
    viewAction_button = null;

    super.unbind();
  }
}
