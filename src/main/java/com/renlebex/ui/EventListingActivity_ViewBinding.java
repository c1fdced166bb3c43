/*
 * Binds an EventListingActivity on top of what ListingActivity_ViewBinding sets up; the superclass
 * constructor runs first with the same target and root. It fills fifteen view fields: the state
 * layout, the list, the toolbar and its custom group and title, the title and date texts, the
 * pager with its dot indicator, and the purchase and message panels. It also reads two pixel
 * heights. unbind clears this class's fields before calling the superclass unbind, so teardown
 * runs in reverse order of setup.
 */
package com.renlebex.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.CircleViewPagerIndicator;
import com.renlebex.ui.views.StateLayout;

public class EventListingActivity_ViewBinding extends ListingActivity_ViewBinding {
  /**
   * This class keeps its own reference so that it can clear its own fields and refuse a second
   * unbind.
   */
  private EventListingActivity target;

  public EventListingActivity_ViewBinding(EventListingActivity target) {
    // Without a given root, views are looked up under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EventListingActivity_ViewBinding(EventListingActivity target, View source) {
    // The superclass binds first, so both levels search the same root view.
    super(target, source);

    this.target = target;

    // Resources come from the root view's context. getDimensionPixelSize converts each dimension
    // to whole pixels for the current density, and it rounds.
    Resources res = source.getContext().getResources();
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarCustomViewGroup = Utils.findRequiredViewAsType(source, R.id.toolbarCustomViewGroup, "field 'mToolbarCustomViewGroup'", ViewGroup.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mToolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'mToolbarTitleTextView'", TextView.class);
    target.mDateTimeTextView = Utils.findRequiredViewAsType(source, R.id.dateTimeTextView, "field 'mDateTimeTextView'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mCircleViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.circleViewPagerIndicator, "field 'mCircleViewPagerIndicator'", CircleViewPagerIndicator.class);
    target.mPurchasePanel = Utils.findRequiredViewAsType(source, R.id.purchasePanel, "field 'mPurchasePanel'", ViewGroup.class);
    target.mPurchaseTitleTextView = Utils.findRequiredViewAsType(source, R.id.purchaseTitleTextView, "field 'mPurchaseTitleTextView'", TextView.class);
    target.mPurchaseMessageTextView = Utils.findRequiredViewAsType(source, R.id.purchaseMessageTextView, "field 'mPurchaseMessageTextView'", TextView.class);
    target.mPanelButton = Utils.findRequiredViewAsType(source, R.id.panelButton, "field 'mPanelButton'", Button.class);
    target.mPanelProgressBar = Utils.findRequiredViewAsType(source, R.id.panelProgressBar, "field 'mPanelProgressBar'", ProgressBar.class);
    target.mMessagePanelTextView = Utils.findRequiredViewAsType(source, R.id.messagePanelTextView, "field 'mMessagePanelTextView'", TextView.class);
    // The two heights are plain ints, so unbind leaves them unchanged.
    target.mPurchasePanelHeight = res.getDimensionPixelSize(R.dimen.purchase_panel_height);
    target.mMessagePanelHeight = res.getDimensionPixelSize(R.dimen.listing_screen_message_text_view_height);
  }

  @Override
  public void unbind() {
    EventListingActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateLayout = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mToolbarCustomViewGroup = null;
    target.mTitleTextView = null;
    target.mToolbarTitleTextView = null;
    target.mDateTimeTextView = null;
    target.mViewPager = null;
    target.mCircleViewPagerIndicator = null;
    target.mPurchasePanel = null;
    target.mPurchaseTitleTextView = null;
    target.mPurchaseMessageTextView = null;
    target.mPanelButton = null;
    target.mPanelProgressBar = null;
    target.mMessagePanelTextView = null;

    // The superclass is unbound last, which mirrors the constructor, where it was bound first.
    super.unbind();
  }
}
