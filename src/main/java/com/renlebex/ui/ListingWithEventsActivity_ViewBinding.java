package com.renlebex.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renlebex.R;

public class ListingWithEventsActivity_ViewBinding extends ListingActivity_ViewBinding {
  private ListingWithEventsActivity target;

  public ListingWithEventsActivity_ViewBinding(ListingWithEventsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListingWithEventsActivity_ViewBinding(ListingWithEventsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListingWithEventsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
