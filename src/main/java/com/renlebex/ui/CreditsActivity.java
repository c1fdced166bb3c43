/*
 * Shows the signed-in user's credits in a list, redeems a typed promo code and shares an invite
 * link. Each of the three network calls is started by one method that stores its request in a
 * field. The matching EventBus handler, run on the main thread, clears that field and updates the
 * screen, so a non-null field means the call is still pending and blocks a duplicate. Loaded
 * credits are kept in mCredits, saved across recreation and loaded again after a successful
 * redeem. The list adapter reads mCredits directly and formats each row with creditValue().
 */
package com.renlebex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlebex.R;
import com.renlebex.model.UserCredit;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.ThirdPartyAPI;
import com.renlebex.network.requests.BranchGaloreRequest;
import com.renlebex.network.requests.LoadUserCreditsRequest;
import com.renlebex.network.requests.RedeemPromoCodeRequest;
import com.renlebex.network.responses.BranchResponse;
import com.renlebex.network.responses.LoadUserCreditsResponse;
import com.renlebex.network.responses.RedeemPromoCodeResponse;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.FormattingUtils;
import com.renlebex.util.LoginRequired;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.UserLocalData;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Promos & credit: the user's credits (GET /v1/users/credits), a field to redeem a promo code
 * (POST /v1/user_credits) and an "invite friends" action that shares an app link.
 */
@LoginRequired(messageStringResId = R.string.credits_login_required)
public class CreditsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.stateLayout)
    StateLayout mStateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.promoCodeTextInputLayout)
    TextInputLayout mPromoCodeTextInputLayout;
    @BindView(R.id.promoCodeTextInputEditText)
    TextInputEditText mPromoCodeTextInputEditText;
    @BindView(R.id.redeemButton)
    Button mRedeemButton;
    @BindView(R.id.redeemProgressBar)
    ProgressBar mRedeemProgressBar;

    /**
     * Each request field is non-null only while its call is pending; the handlers compare incoming
     * events against it and set it back to null.
     */
    ApiRequest mLoadRequest;
    RedeemPromoCodeRequest mRedeemRequest;
    BranchGaloreRequest mBranchRequest;
    /**
     * Null until the first load completes or a saved copy is restored; once set it is never null
     * again, which showCredits() relies on.
     */
    ArrayList<UserCredit> mCredits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.promos_and_credit);

        ViewUtils.tint(mRedeemProgressBar);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data exists; getItemCount() returns 0 while mCredits
        // is null, so the list is simply empty until then.
        mRecyclerView.setAdapter(new CreditsAdapter());

        // Restores the credits saved by onSaveInstanceState, so a rotation shows them without a
        // new request. The stored value is null if the first load had not finished, which makes
        // onResume load again.
        if (savedInstanceState != null) {
            mCredits = (ArrayList<UserCredit>) savedInstanceState.getSerializable("KEY_CREDITS");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkIfAuthenticationRequired();
        // When isSuspended() is true, nothing is loaded or shown.
        if (isSuspended()) {
            return;
        }
        // Loads only when there is no list yet; otherwise the kept list is redrawn, so coming back
        // to the screen does not fetch again.
        if (mCredits == null) {
            loadCredits();
        } else {
            showCredits();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_CREDITS", mCredits);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The invite action is offered only when a user is stored locally.
        if (UserLocalData.isUserPresent()) {
            getMenuInflater().inflate(R.menu.add_friend, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionAddFriend) {
            inviteFriends();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.redeemButton)
    public void redeemButton_OnClick() {
        redeem();
    }

    @OnEditorAction(R.id.promoCodeTextInputEditText)
    public boolean promoCodeTextInputEditText_OnEditorAction(int actionId) {
        // Only the Done key redeems; returning false leaves the event unconsumed so the keyboard's
        // own handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            redeem();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(LoadUserCreditsResponse response) {
        // Responses that do not match the pending load are ignored.
        if (!response.of(mLoadRequest)) {
            return;
        }
        mLoadRequest = null;
        // A null list from the server becomes an empty list, which showCredits() turns into the
        // no-credits message.
        mCredits = response.getUserCredits() != null
                ? new ArrayList<>(response.getUserCredits()) : new ArrayList<UserCredit>();
        showCredits();
    }

    /**
     * Runs before the screens' own alert (priority 0): the list is refreshed here, and the
     * response is left unconsumed so the "you just got" alert still shows.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(RedeemPromoCodeResponse response) {
        if (!response.of(mRedeemRequest)) {
            return;
        }
        // Clearing the request lets redeem() run again; the text field is then emptied and the
        // credits are loaded again so the new credit appears.
        mRedeemRequest = null;
        redeemLoading(false);
        mPromoCodeTextInputEditText.setText(null);
        loadCredits();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(BranchResponse response) {
        if (!response.of(mBranchRequest)) {
            return;
        }
        mBranchRequest = null;
        // The message is the share text built from the user's first name, then a blank line, then
        // the link from the response.
        String message = FormattingUtils.shareCreditMessage(UserLocalData.getFirstName()) + "\n\n" + response.getShareUrl();
        Utils.shareViaChooser(this, getString(R.string.invite_friends), message, null);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiError(final ApiError error) {
        // An error is routed by which pending request it matches, and the matching field is
        // cleared in every branch so that call can be started again.
        if (error.of(mLoadRequest)) {
            mLoadRequest = null;
            handleApiError(error, new Runnable() {
                @Override
                public void run() {
                    // Replaces the list with an error message and a retry button that starts a
                    // fresh load.
                    mStateLayout.showMessageState(
                            getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_latest_data, EmojiUtils.get(" ", 0x1F622)),
                            getString(R.string.retry),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadCredits();
                                }
                            });
                }
            });
        } else if (error.of(mRedeemRequest)) {
            mRedeemRequest = null;
            // The spinner is hidden before the error is handled, so the code field is editable
            // again in either outcome of handleApiError.
            redeemLoading(false);
            handleApiError(error, new Runnable() {
                @Override
                public void run() {
                    // Prefers the server's message; a null or empty one falls back to the generic
                    // invalid-code text.
                    mPromoCodeTextInputLayout.setError(StringUtils.notEmpty(error.getErrorMessage())
                            ? error.getErrorMessage() : getString(R.string.invalid_promo_code));
                }
            });
        } else if (error.of(mBranchRequest)) {
            mBranchRequest = null;
            AlertUtils.showLongToast(R.string.general_request_error);
        }
    }

    /**
     * Puts the state layout into loading and starts a new request; the handlers match the response
     * against the request stored here.
     */
    void loadCredits() {
        mStateLayout.setState(StateLayout.STATE_LOADING);
        mLoadRequest = new LoadUserCreditsRequest();
        GaloreAPI.execute(mLoadRequest);
    }

    void redeem() {
        // While a redeem is in flight, further taps and Done presses do nothing.
        if (mRedeemRequest != null) {
            return;
        }
        // Null text becomes empty and surrounding spaces are trimmed, so "  ABC1 " is sent as
        // "ABC1" and "   " is rejected as empty.
        String code = mPromoCodeTextInputEditText.getText() == null ? "" : mPromoCodeTextInputEditText.getText().toString().trim();
        // Clears any earlier error before validating, so a stale message does not stay on screen.
        mPromoCodeTextInputLayout.setError(null);
        if (StringUtils.empty(code)) {
            mPromoCodeTextInputLayout.setError(getString(R.string.required));
            return;
        }
        Utils.hideKeyboard(this, mPromoCodeTextInputEditText);
        // The loading state is shown before the request is sent; it hides the button and locks the
        // field until a response or error arrives.
        redeemLoading(true);
        mRedeemRequest = new RedeemPromoCodeRequest(code, null, null);
        // Tags the request with this screen's class name through MixpanelUtils.
        mRedeemRequest.setTag(MixpanelUtils.getViewTagForMixpanel(getClass().getSimpleName()));
        GaloreAPI.execute(mRedeemRequest);
    }

    void inviteFriends() {
        // Ignores repeat taps while a share link is being fetched.
        if (mBranchRequest != null) {
            return;
        }
        mBranchRequest = new BranchGaloreRequest();
        ThirdPartyAPI.execute(mBranchRequest);
    }

    private void showCredits() {
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // An empty list shows a message with no action button; otherwise the list itself is shown.
        if (mCredits.isEmpty()) {
            mStateLayout.showMessageState(getString(R.string.you_dont_have_any_credits_yet), null, null);
        } else {
            mStateLayout.setState(StateLayout.STATE_CONTENT);
        }
    }

    /**
     * Swaps the redeem button for the progress bar and locks the code field while loading; passing
     * false reverses all three changes.
     */
    private void redeemLoading(boolean loading) {
        mRedeemButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        mRedeemProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        mPromoCodeTextInputEditText.setEnabled(!loading);
    }

    /**
     * Percent credits take precedence over amounts. A percent ending in ".0" loses that suffix, so
     * "15.0" shows as "15%" in the x_off text while "12.5" stays "12.5%". Otherwise the remaining
     * amount is formatted as a price, with null treated as 0.
     */
    static String creditValue(UserCredit credit) {
        if (StringUtils.notEmpty(credit.getPercent())) {
            String percent = credit.getPercent();
            if (percent.endsWith(".0")) {
                percent = percent.substring(0, percent.length() - 2);
            }
            return StringUtils.get(R.string.x_off, percent + "%");
        }
        Integer remaining = credit.getRemainingAmount();
        return FormattingUtils.formatPrice(remaining != null ? remaining : 0);
    }

    /**
     * Draws one row per entry in mCredits. It reads the activity's field directly, so code that
     * replaces the list must call notifyDataSetChanged(), as showCredits() does.
     */
    private class CreditsAdapter extends RecyclerView.Adapter<CreditHolder> {
        @NonNull
        @Override
        public CreditHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CreditHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_credit, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CreditHolder holder, int position) {
            UserCredit credit = mCredits.get(position);
            holder.titleTextView.setText(credit.getName());
            holder.amountTextView.setText(creditValue(credit));

            // The subtitle has up to two parts, the provider's name and the expiry text. When both
            // are present they are joined on one line by a middle dot; when neither is present,
            // the text view is hidden.
            List<String> lines = new ArrayList<>();
            if (credit.getProvider() != null && StringUtils.notEmpty(credit.getProvider().getName())) {
                lines.add(getString(R.string.with_x, credit.getProvider().getName()));
            }
            if (credit.getExpiresAt() != null) {
                // Expiry uses the device locale's medium date style; isExpired() chooses between
                // the past and the future wording.
                String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(credit.getExpiresAt());
                lines.add(getString(credit.isExpired() ? R.string.expired_on_x : R.string.expires_on_x, date));
            }
            holder.subtitleTextView.setText(android.text.TextUtils.join(" · ", lines));
            holder.subtitleTextView.setVisibility(lines.isEmpty() ? View.GONE : View.VISIBLE);
            // Expired credits stay in the list but are drawn at half opacity.
            holder.itemView.setAlpha(credit.isExpired() ? 0.5f : 1f);
        }

        @Override
        public int getItemCount() {
            return mCredits == null ? 0 : mCredits.size();
        }
    }

    static class CreditHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.amountTextView)
        TextView amountTextView;
        @BindView(R.id.subtitleTextView)
        TextView subtitleTextView;

        /**
         * ButterKnife.bind fills the three text views from the row view.
         */
        CreditHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        /**
         * Points BaseScreenBuilder at this activity.
         */
        public ScreenBuilder(Activity activity) {
            super(activity, CreditsActivity.class);
        }
    }
}
