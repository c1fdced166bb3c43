/*
 * Binds the activity's annotated fields by looking up each view under a root view, which is the
 * window's decor view when only the activity is given. Every view except the toolbar title is a
 * required lookup. The toolbar title is optional and stays null when the layout lacks it. The
 * panel height is read once as a whole-pixel dimension. unbind clears the view fields and the
 * stored target, and a second unbind throws.
 */
package com.renlebex.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.CircleViewPagerIndicator;
import com.renlebex.ui.views.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MembershipListingActivity_ViewBinding implements Unbinder {
  private MembershipListingActivity target;

  @UiThread
  public MembershipListingActivity_ViewBinding(MembershipListingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipListingActivity_ViewBinding(MembershipListingActivity target, View source) {
    this.target = target;

    // Required lookups fail with an exception naming the field when the id is missing or the view
    // has the wrong type.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Optional lookup: the field is left null if the layout has no such view.
    target.mToolbarTitleTextView = Utils.findOptionalViewAsType(source, R.id.toolbarTitleTextView, "field 'mToolbarTitleTextView'", TextView.class);
    target.mCircleViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.circleViewPagerIndicator, "field 'mCircleViewPagerIndicator'", CircleViewPagerIndicator.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPurchasePanel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'mPurchasePanel'", ViewGroup.class);
    target.mPanelTitleTextView = Utils.findRequiredViewAsType(source, R.id.panelTitleTextView, "field 'mPanelTitleTextView'", TextView.class);
    target.mPanelSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.panelSubtitleTextView, "field 'mPanelSubtitleTextView'", TextView.class);
    target.mPanelButton = Utils.findRequiredViewAsType(source, R.id.panelButton, "field 'mPanelButton'", Button.class);

    Context context = source.getContext();
    // getDimensionPixelSize converts the dimension to whole pixels, which is the value the
    // activity uses for translations and the footer.
    target.mPurchasePanelHeight = context.getResources().getDimensionPixelSize(R.dimen.purchase_panel_height);
  }

  @CallSuper
  @Override
  public void unbind() {
    MembershipListingActivity target = this.target;
    // The target is cleared here, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; mPurchasePanelHeight keeps its value.
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.mToolbarTitleTextView = null;
    target.mCircleViewPagerIndicator = null;
    target.mTitleTextView = null;
    target.mStateLayout = null;
    target.mRecyclerView = null;
    target.mPurchasePanel = null;
    target.mPanelTitleTextView = null;
    target.mPanelSubtitleTextView = null;
    target.mPanelButton = null;
  }
}
