package com.renlebex.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ListingActivity_ViewBinding implements Unbinder {
  private ListingActivity target;

  public ListingActivity_ViewBinding(ListingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListingActivity_ViewBinding(ListingActivity target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findOptionalViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    ListingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
  }
}
