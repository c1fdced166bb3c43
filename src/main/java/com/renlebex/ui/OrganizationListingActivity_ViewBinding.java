/*
 * Binds OrganizationListingActivity's view fields to views in its layout with ButterKnife helpers,
 * routes taps on the floating action button to the activity, and reads the toolbar height in
 * pixels. The constructor fills the fields on target, and unbind reverses every step by nulling
 * those fields and detaching the click listener. Unbind may run only once per binding; a second
 * call throws.
 */
package com.renlebex.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class OrganizationListingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; nulling it in unbind also marks this binding as cleared.
   */
  private OrganizationListingActivity target;

  /**
   * Held so that unbind can remove the click listener after the activity's own field has been
   * nulled.
   */
  private View floatingActionButtonView;

  public OrganizationListingActivity_ViewBinding(OrganizationListingActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationListingActivity_ViewBinding(final OrganizationListingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'mToolbarTitleTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'mSubtitleTextView'", TextView.class);
    target.mHeroImageView = Utils.findRequiredViewAsType(source, R.id.heroImageView, "field 'mHeroImageView'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mAboutRecyclerView = Utils.findRequiredViewAsType(source, R.id.aboutRecyclerView, "field 'mAboutRecyclerView'", RecyclerView.class);
    target.mEventsStateLayout = Utils.findRequiredViewAsType(source, R.id.eventsStateLayout, "field 'mEventsStateLayout'", StateLayout.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'mFloatingActionButton'", FloatingActionButton.class);
    // The button is looked up again, untyped, only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "method 'floatingActionButton_OnClick'");
    floatingActionButtonView = view;
    // The debouncing listener filters rapid repeated taps before doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.floatingActionButton_OnClick();
      }
    });

    Context context = source.getContext();
    Resources resources = context.getResources();
    // The dimension is converted to whole pixels, and a nonzero value is never rounded down to 0.
    target.mToolbarHeight = resources.getDimensionPixelSize(R.dimen.organization_listing_toolbar_height);
  }

  @Override
  public void unbind() {
    OrganizationListingActivity target = this.target;
    // The local copy lets the field be cleared first, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity holding its views after unbind.
    target.mDrawerLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mToolbarTitleTextView = null;
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
    target.mHeroImageView = null;
    target.mTabLayout = null;
    target.mStateLayout = null;
    target.mViewPager = null;
    target.mAboutRecyclerView = null;
    target.mEventsStateLayout = null;
    target.mFloatingActionButton = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    floatingActionButtonView.setOnClickListener(null);
    floatingActionButtonView = null;
  }
}
