/*
 * Binds a communication-preference row's title and subtitle text, switch and progress bar into a
 * ProfileActivity.CommunicationPreferencesItemHolder; unbind clears those fields and the stored
 * target.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class ProfileActivity$CommunicationPreferencesItemHolder_ViewBinding implements Unbinder {
  private ProfileActivity.CommunicationPreferencesItemHolder target;

  public ProfileActivity$CommunicationPreferencesItemHolder_ViewBinding(ProfileActivity.CommunicationPreferencesItemHolder target, View source) {
    this.target = target;

    // Lookups search only the row view passed in, and fail with the quoted field name if an id is
    // missing or holds a different view type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProfileActivity.CommunicationPreferencesItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above.
    this.target = null;

    target.textView = null;
    target.subtitleTextView = null;
    target.switchCompat = null;
    target.progressBar = null;
  }
}
