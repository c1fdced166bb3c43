/*
 * Connects the activity's view fields to views in the inflated layout after the parent class has
 * bound its own fields, and sets them back to null on unbind. The image and both title views may
 * be absent from a layout, while the toolbar and state layout must be present.
 */
package com.renlebex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.StateLayout;

public class InstructorListingActivity_ViewBinding extends ListingWithEventsActivity_ViewBinding {
    private InstructorListingActivity target;

    public InstructorListingActivity_ViewBinding(InstructorListingActivity target) {
        // With only the activity given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public InstructorListingActivity_ViewBinding(InstructorListingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Optional lookups leave the field null when the layout has no such view; the required
        // lookups for the toolbar and state layout fail instead.
        target.mInstructorImageView = Utils.findOptionalViewAsType(source, R.id.instructorImageView, "field 'mInstructorImageView'", ImageView.class);
        target.mTitleTextView = Utils.findOptionalViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", StateLayout.class);
        target.mToolbarTitleTextView = Utils.findOptionalViewAsType(source, R.id.toolbarTitleTextView, "field 'mToolbarTitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        InstructorListingActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInstructorImageView = null;
        target.mTitleTextView = null;
        target.mToolbar = null;
        target.mStateLayout = null;
        target.mToolbarTitleTextView = null;

        // The parent clears its own bindings after this class's fields are cleared.
        super.unbind();
    }
}
