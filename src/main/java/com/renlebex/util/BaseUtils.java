package com.renlebex.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.renlebex.BaseApp;
import com.renlebex.R;
import com.renlebex.model.BankAccount;
import com.renlebex.model.PaymentCard;
import com.renlebex.model.PaymentMethod;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import butterknife.Setter;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * General helpers: collections, OS versions, keyboard, screen metrics, permissions, intents to
 * other apps and the base HTTP client.
 */
public class BaseUtils {
    private static final String GMAIL_PACKAGE = "com.google.android.gm";
    private static final String SUGGESTION_COLUMN = "suggestion";

    /** Butterknife setter: true shows the view, false hides it (GONE). */
    public static final Setter<View, Boolean> VISIBLE = new Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            view.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
    };

    /** Butterknife setter: enables or disables the view. */
    public static final Setter<View, Boolean> ENABLED = new Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            view.setEnabled(Boolean.TRUE.equals(value));
        }
    };

    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean notEmpty(Collection<?> collection) {
        return !empty(collection);
    }

    public static boolean osAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    public static boolean osAtMost(int sdkInt) {
        return Build.VERSION.SDK_INT <= sdkInt;
    }

    /**
     * True when every permission is granted to the app.
     */
    public static boolean checkPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(BaseApp.CONTEXT, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isDeviceInPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Height of the system navigation bar, or 0 when the system reports none.
     */
    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view (or, for a layout, the field inside it that takes the focus) and shows the
     * keyboard for it.
     */
    public static void showKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        View target = view.findFocus() != null ? view.findFocus() : view;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isGmailAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GMAIL_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the Gmail app on its inbox; does nothing when it can't be opened.
     */
    public static void openGmailApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(GMAIL_PACKAGE);
        if (intent == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AlertUtils.showShortToast(R.string.something_went_wrong);
        }
    }

    /**
     * Opens the phone app with the number filled in; the user places the call.
     */
    public static void launchDialer(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AlertUtils.showShortToast(R.string.something_went_wrong);
        }
    }

    /**
     * A content:// uri that other apps (the camera) can write to, for a path relative to the app's
     * cache directory. The directory is created when missing.
     */
    public static Uri buildUriForFileViaFileProvider(String relativePath) {
        File file = new File(BaseApp.CONTEXT.getCacheDir(), relativePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return FileProvider.getUriForFile(BaseApp.CONTEXT, getFileProviderAuthority(), file);
    }

    public static String getFileProviderAuthority() {
        return BaseApp.CONTEXT.getPackageName() + ".fileprovider";
    }

    /**
     * The logo of a card's brand, a bank for bank accounts, a plain card otherwise.
     */
    public static Drawable getPaymentMethodLogo(Context context, PaymentMethod paymentMethod) {
        int drawableRes = R.drawable.ic_payment_card;
        if (paymentMethod instanceof BankAccount) {
            drawableRes = R.drawable.ic_payment_bank;
        } else if (paymentMethod instanceof PaymentCard) {
            String brand = ((PaymentCard) paymentMethod).getBrand();
            brand = brand == null ? "" : brand.toLowerCase(Locale.US).replace(" ", "");
            if (brand.contains("visa")) {
                drawableRes = R.drawable.ic_payment_visa;
            } else if (brand.contains("master")) {
                drawableRes = R.drawable.ic_payment_mastercard;
            } else if (brand.contains("amex") || brand.contains("americanexpress")) {
                drawableRes = R.drawable.ic_payment_amex;
            } else if (brand.contains("discover")) {
                drawableRes = R.drawable.ic_payment_discover;
            }
        }
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Adapter for a SearchView's suggestions: the recent searches (SuggestionsUtils) that contain
     * the query, newest first. Column 1 of its cursor holds the suggestion text.
     */
    public static CursorAdapter createSuggestionCursorAdapter(Context context, String query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, SUGGESTION_COLUMN});
        String lowerQuery = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        long id = 0;
        for (String suggestion : SuggestionsUtils.getSuggestions()) {
            if (suggestion != null && suggestion.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                cursor.addRow(new Object[]{id++, suggestion});
            }
        }
        return new SimpleCursorAdapter(context, R.layout.view_feed_search_suggestion_item, cursor,
                new String[]{SUGGESTION_COLUMN}, new int[]{android.R.id.text1}, 0);
    }

    /**
     * The HTTP client base for API calls: timeouts, and the signed-in user's token in the
     * Authentication-Token header.
     */
    public static OkHttpClient.Builder okHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new AuthenticationInterceptor());
    }

    private static final class AuthenticationInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = BaseUserLocalData.getAuthenticationToken();
            // A header set by the call itself (the logout call passes the token explicitly) wins.
            if (StringUtils.notEmpty(token) && request.header("Authentication-Token") == null) {
                request = request.newBuilder().header("Authentication-Token", token).build();
            }
            return chain.proceed(request);
        }
    }
}
