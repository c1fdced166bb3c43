/*
 * Fills the fields of a card-entry activity with its views and routes their clicks, keyboard
 * actions and text changes to the activity's handler methods, using Butter Knife helpers. The
 * one-argument constructor passes the window's decor view to the two-argument one. That
 * constructor looks up each required view by id, stores it on the target, attaches the listeners,
 * and keeps the listened-to views and TextWatcher instances in this object. unbind() clears the
 * target's view fields and then detaches each listener from the views kept here. It works once per
 * binding: a second call throws.
 */
package com.renlebex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.FabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class BaseAddAPaymentCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose handlers are called; unbind sets it to null, which
   * is how a repeated unbind is detected.
   */
  private BaseAddAPaymentCardActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity holds no field for this view.
   */
  private View cvcHelpImageButton;

  private View floatingActionButton;

  private View cvcTextInputEditText;

  /**
   * The exact instance added to the CVC field, kept because removeTextChangedListener matches by
   * instance, so unbind could not remove a fresh watcher.
   */
  private TextWatcher cvcTextInputEditTextWatcher;

  private View cardNoTextInputEditText;

  private TextWatcher cardNoTextInputEditTextWatcher;

  private View expirationDateTextInputEditText;

  private TextWatcher expirationDateTextInputEditTextWatcher;

  /**
   * Lookups search the whole window from the decor view, so the activity's layout must already be
   * set, or the first required lookup throws.
   */
  public BaseAddAPaymentCardActivity_ViewBinding(BaseAddAPaymentCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseAddAPaymentCardActivity_ViewBinding(final BaseAddAPaymentCardActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, quoting the field text, if the id
    // is absent or the view has another type, so binding fails at once instead of leaving a null
    // field.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", ViewGroup.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFabLayout = Utils.findRequiredViewAsType(source, R.id.fabLayout, "field 'mFabLayout'", FabLayout.class);
    target.mCardNoTextInputLayout = Utils.findRequiredViewAsType(source, R.id.cardNoTextInputLayout, "field 'mCardNoTextInputLayout'", TextInputLayout.class);
    target.mCardNoTextInputEditText = Utils.findRequiredViewAsType(source, R.id.cardNoTextInputEditText, "field 'mCardNoTextInputEditText'", TextInputEditText.class);
    target.mCardTypeImageView = Utils.findRequiredViewAsType(source, R.id.cardTypeImageView, "field 'mCardTypeImageView'", ImageView.class);
    target.mExpirationDateTextInputLayout = Utils.findRequiredViewAsType(source, R.id.expirationDateTextInputLayout, "field 'mExpirationDateTextInputLayout'", TextInputLayout.class);
    target.mExpirationDateTextInputEditText = Utils.findRequiredViewAsType(source, R.id.expirationDateTextInputEditText, "field 'mExpirationDateTextInputEditText'", TextInputEditText.class);
    target.mCvcTextInputLayout = Utils.findRequiredViewAsType(source, R.id.cvcTextInputLayout, "field 'mCvcTextInputLayout'", TextInputLayout.class);
    target.mCvcTextInputEditText = Utils.findRequiredViewAsType(source, R.id.cvcTextInputEditText, "field 'mCvcTextInputEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.cvcHelpImageButton, "method 'cvcHelpImageButton_OnClick'");
    cvcHelpImageButton = view;
    // DebouncingOnClickListener drops further clicks until its shared re-enable is posted back on
    // the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cvcHelpImageButton_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "method 'floatingActionButton_OnClick'");
    floatingActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatingActionButton_OnClick();
      }
    });
    // Same view already stored in mCvcTextInputEditText; it also gets an editor-action listener
    // and a text watcher, and the text names both handlers for the error message.
    view = Utils.findRequiredView(source, R.id.cvcTextInputEditText, "method 'cvcTextInputEditText_OnEditorAction' and method 'cvcTextInputEditText_OnTextChanged'");
    cvcTextInputEditText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on; the handler's boolean tells the TextView whether the
        // action was consumed, and false lets the default handling run.
        return target.cvcTextInputEditText_OnEditorAction(p1);
      }
    });
    cvcTextInputEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam turns the CharSequence into Editable and throws IllegalStateException if it is
        // not one; the start, before and count arguments are dropped.
        target.cvcTextInputEditText_OnTextChanged(Utils.castParam(p0, "onTextChanged", 0, "cvcTextInputEditText_OnTextChanged", 0, Editable.class));
      }

      // Only onTextChanged is forwarded; this hook and afterTextChanged do nothing.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cvcTextInputEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.cardNoTextInputEditText, "method 'cardNoTextInputEditText_OnTextChanged'");
    cardNoTextInputEditText = view;
    cardNoTextInputEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.cardNoTextInputEditText_OnTextChanged(Utils.castParam(p0, "onTextChanged", 0, "cardNoTextInputEditText_OnTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cardNoTextInputEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.expirationDateTextInputEditText, "method 'expirationDateTextInputEditText_OnTextChanged'");
    expirationDateTextInputEditText = view;
    expirationDateTextInputEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.expirationDateTextInputEditText_OnTextChanged(Utils.castParam(p0, "onTextChanged", 0, "expirationDateTextInputEditText_OnTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(expirationDateTextInputEditTextWatcher);
    // Holds the card number, expiration date and CVC fields in that order; listFilteringNull drops
    // nulls, but each required lookup throws instead of returning null, so all three are present.
    target.mInputViews = Utils.listFilteringNull(
      Utils.findRequiredView(source, R.id.cardNoTextInputEditText, "field 'mInputViews'"), 
      Utils.findRequiredView(source, R.id.expirationDateTextInputEditText, "field 'mInputViews'"), 
      Utils.findRequiredView(source, R.id.cvcTextInputEditText, "field 'mInputViews'"));
  }

  @Override
  public void unbind() {
    BaseAddAPaymentCardActivity target = this.target;
    // A repeated call fails here rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first, so it keeps no views after unbinding.
    target.mBackground = null;
    target.mToolbar = null;
    target.mFabLayout = null;
    target.mCardNoTextInputLayout = null;
    target.mCardNoTextInputEditText = null;
    target.mCardTypeImageView = null;
    target.mExpirationDateTextInputLayout = null;
    target.mExpirationDateTextInputEditText = null;
    target.mCvcTextInputLayout = null;
    target.mCvcTextInputEditText = null;
    target.mInputViews = null;

    // The listeners hold the target, so removing them stops any later click or text event from
    // calling the activity.
    cvcHelpImageButton.setOnClickListener(null);
    cvcHelpImageButton = null;
    floatingActionButton.setOnClickListener(null);
    floatingActionButton = null;
    ((TextView) cvcTextInputEditText).setOnEditorActionListener(null);
    ((TextView) cvcTextInputEditText).removeTextChangedListener(cvcTextInputEditTextWatcher);
    // Dropped only after the removal above, which needs this same instance.
    cvcTextInputEditTextWatcher = null;
    cvcTextInputEditText = null;
    ((TextView) cardNoTextInputEditText).removeTextChangedListener(cardNoTextInputEditTextWatcher);
    cardNoTextInputEditTextWatcher = null;
    cardNoTextInputEditText = null;
    ((TextView) expirationDateTextInputEditText).removeTextChangedListener(expirationDateTextInputEditTextWatcher);
    expirationDateTextInputEditTextWatcher = null;
    expirationDateTextInputEditText = null;
  }
}
