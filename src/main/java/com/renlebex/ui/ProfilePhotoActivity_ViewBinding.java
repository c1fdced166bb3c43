/*
 * Connects ProfilePhotoActivity to its layout. It finds the required views by id and assigns them
 * to the activity's fields, attaches click listeners that call the three click handlers, and loads
 * the photo directory string from resources. unbind undoes the view fields and listeners and may
 * be called only once per binding.
 */
package com.renlebex.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlebex.R;
import com.renlebex.ui.views.FabLayout;
import com.lyft.android.scissors2.CropView;

public class ProfilePhotoActivity_ViewBinding implements Unbinder {
  private ProfilePhotoActivity target;

  private View view7f0a01bd;

  private View view7f0a0229;

  private View view7f0a035b;

  @UiThread
  public ProfilePhotoActivity_ViewBinding(ProfilePhotoActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfilePhotoActivity_ViewBinding(final ProfilePhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field when the id is missing or the view has
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFabLayout = Utils.findRequiredViewAsType(source, R.id.fabLayout, "field 'mFabLayout'", FabLayout.class);
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.cropView, "field 'mCropView'", CropView.class);
    target.mLeftRotateButton = Utils.findRequiredViewAsType(source, R.id.leftRotateButton, "field 'mLeftRotateButton'", ImageView.class);
    target.mRightRotateButton = Utils.findRequiredViewAsType(source, R.id.rightRotateButton, "field 'mRightRotateButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "method 'floatingActionButton_OnClick'");
    // Each clickable view is kept in a field so unbind can remove its listener.
    view7f0a01bd = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatingActionButton_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.leftRotateButton, "method 'leftRotateButton_OnClick'");
    view7f0a0229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftRotateButton_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightRotateButton, "method 'rightRotateButton_OnClick'");
    view7f0a035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightRotateButton_OnClick();
      }
    });
    Context context = source.getContext();
    // The string is resolved once through the source view's context, and unbind leaves it in
    // place.
    target.FILE_PROVIDER_PROFILE_PHOTO_DIR = context.getResources().getString(R.string.file_provider_profile_photo_dir);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilePhotoActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFabLayout = null;
    target.mCropView = null;
    target.mLeftRotateButton = null;
    target.mRightRotateButton = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view7f0a01bd.setOnClickListener(null);
    view7f0a01bd = null;
    view7f0a0229.setOnClickListener(null);
    view7f0a0229 = null;
    view7f0a035b.setOnClickListener(null);
    view7f0a035b = null;
  }
}
