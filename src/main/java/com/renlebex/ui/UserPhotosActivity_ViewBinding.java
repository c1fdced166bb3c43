/*
 * Connects the photo screen's views to a UserPhotosActivity and clears them again through
 * ButterKnife's Unbinder interface. Ten required views are looked up, including a toolbar, a state
 * layout, a RecyclerView and a ViewPager with its own toolbar and caption. No listeners are
 * attached, so unbind only has to null the activity's fields, and it can succeed only once.
 */
package com.renlebex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;

public class UserPhotosActivity_ViewBinding implements Unbinder {
  private UserPhotosActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * first or the required lookups throw.
   */
  public UserPhotosActivity_ViewBinding(UserPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPhotosActivity_ViewBinding(UserPhotosActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // stated type, and fields assigned before the failure stay set. The captionTextView id is
    // stored in mViewPagerCaptionTextView.
    target.mRecyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerViewGroup, "field 'mRecyclerViewGroup'", ViewGroup.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPagerViewGroup = Utils.findRequiredViewAsType(source, R.id.viewPagerViewGroup, "field 'mViewPagerViewGroup'", ViewGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerToolbar = Utils.findRequiredViewAsType(source, R.id.viewPagerToolbar, "field 'mViewPagerToolbar'", Toolbar.class);
    target.mViewPagerToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.viewPagerToolbarTitleTextView, "field 'mViewPagerToolbarTitleTextView'", TextView.class);
    target.mViewPagerCaptionTextView = Utils.findRequiredViewAsType(source, R.id.captionTextView, "field 'mViewPagerCaptionTextView'", TextView.class);
    target.mViewPagerToolbarAndCaptionViewGroup = Utils.findRequiredViewAsType(source, R.id.viewPagerToolbarAndCaptionViewGroup, "field 'mViewPagerToolbarAndCaptionViewGroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    UserPhotosActivity target = this.target;
    // A null target means unbind has already run. target is cleared before the fields, so only one
    // call can succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewGroup = null;
    target.mToolbar = null;
    target.mStateLayout = null;
    target.mRecyclerView = null;
    target.mViewPagerViewGroup = null;
    target.mViewPager = null;
    target.mViewPagerToolbar = null;
    target.mViewPagerToolbarTitleTextView = null;
    target.mViewPagerCaptionTextView = null;
    target.mViewPagerToolbarAndCaptionViewGroup = null;
  }
}
