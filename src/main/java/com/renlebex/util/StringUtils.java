package com.renlebex.util;

import android.util.Patterns;

import androidx.annotation.StringRes;

import com.renlebex.BaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern ZIP_PATTERN = Pattern.compile("^\\d{5}(-\\d{4})?$");

    /**
     * The string resource, formatted with the arguments when any are given.
     */
    public static String get(@StringRes int resId, Object... formatArgs) {
        if (formatArgs == null || formatArgs.length == 0) {
            return BaseApp.CONTEXT.getString(resId);
        }
        return BaseApp.CONTEXT.getString(resId, formatArgs);
    }

    public static boolean empty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean notEmpty(CharSequence text) {
        return !empty(text);
    }

    /**
     * Joins the non-empty parts with the separator, e.g. (" | ", "Mon", null, "5pm") gives
     * "Mon | 5pm". Returns null when no part has text.
     */
    public static String concatenate(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (empty(part)) {
                    continue;
                }
                if (builder.length() > 0 && separator != null) {
                    builder.append(separator);
                }
                builder.append(part);
            }
        }
        return builder.length() > 0 ? builder.toString() : null;
    }

    public static boolean isEmailValid(String email) {
        return notEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * US ZIP code: five digits, optionally followed by "-" and four digits.
     */
    public static boolean isZipValid(String zip) {
        return notEmpty(zip) && ZIP_PATTERN.matcher(zip.trim()).matches();
    }

    /**
     * Branch hands list parameters over as one string, either as a JSON-like array
     * ("[\"a\", \"b\"]", "[1,2]") or as a plain comma-separated list ("a,b"). Returns the trimmed
     * entries without brackets or quotes; empty entries are dropped.
     */
    public static String[] handleBranchArray(String raw) {
        if (raw == null) {
            return new String[0];
        }
        String text = raw.trim();
        if (text.startsWith("[")) {
            text = text.substring(1);
        }
        if (text.endsWith("]")) {
            text = text.substring(0, text.length() - 1);
        }
        List<String> values = new ArrayList<>();
        for (String part : text.split(",")) {
            String value = part.trim();
            if (value.length() >= 2 && (value.startsWith("\"") && value.endsWith("\"")
                    || value.startsWith("'") && value.endsWith("'"))) {
                value = value.substring(1, value.length() - 1).trim();
            }
            if (notEmpty(value)) {
                values.add(value);
            }
        }
        return values.toArray(new String[0]);
    }
}
