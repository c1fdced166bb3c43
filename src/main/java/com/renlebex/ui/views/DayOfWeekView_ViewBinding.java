/*
 * Connects the seven day buttons of a DayOfWeekView layout to that view using ButterKnife. The
 * constructor finds each day id, installs a listener that forwards clicks to target.buttonOnClick,
 * and keeps each view in a field. It then fills target.mButtons in the order sat to fri and stores
 * the button width in pixels in target.mButtonWidth. unbind removes every listener and clears the
 * list, and it may run only once.
 */
package com.renlebex.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class DayOfWeekView_ViewBinding implements Unbinder {
  private DayOfWeekView target;

  /**
   * Each day view field holds the view whose click listener the constructor set, so unbind can
   * remove that listener directly.
   */
  private View satView;

  private View sunView;

  private View monView;

  private View tueView;

  private View wedView;

  private View thuView;

  private View friView;

  /**
   * Uses the target as its own search root, which works because DayOfWeekView inflates its buttons
   * into itself before binding.
   */
  public DayOfWeekView_ViewBinding(DayOfWeekView target) {
    this(target, target);
  }

  /**
   * Any missing day id makes findRequiredView throw IllegalStateException, so all seven buttons
   * must be in the inflated layout.
   */
  public DayOfWeekView_ViewBinding(final DayOfWeekView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sat, "method 'buttonOnClick'");
    satView = view;
    // All seven listeners call the same buttonOnClick with the clicked view. Rapid repeat clicks
    // are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sun, "method 'buttonOnClick'");
    sunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mon, "method 'buttonOnClick'");
    monView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tue, "method 'buttonOnClick'");
    tueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wed, "method 'buttonOnClick'");
    wedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thu, "method 'buttonOnClick'");
    thuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fri, "method 'buttonOnClick'");
    friView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    // The argument order here fixes mButtons indices, Saturday at 0 through Friday at 6, and
    // DayOfWeekView uses those indices as day positions in Filter. None of the lookups can return
    // null, so all seven entries stay in the list.
    target.mButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.sat, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.sun, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.mon, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.tue, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.wed, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.thu, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.fri, "field 'mButtons'", Button.class));
    // The dimension is rounded to whole pixels; filterOpened multiplies it by the first selected
    // position to get a scroll offset.
    Context context = source.getContext();
    target.mButtonWidth = context.getResources().getDimensionPixelSize(R.dimen.filter_day_of_week_button_width);
  }

  /**
   * Clearing target before anything else makes a second unbind throw instead of touching views
   * that were already released.
   */
  @Override
  public void unbind() {
    DayOfWeekView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mButtonWidth is an int and keeps its value; only the list is cleared.
    target.mButtons = null;

    // Removing the listeners drops the closures that capture target, so the day views stop keeping
    // the view reachable through them.
    satView.setOnClickListener(null);
    satView = null;
    sunView.setOnClickListener(null);
    sunView = null;
    monView.setOnClickListener(null);
    monView = null;
    tueView.setOnClickListener(null);
    tueView = null;
    wedView.setOnClickListener(null);
    wedView = null;
    thuView.setOnClickListener(null);
    thuView = null;
    friView.setOnClickListener(null);
    friView = null;
  }
}
