/*
 * Butter Knife view binder for ReservationsActivity. The constructor looks up each view by id
 * under the given root and assigns it to the matching field of the activity, and unbind sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the root, so
 * it must run after setContentView.
 */
package com.renlebex.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ReservationsActivity_ViewBinding implements Unbinder {
    private ReservationsActivity target;

    @UiThread public ReservationsActivity_ViewBinding(ReservationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public ReservationsActivity_ViewBinding(ReservationsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is not found or the view has another type; the
        // quoted field name is used in that error message.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override @CallSuper public void unbind() {
        ReservationsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mTabLayout = null;
        target.mStateLayout = null;
        target.mViewPager = null;
    }
}
