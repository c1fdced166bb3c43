/*
 * Wires an EventCardItemHolder to the views of one event card row through ButterKnife. The
 * constructor looks up ten child views of the source view and stores them in the holder's fields,
 * and unbind clears them again. Construction must come before the holder reads those fields, and
 * unbind may run only once per binding.
 */
package com.renlebex.util;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class ScreenAdapter$EventCardItemHolder_ViewBinding implements Unbinder {
  private ScreenAdapter.EventCardItemHolder target;

  /**
   * Each lookup searches the source view by id. Utils.findRequiredViewAsType throws when a view is
   * missing or of another type, naming the field from the quoted description, so a layout lacking
   * any of these ids fails here rather than at first use.
   */
  public ScreenAdapter$EventCardItemHolder_ViewBinding(ScreenAdapter.EventCardItemHolder target, View source) {
    this.target = target;

    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.providerTextView = Utils.findRequiredViewAsType(source, R.id.providerTextView, "field 'providerTextView'", TextView.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.locationTextView, "field 'locationTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.notesTextView = Utils.findRequiredViewAsType(source, R.id.notesTextView, "field 'notesTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.attendanceFrameLayout = Utils.findRequiredViewAsType(source, R.id.attendanceFrameLayout, "field 'attendanceFrameLayout'", FrameLayout.class);
    target.attendanceImageView = Utils.findRequiredViewAsType(source, R.id.attendanceImageView, "field 'attendanceImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScreenAdapter.EventCardItemHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the holder no longer refers to them.
    target.timeTextView = null;
    target.dateTextView = null;
    target.titleTextView = null;
    target.providerTextView = null;
    target.locationTextView = null;
    target.priceTextView = null;
    target.notesTextView = null;
    target.imageView = null;
    target.attendanceFrameLayout = null;
    target.attendanceImageView = null;
  }
}
