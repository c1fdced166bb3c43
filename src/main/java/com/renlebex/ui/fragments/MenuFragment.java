/*
 * Side menu screen. It binds its views once, shows the app version label, and on every resume
 * redraws the profile area to match whether a user is stored locally. Each menu row opens one
 * screen through that screen's ScreenBuilder. The contact row sends a support email, and the about
 * row opens a popup listing further screens. Outside release builds the version label also opens
 * the debug menu.
 */
package com.renlebex.ui.fragments;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.BaseApp;
import com.renlebex.ExploreApp;
import com.renlebex.R;
import com.renlebex.ui.AboutActivity;
import com.renlebex.ui.AcknowledgementsActivity;
import com.renlebex.ui.BookmarksActivity;
import com.renlebex.ui.CreditsActivity;
import com.renlebex.ui.DebugMenuActivity;
import com.renlebex.ui.PaymentMethodsActivity;
import com.renlebex.ui.ProfileActivity;
import com.renlebex.ui.PurchasesActivity;
import com.renlebex.ui.ReservationsActivity;
import com.renlebex.ui.SignInActivity;
import com.renlebex.ui.StoreActivity;
import com.renlebex.ui.UserPhotosActivity;
import com.renlebex.ui.WebViewActivity;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.CircleTransform;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.ResUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

public class MenuFragment extends BaseGaloreFragment {

    @BindView(R.id.appVersionTextView)
    TextView mAppVersionTextView;

    @BindView(R.id.aboutMenuItem)
    ViewGroup mAboutMenuItem;

    @BindView(R.id.loginMenuItem)
    ViewGroup mLoginMenuItem;

    @BindView(R.id.profileNameTextView)
    TextView mProfileNameTextView;

    @BindView(R.id.profileEmailTextView)
    TextView mProfileEmailTextView;

    @BindView(R.id.profileImageView)
    ImageView mProfileImageView;

    @BindView(R.id.profileViewGroup)
    ViewGroup mProfileViewGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binding must come before setupAppVersionTextView and redisplay, since both write to
        // bound views.
        ButterKnife.bind(this, rootView);

        setupAppVersionTextView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, so signing in or out on another screen shows up when the menu comes
        // back.
        redisplay();
    }

    @OnClick(R.id.editProfileButton)
    public void editProfileButton_OnClick() {
        // Does nothing when no user is stored. redisplay hides the profile area in that case.
        if (UserLocalData.isUserPresent()) {
            new ProfileActivity.ScreenBuilder(getActivity()).start();
        }
    }

    @OnClick(R.id.loginMenuItem)
    public void loginMenuItem_OnClick() {
        // Opens sign-in only when no user is stored, which matches redisplay showing this row only
        // then.
        if (!UserLocalData.isUserPresent()) {
            new SignInActivity.ScreenBuilder(getActivity()).start();
        }
    }

    public void onDrawerOpened() {
    }

    @OnClick(R.id.reservationsMenuItem )
    public void reservationsMenuItem_OnClick() {
        new ReservationsActivity.ScreenBuilder(getActivity()).start();
    }

    @OnClick(R.id.purchasesMenuItem )
    public void purchasesMenuItem_OnClick() {
        new PurchasesActivity.ScreenBuilder(getActivity()).start();
    }

    @OnClick(R.id.storeMenuItem )
    public void storeMenuItem_OnClick() {
        new StoreActivity.ScreenBuilder(getActivity()).allowCategorySelection(true).start();
    }

    @OnClick(R.id.paymentInfoMenuItem)
    public void paymentInfoMenuItem_OnClick() {
        new PaymentMethodsActivity.ScreenBuilder(getActivity()).start();
    }

    @OnClick(R.id.promosAndCreditMenuItem)
    public void promosAndCreditMenuItem_OnClick() {
        new CreditsActivity.ScreenBuilder(getActivity()).start();
    }

    @OnClick(R.id.savedMenuItem)
    public void savedMenuItem_OnClick() {
        new BookmarksActivity.ScreenBuilder(getActivity()).start();
    }

    @OnClick(R.id.photosMenuItem)
    public void photosMenuItem_OnClick() {
        new UserPhotosActivity.ScreenBuilder(getActivity()).start();
    }

    @OnClick(R.id.contactMenuItem)
    public void contactMenuItem_OnClick() {
        // If emailSupport throws, the support event is not tracked. The exception is recorded
        // instead, and an alert shows the support address.
        try {
            Utils.emailSupport(getActivity(), null);
            MixpanelUtils.create()
                    .put("TYPE", "Email")
                    .track("Support");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            AlertUtils.showOkAlert(getActivity(), getString(R.string.email_us_at_support_at_renlebex_com));
        }
    }

    @OnClick(R.id.aboutUsMenuItem)
    public void aboutUsMenuItem_OnClick() {
        PopupMenu popupMenu = new PopupMenu(getActivity(), mAboutMenuItem, Gravity.END);
        getActivity().getMenuInflater().inflate(R.menu.about, popupMenu.getMenu());
        popupMenu.show();

        // Returns true for the three known items and false for any other item, leaving that one
        // unhandled.
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.actionAboutUs) {
                new AboutActivity.ScreenBuilder(getActivity()).start();
                return true;
            } else if (item.getItemId() == R.id.actionAcknowledgements) {
                new AcknowledgementsActivity.ScreenBuilder(getActivity()).start();
                return true;
            } else if (item.getItemId() == R.id.actionCaPointOfCollectionNotice) {
                new WebViewActivity.ScreenBuilder(getActivity(), getString(R.string.ca_point_of_collection_notice), "https://www.company.example/explore/privacy#ccpa").start();
                return true;
            }

            return false;
        });
    }

    private void redisplay() {
        // Shows either the profile area or the login row, never both.
        if (!UserLocalData.isUserPresent()) {
            mProfileViewGroup.setVisibility(View.GONE);
            mLoginMenuItem.setVisibility(View.VISIBLE);
        } else {
            mProfileViewGroup.setVisibility(View.VISIBLE);
            // The listener is set again on every resume, and each call replaces the previous one.
            mProfileViewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ProfileActivity.ScreenBuilder(getActivity()).start();
                }
            });

            mLoginMenuItem.setVisibility(View.GONE);
            mProfileNameTextView.setText(UserLocalData.getFullName());
            mProfileEmailTextView.setText(UserLocalData.getEmail());
            String avatar    = UserLocalData.getAvatar();

            // The image view's tag holds the avatar URL last loaded into it. An empty avatar
            // clears the tag and shows a tinted placeholder, shifted left by a negative padding of
            // 10 dp.
            if (StringUtils.empty(avatar)) {
                mProfileImageView.setTag(null);
                mProfileImageView.setImageDrawable(ResUtils.tintedDrawable(R.drawable.ic_face_64dp, R.color.dark_icon_color_active));
                mProfileImageView.setPadding(Utils.dpToPx(getActivity(), 10) * (-1), 0, 0, 0);
            } else {
                mProfileImageView.setPadding(0, 0, 0, 0);
                // The image is loaded only when the URL differs from the tag, so a resume with the
                // same avatar does not reload it. Clearing the tag above makes the next real
                // avatar load again.
                if (!avatar.equals(mProfileImageView.getTag())) {
                    mProfileImageView.setTag(avatar);
                    Picasso.get().load(avatar).transform(new CircleTransform()).into(mProfileImageView);
                }
            }
        }
    }

    private void setupAppVersionTextView() {

        try {
            final PackageInfo packageInfo = BaseApp.CONTEXT
                    .getPackageManager()
                    .getPackageInfo(BaseApp.CONTEXT.getPackageName(), 0);

            final String versionName = packageInfo.versionName;
            final int versionCode = packageInfo.versionCode;

            // Release builds show only the version name and code. Other builds add a fixed extra
            // value to the label and make the label open the debug menu.
            if (ExploreApp.isRelease()) {
                String versionLabel = getString(R.string.menu_version_label, versionName, versionCode);
                mAppVersionTextView.setText(versionLabel);
            }
            else {
                String versionLabel = getString(R.string.dev_menu_version_label, versionName, versionCode, "1.25");
                mAppVersionTextView.setText(versionLabel);

                mAppVersionTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DebugMenuActivity.ScreenBuilder(getActivity()).start();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure leaves the label as the layout defined it and is only reported to
            // Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
