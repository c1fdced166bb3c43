/*
 * Shows a success screen after a purchase, built on ShareActivity. It reads the product and the
 * purchase count from its intent and fills the shared layout with a success title and a line
 * naming the count and product. It also supplies the title, message, cover photo and description
 * that the base class uses to share the product, and hides the action button and gift image.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.Photo;
import com.renlebex.model.Product;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.requests.BranchProductRequest;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.BaseUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.PhotoUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class ProductPurchaseConfirmationActivity extends ShareActivity {

    private static final String KEY_PURCHASE_COUNT = "KEY_PURCHASE_COUNT";
    @BindView(R.id.actionButton) Button mActionButton;
    private Product mProduct;
    private int mPurchaseCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProduct = (Product) getIntent().getSerializableExtra("KEY_PRODUCT");
        // The count defaults to 0 when the intent carries no value.
        mPurchaseCount = getIntent().getIntExtra(KEY_PURCHASE_COUNT, 0);
        // A missing product is recorded to Crashlytics and the screen is asked to finish.
        if (mProduct == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("No product supplied"));
            finish();
        }
    }

    @Override
    ApiRequest getBranchRequest() {
        return new BranchProductRequest(mProduct);
    }

    @Override
    void setupView() {
        mTitleTextView.setText(R.string.success);
        // The count and the title fill the string's two format arguments, for example 2 and the
        // product's title.
        mParagraph1TextView.setText(getString(R.string.you_have_purchased_x_of_y, mPurchaseCount, mProduct.getTitle()));
        showParagraph2Message(R.string.invite_a_friend_to_join);
        mActionButton.setVisibility(View.GONE);
        mGiftImageView.setVisibility(View.GONE);
    }

    @Override
    String getShareTitle() {
        return mProduct.getTitle();
    }

    @Override
    String getShareMessage(String appLink) {
        return FormattingUtils.shareProductMessage(mProduct, appLink);
    }

    @Override
    String getFacebookShareCoverPhotoUrl() {
        List<Photo> photos = mProduct.getPhotos();
        // Uses the first photo's URL when the product has photos; otherwise a fixed image URL is
        // returned.
        if (BaseUtils.notEmpty(photos)) {
            return PhotoUtils.url(photos.get(0));
        }
        return "https://assets.example/icon.png";
    }

    @Override
    String getFacebookShareAbout() {
        return mProduct.getAbout();
    }

    @Override
    public Event getEvent() {
        // No event is linked to a product purchase.
        return null;
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity, Product product, int purchaseCount) {
            super(activity, ProductPurchaseConfirmationActivity.class);
            intent.putExtra("KEY_PRODUCT", product);
            intent.putExtra(KEY_PURCHASE_COUNT, purchaseCount);
            // slideUp is set for this screen only; ProductPurchaseActivity's builder leaves it
            // unset.
            slideUp = true;
        }
    }
}
