/*
 * Binds a FeedEventItemHolder to its title, date-time and location text views via ButterKnife, and
 * clears them in unbind, which may be called at most once.
 */
package com.renlebex.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class ScreenAdapter$FeedEventItemHolder_ViewBinding implements Unbinder {
  private ScreenAdapter.FeedEventItemHolder target;

  public ScreenAdapter$FeedEventItemHolder_ViewBinding(ScreenAdapter.FeedEventItemHolder target, View source) {
    this.target = target;

    // A lookup throws if the id is absent from the source view or the view is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.dateTimeTextView, "field 'dateTimeTextView'", TextView.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.locationTextView, "field 'locationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreenAdapter.FeedEventItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder stops holding the row's views after unbinding.
    target.titleTextView = null;
    target.dateTimeTextView = null;
    target.locationTextView = null;
  }
}
