/*
 * Binds FilterTypesViewWithCategories to its 14 filter buttons in ButterKnife's style. The
 * constructor gives each button a debouncing click listener that calls target.buttonOnClick. It
 * then fills target.mButtons with the same buttons in a fixed order. unbind clears mButtons and
 * removes every listener, and it may run only once. Because buttonOnClick uses a button's position
 * in mButtons as its flag index, the list order here is what ties each button to a flag.
 */
package com.renlebex.ui.views;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class FilterTypesViewWithCategories_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null value marks the binding as already released.
   */
  private FilterTypesViewWithCategories target;

  /**
   * Each button is kept in its own field only so unbind can detach the listener set on it. Each
   * field pairs with the lookup that assigns it in the constructor.
   */
  private View view7f0801ab;

  private View view7f0800a5;

  private View view7f0800a6;

  private View view7f0800a7;

  private View view7f0800a8;

  private View view7f0800a9;

  private View view7f0800aa;

  private View view7f0800ab;

  private View view7f0800ac;

  private View view7f0800ad;

  private View view7f0800ae;

  private View view7f0800af;

  private View view7f0800b0;

  private View view7f0800b1;

  /**
   * Uses the target as its own source. The target view must therefore already contain the button
   * ids, which its create method inflates before binding.
   */
  public FilterTypesViewWithCategories_ViewBinding(FilterTypesViewWithCategories target) {
    this(target, target);
  }

  public FilterTypesViewWithCategories_ViewBinding(final FilterTypesViewWithCategories target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from source, naming buttonOnClick in the
    // message. A layout without any of these buttons therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.series, "method 'buttonOnClick'");
    view7f0801ab = view;
    // The debouncing listener drops a quick repeat click and hands over the clicked button.
    // buttonOnClick looks that button up in mButtons to find its index.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_night, "method 'buttonOnClick'");
    view7f0800a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camp, "method 'buttonOnClick'");
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drop_in, "method 'buttonOnClick'");
    view7f0800a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_pass, "method 'buttonOnClick'");
    view7f0800a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paid, "method 'buttonOnClick'");
    view7f0800a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free, "method 'buttonOnClick'");
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.indoor, "method 'buttonOnClick'");
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outdoor, "method 'buttonOnClick'");
    view7f0800ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drop_off, "method 'buttonOnClick'");
    view7f0800ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discounts, "method 'buttonOnClick'");
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.for_grown_ups, "method 'buttonOnClick'");
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sold_out, "method 'buttonOnClick'");
    view7f0800b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.waitlisted, "method 'buttonOnClick'");
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOnClick(p0);
      }
    });
    // The order here, series through waitlisted, sets each button's index: date_night is 1, paid
    // is 5 and waitlisted is 13. Both buttonOnClick and show rely on these positions. Every entry
    // is non-null because findRequiredViewAsType throws on a missing id or wrong type. Once the
    // constructor completes, the list holds all 14 buttons and the null filtering removes nothing.
    target.mButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.series, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.date_night, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.camp, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.drop_in, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.day_pass, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.paid, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.free, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.indoor, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.outdoor, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.drop_off, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.discounts, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.for_grown_ups, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.sold_out, "field 'mButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.waitlisted, "field 'mButtons'", Button.class)
    );
  }

  @Override
  public void unbind() {
    FilterTypesViewWithCategories target = this.target;
    // Calling unbind twice throws here rather than failing later on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the list first removes the target's references to the bound buttons.
    target.mButtons = null;

    // Each listener is removed so the button no longer points back at target through the anonymous
    // class. The field is then nulled so this binding holds no views either.
    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
    view7f0800a7.setOnClickListener(null);
    view7f0800a7 = null;
    view7f0800a8.setOnClickListener(null);
    view7f0800a8 = null;
    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
  }
}
