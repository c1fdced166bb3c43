/*
 * Binds the profile header row's views to the holder's fields and clears them again in unbind. The
 * constructor looks each id up in source and casts it to the field's type. unbind first drops its
 * own reference to the holder, then nulls every field, so the holder no longer keeps the row's
 * views.
 */
package com.renlebex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlebex.R;

public class ProfileActivity$ProfileHeaderItemHolder_ViewBinding implements Unbinder {
  private ProfileActivity.ProfileHeaderItemHolder target;

  public ProfileActivity$ProfileHeaderItemHolder_ViewBinding(ProfileActivity.ProfileHeaderItemHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the view has another type, so a layout without any of these ids fails at bind
    // time.
    target.basicInfoViewGroup = Utils.findRequiredViewAsType(source, R.id.basicInfoViewGroup, "field 'basicInfoViewGroup'", ViewGroup.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'emailTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.editButton, "field 'editButton'", Button.class);
    target.editButtonProgressBar = Utils.findRequiredViewAsType(source, R.id.editButtonProgressBar, "field 'editButtonProgressBar'", ProgressBar.class);
    target.profileAvatarImageView = Utils.findRequiredViewAsType(source, R.id.profileAvatarImageView, "field 'profileAvatarImageView'", ImageView.class);
    target.setPhotoButton = Utils.findRequiredViewAsType(source, R.id.setPhotoButton, "field 'setPhotoButton'", Button.class);
  }

  @Override
  public void unbind() {
    ProfileActivity.ProfileHeaderItemHolder target = this.target;
    // A second unbind finds target null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.basicInfoViewGroup = null;
    target.nameTextView = null;
    target.emailTextView = null;
    target.phoneTextView = null;
    target.editButton = null;
    target.editButtonProgressBar = null;
    target.profileAvatarImageView = null;
    target.setPhotoButton = null;
  }
}
