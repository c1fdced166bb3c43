/*
 * Wires a FilterTypesViewNoCategories to its five filter items in ButterKnife's style. The
 * constructor looks up each item container in source and gives it a debouncing click listener that
 * forwards to target.onItemClicked. It then fills the target's four view lists. unbind reverses
 * this by nulling the lists and detaching every listener, and it may run at most once per binding.
 * The constructor needs source to already hold every listed id.
 */
package com.renlebex.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class FilterTypesViewNoCategories_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the target's lists. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private FilterTypesViewNoCategories target;

  /**
   * Each item container is kept in its own field only so unbind can later remove the click
   * listener it was given here.
   */
  private View view7f080126;

  private View view7f080125;

  private View view7f080127;

  private View view7f080128;

  private View view7f080129;

  /**
   * Uses the target as its own source, so the target view must already contain the inflated item
   * ids before this runs.
   */
  public FilterTypesViewNoCategories_ViewBinding(FilterTypesViewNoCategories target) {
    this(target, target);
  }

  public FilterTypesViewNoCategories_ViewBinding(final FilterTypesViewNoCategories target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any item fails
    // at bind time rather than on click. The description string names the receiving method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.dropOffItem, "method 'onItemClicked'");
    view7f080126 = view;
    // The debouncing listener drops a quick repeat click and passes the clicked container itself,
    // so onItemClicked receives the exact item view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discountItem, "method 'onItemClicked'");
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.indoorItem, "method 'onItemClicked'");
    view7f080127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outdoorItem, "method 'onItemClicked'");
    view7f080128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forGrownUpsItem, "method 'onItemClicked'");
    view7f080129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    // All four lists use the same item order: drop-off, discount, indoor, outdoor, for grown-ups.
    // Index i in each list therefore refers to one item's switch, image, text and container, and
    // reordering one list alone breaks that match. findRequiredViewAsType throws on a missing id
    // or wrong type, so the null filtering never shortens a list.
    target.mSwitches = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dropOffSwitch, "field 'mSwitches'", SwitchCompat.class),
        Utils.findRequiredViewAsType(source, R.id.discountSwitch, "field 'mSwitches'", SwitchCompat.class),
        Utils.findRequiredViewAsType(source, R.id.indoorSwitch, "field 'mSwitches'", SwitchCompat.class),
        Utils.findRequiredViewAsType(source, R.id.outdoorSwitch, "field 'mSwitches'", SwitchCompat.class),
        Utils.findRequiredViewAsType(source, R.id.forGrownUpsSwitch, "field 'mSwitches'", SwitchCompat.class)
    );
    target.mImageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dropOffItemImageView, "field 'mImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.discountItemImageView, "field 'mImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.indoorItemImageView, "field 'mImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.outdoorItemImageView, "field 'mImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.forGrownUpsItemImageView, "field 'mImageViews'", ImageView.class)
    );
    target.mTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dropOffItemTextView, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.discountItemTextView, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.indoorItemTextView, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.outdoorItemTextView, "field 'mTextViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.forGrownUpsItemTextView, "field 'mTextViews'", TextView.class)
    );
    // These are the same containers that got click listeners above, looked up a second time to
    // build this list.
    target.mItemViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.dropOffItem, "field 'mItemViews'"),
        Utils.findRequiredView(source, R.id.discountItem, "field 'mItemViews'"),
        Utils.findRequiredView(source, R.id.indoorItem, "field 'mItemViews'"),
        Utils.findRequiredView(source, R.id.outdoorItem, "field 'mItemViews'"),
        Utils.findRequiredView(source, R.id.forGrownUpsItem, "field 'mItemViews'")
    );
  }

  @Override
  public void unbind() {
    FilterTypesViewNoCategories target = this.target;
    // A second unbind throws here instead of failing later on already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the lists first drops the target's references to the bound views.
    target.mSwitches = null;
    target.mImageViews = null;
    target.mTextViews = null;
    target.mItemViews = null;

    // Removing each listener means the view no longer refers back to target through the anonymous
    // listener. Nulling the field afterwards leaves this binding holding no views.
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f080127.setOnClickListener(null);
    view7f080127 = null;
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
    view7f080129.setOnClickListener(null);
    view7f080129 = null;
  }
}
