/*
 * Wires LocationActivity to its layout for ButterKnife. The constructor finds each bound view
 * under the given root, stores it in the activity's fields, and attaches listeners that forward
 * clicks and the auto-complete field's focus changes to the activity's handler methods. unbind
 * reverses this by clearing the fields and detaching each listener, and it may run only once.
 */
package com.renlebex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;

public class LocationActivity_ViewBinding implements Unbinder
{
  /**
   * Activity being bound; unbind sets it to null, which is how a second call is detected.
   */
  private LocationActivity target;

  /**
   * Views that receive listeners are kept in these fields so unbind can remove the listeners
   * again; this one holds the view found as R.id.background.
   */
  private View view2131361935;

  private View view2131362893;

  private View view2131362744;

  private View view2131362237;

  private View view2131362359;

  public LocationActivity_ViewBinding(LocationActivity target)
  {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(final LocationActivity target, View source)
  {
    this.target = target;

    View view;
    // Each lookup fails when the id is absent from the layout or the view has a different type, so
    // the layout and the field types must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLocationAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.locationAutoCompleteTextView, "field 'mLocationAutoCompleteTextView'", AutoCompleteTextView.class);
    target.mButtonProgressBar = Utils.findRequiredViewAsType(source, R.id.buttonProgressBar, "field 'mButtonProgressBar'", ProgressBar.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.distanceTextView, "field 'mDistanceTextView'", TextView.class);
    target.mDistanceSeekBar = Utils.findRequiredViewAsType(source, R.id.distanceSeekBar, "field 'mDistanceSeekBar'", AppCompatSeekBar.class);
    target.mDistanceViewGroup = Utils.findRequiredViewAsType(source, R.id.distanceViewGroup, "field 'mDistanceViewGroup'", ViewGroup.class);
    target.mCurrentLocationCheckBox = Utils.findRequiredViewAsType(source, R.id.useCurrentLocationCheckBox, "field 'mCurrentLocationCheckBox'", AppCompatCheckBox.class);
    target.mSortByDistanceCheckBox = Utils.findRequiredViewAsType(source, R.id.sortByDistanceCheckBox, "field 'mSortByDistanceCheckBox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.useCurrentLocationTextView, "method 'useCurrentLocationTextView_OnClick'");
    view2131362893 = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a quick double tap
    // does not toggle the checkbox twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.useCurrentLocationTextView_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sortByDistanceViewGroup, "method 'sortByDistanceViewGroup_OnClick'");
    view2131362744 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.sortByDistanceViewGroup_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.background, "method 'background_OnClick'");
    view2131361935 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.background_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "method 'floatingActionButton_OnClick'");
    view2131362237 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.floatingActionButton_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.locationAutoCompleteTextView, "method 'locationAutoCompleteTextView_OnFocusChange'");
    view2131362359 = view;
    // Focus changes are forwarded without debouncing, and only the new focus state reaches the
    // activity.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener()
    {
      @Override
      public void onFocusChange(View p0, boolean p1)
      {
        target.locationAutoCompleteTextView_OnFocusChange(p1);
      }
    });
  }

  @Override
  public void unbind()
  {
    LocationActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLocationAutoCompleteTextView = null;
    target.mButtonProgressBar = null;
    target.mDistanceTextView = null;
    target.mDistanceSeekBar = null;
    target.mDistanceViewGroup = null;
    target.mCurrentLocationCheckBox = null;
    target.mSortByDistanceCheckBox = null;

    // The listeners are removed so the views no longer reach the activity through these anonymous
    // classes.
    view2131362893.setOnClickListener(null);
    view2131362893 = null;
    view2131362744.setOnClickListener(null);
    view2131362744 = null;
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131362237.setOnClickListener(null);
    view2131362237 = null;
    view2131362359.setOnFocusChangeListener(null);
    view2131362359 = null;
  }
}
