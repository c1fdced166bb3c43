/*
 * Binds the five fields of AboutView to their views by id inside a source view, and clears them
 * again on unbind. Each lookup is required, so a layout that lacks one of the ids, or holds a view
 * of another type there, fails while this binding is being constructed.
 */
package com.renlebex.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class AboutView_ViewBinding implements Unbinder {
  private AboutView target;

  public AboutView_ViewBinding(AboutView target) {
    // The target itself serves as the source view that is searched.
    this(target, target);
  }

  public AboutView_ViewBinding(AboutView target, View source) {
    this.target = target;

    target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.aboutTextView, "field 'aboutTextView'", TextView.class);
    target.aboutSubheaderTextView = Utils.findRequiredViewAsType(source, R.id.aboutSubheaderTextView, "field 'aboutSubheaderTextView'", TextView.class);
    target.linkTextView = Utils.findRequiredViewAsType(source, R.id.linkTextView, "field 'linkTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
    target.yelpView = Utils.findRequiredViewAsType(source, R.id.yelpView, "field 'yelpView'", YelpView.class);
  }

  @Override
  public void unbind() {
    AboutView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutTextView = null;
    target.aboutSubheaderTextView = null;
    target.linkTextView = null;
    target.phoneTextView = null;
    target.yelpView = null;
  }
}
