/*
 * Shows the signed-in user's saved payment cards and bank accounts as a list and lets them add a
 * card, make a method primary or remove one. Each network call is stored in mRequest and sent
 * through GaloreAPI. Results come back as sticky event-bus events on the main thread and are used
 * only when their request equals mRequest, so one request is tracked at a time and other responses
 * are ignored. mPaymentMethods holds the loaded methods and mScreenAdapter turns them into rows
 * followed by a footer row; both are updated together after each response. A card added on another
 * screen arrives in onActivityResult and is applied later, from onResume, through mResultRunnable.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlebex.R;
import com.renlebex.model.BankAccount;
import com.renlebex.model.PaymentCard;
import com.renlebex.model.PaymentMethod;
import com.renlebex.network.ApiError;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.PaymentMethodsRequest;
import com.renlebex.network.requests.RemovePaymentMethodRequest;
import com.renlebex.network.requests.SetAsPrimaryPaymentMethodRequest;
import com.renlebex.network.responses.PaymentMethodsResponse;
import com.renlebex.network.responses.RemovePaymentMethodResponse;
import com.renlebex.network.responses.SetAsPrimaryPaymentMethodResponse;
import com.renlebex.ui.views.StateLayout;
import com.renlebex.util.AlertUtils;
import com.renlebex.util.BaseScreenAdapter;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.EmojiUtils;
import com.renlebex.util.ItemConfig;
import com.renlebex.util.LoginRequired;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.ResUtils;
import com.renlebex.util.ScreenAdapter;
import com.renlebex.util.SpannableUtils;
import com.renlebex.util.StringUtils;
import com.renlebex.util.Utils;
import com.renlebex.util.ViewUtils;
import com.renlebex.util.error.ErrorUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to its StateLayout so onStateChanged can re-tint the loading spinner, and is shown
 * through ScreenBuilder below.
 */
@LoginRequired(messageStringResId = R.string.payment_methods_login_required)
public class PaymentMethodsActivity extends BaseActivity implements StateLayout.Listener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.stateLayout)
    StateLayout mStateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.reassuranceMessageTextView)
    TextView mReassuranceMessageTextView;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton mFloatingActionButton;
    @BindView(R.id.stateLayoutProgressBar)
    ProgressBar mStateLayoutProgressBar;
    PaymentMethodsAdapter mScreenAdapter;
    /**
     * The single request whose answer this screen waits for. It is set when a request is sent and
     * set back to null as soon as its response or error is handled. Row binding reads it to decide
     * which row shows a spinner.
     */
    ApiRequest mRequest;
    /**
     * Null until the first successful load, and onResume uses that null to decide whether to load.
     * After a load it is never null, because a missing server list becomes an empty one.
     */
    List<PaymentMethod> mPaymentMethods;
    // Result of an activity, handled once this screen is resumed
    Runnable mResultRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_methods);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        setTitle(R.string.payment_methods);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkIfAuthenticationRequired();
        // A suspended account gets neither the add button nor the reassurance text, and no list is
        // loaded.
        if (isSuspended()) {
            mReassuranceMessageTextView.setVisibility(View.GONE);
            mFloatingActionButton.setVisibility(View.GONE);
        } else {
            // The first resume loads the list. Later resumes only replay a pending activity
            // result.
            if (mPaymentMethods == null) {
                loadPaymentMethods();
            } else {
                if (mResultRunnable != null) {
                    // The result is applied 200 ms later on the main thread. The runnable sets
                    // mResultRunnable to null itself, so it runs once.
                    mToolbar.postDelayed(mResultRunnable, 200);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 12 carries a new card under KEY_PAYMENT_CARD. It is not applied here
            // but wrapped in a runnable for onResume to post.
            if (requestCode == 12) {
                final PaymentCard paymentCard = (PaymentCard) data.getSerializableExtra("KEY_PAYMENT_CARD");
                mResultRunnable = new Runnable() {
                    @Override
                    public void run() {
                        handleNewlyAddedPaymentCard(paymentCard);
                        mResultRunnable = null;
                    }
                };
            }
        } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
            // A cancelled result may still carry an ApiError under KEY_ERROR. An authentication
            // error is passed to handleApiError and then closes this screen; other errors are
            // ignored.
            ApiError error = (ApiError) data.getSerializableExtra("KEY_ERROR");
            if (error != null && ErrorUtils.isAuthenticationError(error)) {
                handleApiError(error, null);
                finish();
            }
        }
    }

    @OnClick(R.id.floatingActionButton)
    public void floatingActionButton_OnClick() {
        new AddAPaymentCardActivity.ScreenBuilder(this)
                .start();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(PaymentMethodsResponse response) {
        // A null list from the server becomes an empty list, so later adds and removes work on a
        // real list.
        if (response.getRequest().equals(mRequest)) {
            mRequest = null;
            mPaymentMethods = response.getUser().getPaymentMethods();
            if (mPaymentMethods == null) {
                mPaymentMethods = new ArrayList<>();
            }
            // An empty list shows a message with no action button. Any other list gets a fresh
            // adapter and the content state.
            if (mPaymentMethods.size() == 0) {
                mStateLayout.setMessage(getString(R.string.no_payment_data_on_file));
                mStateLayout.setActionButtonText(null);
                mStateLayout.setState(StateLayout.STATE_MESSAGE);
            } else {
                setupRecyclerView();
                mStateLayout.setState(StateLayout.STATE_CONTENT);
            }
            mFloatingActionButton.setVisibility(View.VISIBLE);
            mReassuranceMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(final RemovePaymentMethodResponse response) {
        if (response.getRequest().equals(mRequest)) {
            mRequest = null;
            // The removed method is read back from the original request, since the response is
            // matched only by request. It leaves mPaymentMethods at once. loading() rebinds every
            // row now that mRequest is null, which brings back the menu buttons, and the row
            // itself is removed in a later main-thread pass through post.
            final PaymentMethod paymentMethod = ((RemovePaymentMethodRequest) response.getRequest()).getPaymentMethod();
            mPaymentMethods.remove(paymentMethod);
            mScreenAdapter.loading();
            mFloatingActionButton.setVisibility(View.VISIBLE);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mScreenAdapter.remove(paymentMethod);
                }
            });
            // Removing the last method switches the screen to the empty message.
            if (mPaymentMethods.isEmpty()) {
                mStateLayout.showMessageState(getString(R.string.no_payment_data_on_file), null, null);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(SetAsPrimaryPaymentMethodResponse response) {
        if (response.getRequest().equals(mRequest)) {
            mRequest = null;
            // Primary flags change in the model first, then every row is rebound. The old primary
            // row gets a menu button and the new primary loses its own.
            final PaymentMethod paymentMethod = ((SetAsPrimaryPaymentMethodRequest) response.getRequest()).getPaymentMethod();
            switchPrimaryPaymentMethod(paymentMethod);
            mScreenAdapter.loading();
            mFloatingActionButton.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiError(ApiError error) {
        if (error.getRequest().equals(mRequest)) {
            // The request is kept in a local variable before mRequest is cleared, because the
            // branches below depend on its type.
            ApiRequest request = mRequest;
            mRequest = null;
            // An authentication error closes the screen, yet the type checks below still run.
            if (ErrorUtils.isAuthenticationError(error)) {
                handleApiError(error, null);
                finish();
            }
            // A failed load shows an error message with a retry button that calls
            // loadPaymentMethods again, and hides the add button and text.
            if (request instanceof PaymentMethodsRequest) {
                mStateLayout.setMessage(getString(R.string.sorry_something_went_wrong_when_trying_to_fetch_payment_methods_data, EmojiUtils.get(0x1F622)));
                mStateLayout.setActionButtonText(getString(R.string.retry));
                mStateLayout.setActionButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadPaymentMethods();
                    }
                });
                mStateLayout.setState(StateLayout.STATE_MESSAGE);
                mFloatingActionButton.setVisibility(View.GONE);
                mReassuranceMessageTextView.setVisibility(View.GONE);
            } else if (request instanceof RemovePaymentMethodRequest) {
                AlertUtils.showLongToast(R.string.failed_to_remove_card);
                mScreenAdapter.loading();
                mFloatingActionButton.setVisibility(View.VISIBLE);
            } else if (request instanceof SetAsPrimaryPaymentMethodRequest) {
                AlertUtils.showLongToast(R.string.failed_to_set_as_primary_card);
                mScreenAdapter.loading();
                mFloatingActionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadPaymentMethods() {
        // mRequest is assigned as the request is sent so its response can be matched. INVISIBLE
        // keeps the button's and text's layout space while loading.
        mRequest = new PaymentMethodsRequest();
        GaloreAPI.execute(mRequest);
        mReassuranceMessageTextView.setVisibility(View.INVISIBLE);
        mFloatingActionButton.setVisibility(View.INVISIBLE);
        ViewUtils.tint(mStateLayoutProgressBar);
        mStateLayout.setState(StateLayout.STATE_LOADING);
    }

    private void setupRecyclerView() {
        // Builds a new adapter from mPaymentMethods, which must already be non-null. It is used
        // for the first content and when a card is added to an empty list.
        mScreenAdapter = new PaymentMethodsAdapter();
        ViewUtils.setupRecyclerViewWithDividers(mRecyclerView, mScreenAdapter);
    }

    private void dispatchRemovePaymentMethodRequest(PaymentMethod paymentMethod) {
        // The rebind requested by loading() happens on a later layout pass, when mRequest is
        // already set. So the chosen row shows a spinner and the others hide their menu buttons.
        mScreenAdapter.loading();
        mFloatingActionButton.setVisibility(View.INVISIBLE);
        mRequest = new RemovePaymentMethodRequest(paymentMethod);
        mRequest.setTag("Payment info");
        GaloreAPI.execute(mRequest);
    }

    private void setPaymentMethodAsPrimary(PaymentMethod paymentMethod) {
        // Same order as for removal: rows rebind against the new set-primary request, and the add
        // button is hidden until the response or error.
        mScreenAdapter.loading();
        mFloatingActionButton.setVisibility(View.INVISIBLE);
        mRequest = new SetAsPrimaryPaymentMethodRequest(paymentMethod);
        GaloreAPI.execute(mRequest);
    }

    private boolean isInRequest(PaymentMethod paymentMethod) {
        // True only for a set-primary or remove request on an equal method. A load request, no
        // request or a null method gives false.
        if (mRequest != null && paymentMethod != null) {
            if (mRequest instanceof SetAsPrimaryPaymentMethodRequest) {
                return ((SetAsPrimaryPaymentMethodRequest) mRequest).getPaymentMethod().equals(paymentMethod);
            } else if (mRequest instanceof RemovePaymentMethodRequest) {
                return ((RemovePaymentMethodRequest) mRequest).getPaymentMethod().equals(paymentMethod);
            }
        }
        return false;
    }

    private boolean isCardRequestInProgress() {
        // Load requests do not count, so rows keep their menus while the whole list is loading.
        if (mRequest == null) {
            return false;
        }
        return mRequest instanceof SetAsPrimaryPaymentMethodRequest || mRequest instanceof RemovePaymentMethodRequest;
    }

    private void switchPrimaryPaymentMethod(PaymentMethod paymentMethod) {
        // One pass clears every primary flag and sets it on the method equal to the argument. For
        // example [A primary, B] with B gives [A, B primary]. If nothing matches, no method stays
        // primary.
        for (PaymentMethod lPaymentMethod : mPaymentMethods) {
            if (lPaymentMethod.isPrimary()) {
                lPaymentMethod.setPrimary(false);
            }
            if (lPaymentMethod.equals(paymentMethod)) {
                lPaymentMethod.setPrimary(true);
            }
        }
    }

    private void handleNewlyAddedPaymentCard(PaymentCard paymentCard) {
        // A size of 1 after adding means the list was empty and had no adapter, so the adapter is
        // built and the content shown. In that case the card's primary flag is left as received.
        mPaymentMethods.add(paymentCard);
        if (mPaymentMethods.size() == 1) {
            setupRecyclerView();
            mStateLayout.setState(StateLayout.STATE_CONTENT);
            mFloatingActionButton.setVisibility(View.VISIBLE);
            mReassuranceMessageTextView.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the row is inserted before the footer and the list scrolls to the footer.
            // The new card then becomes primary and the rows are refreshed so their labels follow
            // the new flags.
            mScreenAdapter.addPaymentCard(paymentCard);
            mRecyclerView.smoothScrollToPosition(mScreenAdapter.getPositionOfItem(BaseScreenAdapter.FooterItem.class));
            switchPrimaryPaymentMethod(paymentCard);
            mScreenAdapter.notifyItemChanged(PaymentMethodItem.class);
        }
    }

    @Override
    public void onStateChanged(int state, StateLayout layout) {
        // The progress bar is re-tinted every time loading is entered, not only on the first load.
        if (state == StateLayout.STATE_LOADING) {
            ViewUtils.tint(mStateLayoutProgressBar);
        }
    }

    private class PaymentMethodsAdapter extends ScreenAdapter {

        public PaymentMethodsAdapter() {
            // Rows follow mPaymentMethods, but each primary method is moved to the top. For
            // example [A, B primary, C] gives rows [B, A, C, footer].
            for (PaymentMethod paymentMethod : mPaymentMethods) {
                if (paymentMethod.isPrimary()) {
                    items.add(0, new PaymentMethodItem(paymentMethod));
                } else {
                    items.add(new PaymentMethodItem(paymentMethod));
                }
            }
            // The footer, sized by the fabActionFrameSize dimension, is always the last item;
            // addPaymentCard inserts before it.
            items.add(new BaseScreenAdapter.FooterItem(getResources().getDimension(R.dimen.fabActionFrameSize)));
        }

        public void remove(PaymentMethod paymentMethod) {
            // Removes only the first row whose method equals the argument. Breaking right after
            // the removal stops the for-each loop from continuing over the changed list.
            for (BaseScreenAdapter.Item item : items) {
                if (item instanceof PaymentMethodItem) {
                    PaymentMethodItem paymentMethodItem = (PaymentMethodItem) item;
                    if (paymentMethodItem.getPaymentMethod().equals(paymentMethod)) {
                        int index = items.indexOf(item);
                        items.remove(index);
                        notifyItemRemoved(index);
                        break;
                    }
                }
            }
        }

        public void loading() {
            // A full rebind is enough, because each row's bind reads mRequest to choose between
            // menu button and spinner.
            notifyDataSetChanged();
        }

        public void addPaymentCard(PaymentCard paymentCard) {
            // Inserting at the footer's position makes the new card the last method row.
            int index = getPositionOfItem(BaseScreenAdapter.FooterItem.class);
            items.add(index, new PaymentMethodItem(paymentCard));
            notifyItemInserted(index);
        }

    }

    /**
     * One row per payment method. Its divider and menu state depend on the activity's adapter and
     * current request, read at bind time.
     */
    @ItemConfig(layoutResId = R.layout.item_payment_methods_payment_method)
    public class PaymentMethodItem extends BaseScreenAdapter.Item<CardItemHolder> {

        PaymentMethod paymentMethod;

        public PaymentMethodItem(PaymentMethod paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public PaymentMethod getPaymentMethod() {
            return paymentMethod;
        }

        @Override
        public boolean isInsetDivider() {
            // Dividers between two method rows are inset. The divider just above the footer is
            // left out.
            if (mScreenAdapter.isNextItemOfType(this, PaymentMethodItem.class)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldDrawDivider() {
            return !mScreenAdapter.isNextItemOfType(this, BaseScreenAdapter.FooterItem.class);
        }

        @Override
        public void bind(int position, final CardItemHolder holder) {
            holder.paymentTypeImageView.setImageDrawable(Utils.getPaymentMethodLogo(PaymentMethodsActivity.this, paymentMethod));
            // The main line is four asterisks and the last four digits, optionally followed by a
            // bracketed status.
            String primaryText = "**** " + paymentMethod.getLastFourDigits();
            boolean error = false;
            String secondaryText = null;
            // Status order: an unverified bank account shows "not verified" in red. Otherwise a
            // chargeable primary shows "primary", and a method that cannot be charged shows
            // "declined" in red. A chargeable non-primary method shows no status.
            if (paymentMethod instanceof BankAccount && !((BankAccount) paymentMethod).isVerified()) {
                error = true;
                secondaryText = "(" + getString(R.string.not_verified).toLowerCase() + ")";
            } else {
                if (paymentMethod.isChargeable()) {
                    if (paymentMethod.isPrimary()) {
                        secondaryText = "(" + getString(R.string.primary).toLowerCase() + ")";
                    }
                } else {
                    secondaryText = "(" + getString(R.string.declined).toLowerCase() + ")";
                    error = true;
                }
            }
            SpannableUtils spannableUtils = SpannableUtils.create(PaymentMethodsActivity.this);
            spannableUtils.append(primaryText);
            // Three spaces separate the status. Any status set above is either an error or a
            // primary label, so exactly one of these branches appends it.
            if (StringUtils.notEmpty(secondaryText)) {
                spannableUtils.append("   ");
                if (error) {
                    spannableUtils.append(secondaryText, SpannableUtils.RED_COLOR);
                } else if (paymentMethod.isPrimary()) {
                    spannableUtils.append(secondaryText, SpannableUtils.HINT_TEXT_COLOR);
                }
            }
            spannableUtils.set(holder.primaryTextView);
            // A card shows its expiry, red once expired and hint-coloured otherwise. A bank
            // account shows its bank name, and without one the text is cleared so a reused holder
            // does not keep an earlier row's name.
            if (paymentMethod instanceof PaymentCard) {
                PaymentCard paymentCard = (PaymentCard) paymentMethod;
                String exp = getString(R.string.exp_x_y, paymentCard.getExpiryMonth(), paymentCard.getExpiryYear());
                spannableUtils = SpannableUtils.create(PaymentMethodsActivity.this);
                if (paymentCard.hasExpired()) {
                    spannableUtils.append(exp, SpannableUtils.RED_COLOR);
                } else {
                    spannableUtils.append(exp, SpannableUtils.HINT_TEXT_COLOR);
                }
                spannableUtils.set(holder.secondaryTextView);
            } else if (paymentMethod instanceof BankAccount) {
                BankAccount bankAccount = (BankAccount) paymentMethod;
                if (StringUtils.notEmpty(bankAccount.getBankName())) {
                    String bankName = bankAccount.getBankName();
                    spannableUtils = SpannableUtils.create(PaymentMethodsActivity.this);
                    spannableUtils.append(bankName, SpannableUtils.HINT_TEXT_COLOR);
                    spannableUtils.set(holder.secondaryTextView);
                } else {
                    holder.secondaryTextView.setText(null);
                }
            }
            // While a set-primary or remove request runs, every row hides its menu and only the
            // row being changed shows a spinner, so a second request cannot start from the list.
            if (isCardRequestInProgress()) {
                holder.menuButtonImageView.setVisibility(View.GONE);
                if (isInRequest(paymentMethod)) {
                    ViewUtils.tint(holder.menuButtonProgressBar);
                    holder.menuButtonProgressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.menuButtonProgressBar.setVisibility(View.GONE);
                }
            } else {
                // A chargeable primary method has no actions. Any other row gets a menu button
                // tinted with colorAccent.
                if (paymentMethod.isPrimary() && paymentMethod.isChargeable()) {
                    holder.menuButtonImageView.setVisibility(View.GONE);
                    holder.menuButtonProgressBar.setVisibility(View.GONE);
                } else {
                    holder.menuButtonImageView.setVisibility(View.VISIBLE);
                    holder.menuButtonProgressBar.setVisibility(View.GONE);
                    holder.menuButtonImageView.setImageDrawable(ResUtils.tintedDrawable(holder.menuButtonImageView.getDrawable(),
                            ResUtils.resolveColor(R.attr.colorAccent, PaymentMethodsActivity.this)));
                    holder.menuButtonImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Item 1 (set as primary) is offered only for chargeable methods and
                            // item 2 (what is the issue) only otherwise. Item 3 (remove) is always
                            // offered. The listener below matches these ids.
                            PopupMenu popupMenu = new PopupMenu(PaymentMethodsActivity.this, holder.menuButtonImageView);
                            if (paymentMethod.isChargeable()) {
                                popupMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.set_as_primary);
                            } else {
                                popupMenu.getMenu().add(Menu.NONE, 2, Menu.NONE, R.string.what_is_the_issue);
                            }
                            popupMenu.getMenu().add(Menu.NONE, 3, Menu.NONE, R.string.remove);
                            popupMenu.show();
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    if (menuItem.getItemId() == 1) {
                                        setPaymentMethodAsPrimary(paymentMethod);
                                        return true;
                                    } else if (menuItem.getItemId() == 2) {
                                        // The explanation depends on the type: a card issue, an
                                        // unverified bank account, or another bank account issue.
                                        if (paymentMethod instanceof PaymentCard) {
                                            AlertUtils.showOkAlert(PaymentMethodsActivity.this, getString(R.string.what_is_the_issue_with_card));
                                        } else if (paymentMethod instanceof BankAccount) {
                                            if (!((BankAccount) paymentMethod).isVerified()) {
                                                AlertUtils.showOkAlert(PaymentMethodsActivity.this, getString(R.string.bank_account_not_verified));
                                            } else {
                                                AlertUtils.showOkAlert(PaymentMethodsActivity.this, getString(R.string.what_is_the_issue_with_bank_account));
                                            }
                                        }
                                        return true;
                                    } else if (menuItem.getItemId() == 3) {
                                        dispatchRemovePaymentMethodRequest(paymentMethod);
                                        return true;
                                    }
                                    return false;
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Row views written by bind. Of the menu button and its progress bar, bind leaves at most one
     * visible.
     */
    public static class CardItemHolder extends BaseScreenAdapter.ItemViewHolder {

        @BindView(R.id.paymentTypeImageView)
        ImageView paymentTypeImageView;
        @BindView(R.id.primaryTextView)
        TextView primaryTextView;
        @BindView(R.id.secondaryTextView)
        TextView secondaryTextView;
        @BindView(R.id.menuButtonImageView)
        ImageView menuButtonImageView;
        @BindView(R.id.menuButtonProgressBar)
        ProgressBar menuButtonProgressBar;

        public CardItemHolder(View viewRoot) {
            super(viewRoot);
        }
    }

    /**
     * Opens this screen from another activity. analytics names the "Payment Methods View" event
     * tracked through MixpanelUtils.
     */
    public static class ScreenBuilder extends BaseScreenBuilder {

        public ScreenBuilder(Activity activity) {
            super(activity, PaymentMethodsActivity.class);
        }

        @Override
        protected void analytics() {
            MixpanelUtils.create().track("Payment Methods View");
        }
    }

}
