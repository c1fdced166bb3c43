/*
 * Collects a card number, an MM/YY or MM/YYYY expiry and a CVC, checks them with Stripe's Card
 * model, and sends the request the flavour builds in createRequest through GaloreAPI. The pending
 * request in mRequest gates the whole flow: it blocks a second submit, is saved across recreation
 * so the loading state comes back, and is what replies and errors on the event bus are checked
 * against. A matching reply finishes with RESULT_OK. An authentication error finishes with
 * RESULT_CANCELED and KEY_ERROR. Any other error shows a dialog and unlocks the form.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.ViewCollections;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlebex.R;
import com.renlebex.network.ApiError;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.CreatePaymentCardRequest;
import com.renlebex.network.responses.CreatePaymentCardResponse;
import com.renlebex.ui.views.FabLayout;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.renlebex.util.error.ErrorUtils;
import com.stripe.android.model.Card;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Card entry: number, expiry (MM/YY) and CVC. The card goes to Stripe for a token and then to the
 * server (CreatePaymentCardRequest); the stored card returns to the caller under KEY_PAYMENT_CARD.
 */
public abstract class BaseAddAPaymentCardActivity extends BaseActivity {

    @BindView(R.id.background)
    ViewGroup mBackground;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fabLayout)
    FabLayout mFabLayout;
    @BindView(R.id.cardNoTextInputLayout)
    TextInputLayout mCardNoTextInputLayout;
    @BindView(R.id.cardNoTextInputEditText)
    TextInputEditText mCardNoTextInputEditText;
    @BindView(R.id.cardTypeImageView)
    ImageView mCardTypeImageView;
    @BindView(R.id.expirationDateTextInputLayout)
    TextInputLayout mExpirationDateTextInputLayout;
    @BindView(R.id.expirationDateTextInputEditText)
    TextInputEditText mExpirationDateTextInputEditText;
    @BindView(R.id.cvcTextInputLayout)
    TextInputLayout mCvcTextInputLayout;
    @BindView(R.id.cvcTextInputEditText)
    TextInputEditText mCvcTextInputEditText;
    @BindViews({R.id.cardNoTextInputEditText, R.id.expirationDateTextInputEditText, R.id.cvcTextInputEditText})
    List<View> mInputViews;

    /**
     * The submitted request while it waits for a reply, and null otherwise; it blocks a second
     * submit, and replies and errors are checked against it with of.
     */
    CreatePaymentCardRequest mRequest;

    /** Builds the request for the entered card (the flavour adds its tag). */
    protected abstract CreatePaymentCardRequest createRequest(Card card);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payment_method);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.add_a_card);

        // After recreation, a saved non-null request means a submit is still pending, so the form
        // goes back into its loading state; the call is posted to mBackground so it runs after
        // onCreate returns rather than during it.
        if (savedInstanceState != null) {
            mRequest = (CreatePaymentCardRequest) savedInstanceState.getSerializable("KEY_REQUEST");
            if (mRequest != null) {
                mBackground.post(new Runnable() {
                    @Override
                    public void run() {
                        loading(true);
                    }
                });
            }
        }
        // Starts with the generic card icon and no content description until a number is typed.
        showCardType(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_REQUEST", mRequest);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.cvcHelpImageButton)
    public void cvcHelpImageButton_OnClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(R.string.cvc);
        builder.setMessage(R.string.cvc_help_message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    @OnEditorAction(R.id.cvcTextInputEditText)
    public boolean cvcTextInputEditText_OnEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            floatingActionButton_OnClick();
        }
        // Returning false leaves the action unconsumed, so the keyboard's own handling of Done
        // still runs after the submit attempt.
        return false;
    }

    @OnTextChanged(R.id.cvcTextInputEditText)
    public void cvcTextInputEditText_OnTextChanged(Editable text) {
        clearError(mCvcTextInputLayout);
    }

    @OnTextChanged(R.id.cardNoTextInputEditText)
    public void cardNoTextInputEditText_OnTextChanged(Editable text) {
        clearError(mCardNoTextInputLayout);
        // A card built from the number alone is enough to detect the brand and check the number;
        // expiry and CVC are left null here.
        Card card = new Card(text.toString(), null, null, null);
        showCardType(card.getNumber() == null ? null : card.getBrand());
        // A complete, valid number moves on to the expiry date.
        if (card.validateNumber() && mCardNoTextInputEditText.hasFocus()) {
            mExpirationDateTextInputEditText.requestFocus();
        }
    }

    @OnTextChanged(R.id.expirationDateTextInputEditText)
    public void expirationDateTextInputEditText_OnTextChanged(Editable text) {
        clearError(mExpirationDateTextInputLayout);
        // Separators are ignored, so typing 12/25 gives 1225, which is four digits and moves focus
        // to the CVC; the focus check stops text set while the field is not focused from moving
        // focus.
        if (digits(text.toString()).length() == 4 && mExpirationDateTextInputEditText.hasFocus()) {
            mCvcTextInputEditText.requestFocus();
        }
    }

    @OnClick(R.id.floatingActionButton)
    public void floatingActionButton_OnClick() {
        // A pending request means a submit is already in flight, so further taps are ignored until
        // a reply or error clears it.
        if (mRequest != null) {
            return;
        }
        String number = mCardNoTextInputEditText.getText().toString();
        String expiry = digits(mExpirationDateTextInputEditText.getText().toString());
        String cvc = mCvcTextInputEditText.getText().toString();

        Integer month = null;
        Integer year = null;
        // Only digits are kept, so four digits read as MMYY and six as MMYYYY: 1225 gives month 12
        // and year 25, and 122025 gives month 12 and year 2025. Any other length leaves month
        // null, which fails the expiry check below. Because the input is digits only, parseInt
        // cannot throw here.
        if (expiry.length() == 4 || expiry.length() == 6) {
            month = Integer.parseInt(expiry.substring(0, 2));
            year = Integer.parseInt(expiry.substring(2));
        }
        Card card = new Card(number, month, year, cvc);

        // Each field is checked on its own so every error shows at once; an empty field reports
        // required and a non-empty wrong one reports invalid.
        boolean valid = true;
        if (!card.validateNumber()) {
            mCardNoTextInputLayout.setError(getString(StringUtils.empty(number) ? R.string.required : R.string.invalid));
            valid = false;
        }
        if (month == null || !card.validateExpiryDate()) {
            mExpirationDateTextInputLayout.setError(getString(StringUtils.empty(expiry) ? R.string.required : R.string.invalid));
            valid = false;
        }
        if (!card.validateCVC()) {
            mCvcTextInputLayout.setError(getString(StringUtils.empty(cvc) ? R.string.required : R.string.invalid));
            valid = false;
        }
        if (!valid) {
            return;
        }

        // The form is locked before the request is built and sent, and mRequest is set before
        // execute so that a reply can be matched to it.
        loading(true);
        mRequest = createRequest(card);
        GaloreAPI.execute(mRequest);
    }

    /**
     * Sticky, so a reply posted before this subscriber registered, such as during recreation, is
     * still delivered once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreatePaymentCardResponse response) {
        if (!response.of(mRequest)) {
            return;
        }
        mRequest = null;
        loading(false);
        Intent data = new Intent();
        data.putExtra("KEY_PAYMENT_CARD", response.getPaymentCard());
        setResult(RESULT_OK, data);
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (!error.of(mRequest)) {
            return;
        }
        // The pending state ends either way, so after an error that is not about authentication
        // the user can correct the input and submit again.
        mRequest = null;
        loading(false);
        // Authentication failures go back to the caller under KEY_ERROR instead of being shown
        // here.
        if (ErrorUtils.isAuthenticationError(error)) {
            Intent data = new Intent();
            data.putExtra("KEY_ERROR", error);
            setResult(Activity.RESULT_CANCELED, data);
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // The server's message is preferred; the generic add-card text covers an empty or missing
        // one.
        builder.setMessage(StringUtils.notEmpty(error.getErrorMessage()) ? error.getErrorMessage()
                : getString(R.string.sorry_something_went_wrong_when_trying_to_add_card));
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Used both to lock and to unlock the form: the keyboard is hidden and focus moves to the
     * background either way, then the three inputs and the button's loading state follow the flag.
     */
    protected void loading(boolean loading) {
        Utils.hideKeyboard(this, mCvcTextInputEditText);
        mBackground.requestFocus();
        ViewCollections.set(mInputViews, Utils.ENABLED, !loading);
        mFabLayout.setLoading(loading);
    }

    /**
     * Maps Stripe's brand constant to an icon; null or any brand not listed here gets the generic
     * icon, and the brand also becomes the image's content description.
     */
    private void showCardType(String brand) {
        int icon;
        if (Card.VISA.equals(brand)) {
            icon = R.drawable.ic_card_visa;
        } else if (Card.MASTERCARD.equals(brand)) {
            icon = R.drawable.ic_card_mastercard;
        } else if (Card.AMERICAN_EXPRESS.equals(brand)) {
            icon = R.drawable.ic_card_amex;
        } else if (Card.DISCOVER.equals(brand)) {
            icon = R.drawable.ic_card_discover;
        } else {
            icon = R.drawable.ic_card_generic;
        }
        mCardTypeImageView.setImageResource(icon);
        mCardTypeImageView.setContentDescription(brand);
    }

    /**
     * Disabling the error as well as clearing its text also drops the space TextInputLayout keeps
     * for the message.
     */
    private static void clearError(TextInputLayout layout) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    /**
     * Keeps only the digit characters, in order, so 12/25 becomes 1225; input with no digits gives
     * an empty string.
     */
    private static String digits(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                sb.append(text.charAt(i));
            }
        }
        return sb.toString();
    }
}
