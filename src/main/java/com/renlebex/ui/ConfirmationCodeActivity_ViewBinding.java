/*
 * Binds the views of a confirmation-code screen to fields of ConfirmationCodeActivity and wires
 * four inputs to its methods: the background's focus changes, taps on the main button, taps on the
 * "didn't get the text" view, and editor actions in the code field. The three interactive views
 * are also collected into mActionViews, so the activity can handle them as a group. unbind()
 * clears the fields and detaches each listener, and may run only once.
 */
package com.renlebex.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.renlebex.R;

public class ConfirmationCodeActivity_ViewBinding implements Unbinder {
  private ConfirmationCodeActivity target;

  private View viewBackground;

  private View viewButton;

  private View viewDidntGetTheTextTextView;

  private View viewConfirmationCodeTextInputEditText;

  public ConfirmationCodeActivity_ViewBinding(ConfirmationCodeActivity target) {
    // Looks up every id from the window's decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmationCodeActivity_ViewBinding(final ConfirmationCodeActivity target, View source) {
    this.target = target;

    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'mMessageTextView'", TextView.class);
    target.mConfirmationCodeTextInputEditText = Utils.findRequiredViewAsType(source, R.id.confirmationCodeTextInputEditText, "field 'mConfirmationCodeTextInputEditText'", TextInputEditText.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    target.mButtonProgressBar = Utils.findRequiredViewAsType(source, R.id.buttonProgressBar, "field 'mButtonProgressBar'", ProgressBar.class);
    // Builds the list from the code field, the button and the resend view, in that order.
    // listFilteringNull drops nulls, though each lookup here is required and throws if the view is
    // missing.
    target.mActionViews = Utils.listFilteringNull(
      Utils.findRequiredView(source, R.id.confirmationCodeTextInputEditText, "field 'mActionViews'"), 
      Utils.findRequiredView(source, R.id.button, "field 'mActionViews'"), 
      Utils.findRequiredView(source, R.id.didntGetTheTextTextView, "field 'mActionViews'"));
    View view;
    // Each listener's view is kept in its own field so unbind() can detach it after the activity's
    // fields are nulled.
    view = Utils.findRequiredView(source, R.id.background, "method 'onBackgroundFocusChange'");
    viewBackground = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Forwards both the view and whether it gained focus.
        target.onBackgroundFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'button_OnClick'");
    viewButton = view;
    // Debounced so that rapid repeat taps on the button reach button_OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.didntGetTheTextTextView, "method 'didntGetTheTextTextView_OnClick'");
    viewDidntGetTheTextTextView = view;
    // Also debounced, so a double tap on the resend view calls its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didntGetTheTextTextView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmationCodeTextInputEditText, "method 'confirmationCodeTextInputEditText_OnEditorAction'");
    viewConfirmationCodeTextInputEditText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Passes on only the action id. The returned value tells the text view whether the action
        // was handled, which decides whether it does its default action.
        return target.confirmationCodeTextInputEditText_OnEditorAction(p1);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmationCodeActivity target = this.target;
    // A second unbind() fails here, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTextView = null;
    target.mConfirmationCodeTextInputEditText = null;
    target.mButton = null;
    target.mButtonProgressBar = null;
    target.mActionViews = null;

    viewBackground.setOnFocusChangeListener(null);
    viewBackground = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewDidntGetTheTextTextView.setOnClickListener(null);
    viewDidntGetTheTextTextView = null;
    ((TextView) viewConfirmationCodeTextInputEditText).setOnEditorActionListener(null);
    viewConfirmationCodeTextInputEditText = null;
  }
}
