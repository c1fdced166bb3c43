/*
 * Binds MapActivity's fields to views found under the given root, forwards clicks on the filters
 * text and on the toolbar to the activity, and reads one pixel dimension into a field. unbind
 * clears the view fields and click listeners, and it throws if run a second time.
 */
package com.renlebex.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;
import com.google.android.gms.maps.MapView;

public class MapActivity_ViewBinding implements Unbinder
{
  /**
   * Activity being bound; unbind nulls it to catch repeated calls.
   */
  private MapActivity target;

  private View view2131362711;

  private View view2131362866;

  public MapActivity_ViewBinding(MapActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source)
  {
    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    // Bound as a plain View, so no type check is made.
    target.mPopupMenuAnchorView = Utils.findRequiredView(source, R.id.popupAnchorView, "field 'mPopupMenuAnchorView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'mToolbarTitleTextView'", TextView.class);
    target.mSetFiltersTextView = Utils.findRequiredViewAsType(source, R.id.setFiltersTextView, "field 'mSetFiltersTextView'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRedoSearchButton = Utils.findRequiredViewAsType(source, R.id.redoSearchButton, "field 'mRedoSearchButton'", Button.class);
    // The filters text view is looked up again for its click handler and yields the same view
    // stored in mSetFiltersTextView.
    view = Utils.findRequiredView(source, R.id.setFiltersTextView, "method 'setFiltersTextView_OnClick'");
    view2131362711 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.setFiltersTextView_OnClick();
      }
    });
    // The toolbar is likewise both the mToolbar field and a click target.
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'toolbar_OnClick'");
    view2131362866 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.toolbar_OnClick();
      }
    });
    // getDimensionPixelSize converts the dimension to a whole number of pixels for the current
    // display.
    Resources res = source.getContext().getResources();
    target.mMapActivityEventViewPagerHeight = res.getDimensionPixelSize(R.dimen.mapActivityEventViewPagerHeight);
  }

  @Override
  public void unbind()
  {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mConstraintLayout = null;
    target.mPopupMenuAnchorView = null;
    target.mToolbar = null;
    target.mToolbarTitleTextView = null;
    target.mSetFiltersTextView = null;
    target.mMapView = null;
    target.mStateLayout = null;
    target.mViewPager = null;
    target.mRedoSearchButton = null;

    // Only the two click listeners need removing; the dimension field holds a plain int and is
    // left as it is.
    view2131362711.setOnClickListener(null);
    view2131362711 = null;
    view2131362866.setOnClickListener(null);
    view2131362866 = null;
  }
}
