/*
 * Connects the seventeen age buttons of an AgesView layout to that view using ButterKnife. The
 * constructor finds each button by id and installs a click listener that forwards the clicked view
 * to target.ageButtonOnClick. It then fills target.mAgeButtons in a fixed id order and reads the
 * button width dimension into target.mAgeButtonWidth. Each clicked view is also kept in a field.
 * unbind uses those fields to remove every listener and clear the list, and it must run at most
 * once per instance.
 */
package com.renlebex.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

/**
 * Holds the target and each view that got a click listener, so that unbind can undo what the
 * constructor set up; once unbind has run, the instance cannot be used again.
 */
public class AgesView_ViewBinding implements Unbinder {
  private AgesView target;

  /**
   * Each of the seventeen view fields keeps the view whose listener the constructor set, so unbind
   * can clear that listener without finding the view by id again.
   */
  private View m0_6View;

  private View m7_12View;

  private View m13_18View;

  private View m19_23View;

  private View y2View;

  private View y3View;

  private View y4View;

  private View y5View;

  private View y6View;

  private View y7View;

  private View y8View;

  private View y9View;

  private View y10View;

  private View y11View;

  private View y12View;

  private View y13View;

  private View y14View;

  /**
   * Searches the target itself for the child ids, so the target must already hold its inflated
   * children when this runs.
   */
  public AgesView_ViewBinding(AgesView target) {
    this(target, target);
  }

  /**
   * Utils.findRequiredView throws IllegalStateException naming the binding when an id is absent,
   * so a layout missing any of the seventeen buttons fails here rather than on a later click.
   */
  public AgesView_ViewBinding(final AgesView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m0_6, "method 'ageButtonOnClick'");
    m0_6View = view;
    // The debouncing listener drops clicks that arrive in quick succession. Every button forwards
    // to the same ageButtonOnClick, which gets the clicked view so it can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m7_12, "method 'ageButtonOnClick'");
    m7_12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m13_18, "method 'ageButtonOnClick'");
    m13_18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m19_23, "method 'ageButtonOnClick'");
    m19_23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y2, "method 'ageButtonOnClick'");
    y2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y3, "method 'ageButtonOnClick'");
    y3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y4, "method 'ageButtonOnClick'");
    y4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y5, "method 'ageButtonOnClick'");
    y5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y6, "method 'ageButtonOnClick'");
    y6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y7, "method 'ageButtonOnClick'");
    y7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y8, "method 'ageButtonOnClick'");
    y8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y9, "method 'ageButtonOnClick'");
    y9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y10, "method 'ageButtonOnClick'");
    y10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y11, "method 'ageButtonOnClick'");
    y11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y12, "method 'ageButtonOnClick'");
    y12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y13, "method 'ageButtonOnClick'");
    y13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y14, "method 'ageButtonOnClick'");
    y14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageButtonOnClick(p0);
      }
    });
    // The list order follows the argument order, so index 0 is m0_6 and index 16 is y14, and any
    // index the target derives from this list depends on that order. The required lookups throw
    // rather than return null, so the null filtering keeps all seventeen entries.
    target.mAgeButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.m0_6, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.m7_12, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.m13_18, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.m19_23, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y2, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y3, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y4, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y5, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y6, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y7, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y8, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y9, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y10, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y11, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y12, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y13, "field 'mAgeButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.y14, "field 'mAgeButtons'", Button.class));
    // getDimensionPixelSize converts the dimension to whole pixels by rounding, and a nonzero size
    // never drops below 1 pixel.
    Context context = source.getContext();
    target.mAgeButtonWidth = context.getResources().getDimensionPixelSize(R.dimen.filter_age_button_width);
  }

  /**
   * target is checked on entry and cleared at once, so a second call to unbind throws
   * IllegalStateException instead of clearing the views twice.
   */
  @Override
  public void unbind() {
    AgesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the button list is cleared on the target; the int width keeps its value.
    target.mAgeButtons = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the target reachable through their click handlers.
    m0_6View.setOnClickListener(null);
    m0_6View = null;
    m7_12View.setOnClickListener(null);
    m7_12View = null;
    m13_18View.setOnClickListener(null);
    m13_18View = null;
    m19_23View.setOnClickListener(null);
    m19_23View = null;
    y2View.setOnClickListener(null);
    y2View = null;
    y3View.setOnClickListener(null);
    y3View = null;
    y4View.setOnClickListener(null);
    y4View = null;
    y5View.setOnClickListener(null);
    y5View = null;
    y6View.setOnClickListener(null);
    y6View = null;
    y7View.setOnClickListener(null);
    y7View = null;
    y8View.setOnClickListener(null);
    y8View = null;
    y9View.setOnClickListener(null);
    y9View = null;
    y10View.setOnClickListener(null);
    y10View = null;
    y11View.setOnClickListener(null);
    y11View = null;
    y12View.setOnClickListener(null);
    y12View = null;
    y13View.setOnClickListener(null);
    y13View = null;
    y14View.setOnClickListener(null);
    y14View = null;
  }
}
