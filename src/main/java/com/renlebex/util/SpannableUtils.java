package com.renlebex.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.renlebex.R;

/**
 * Builds styled text piece by piece:
 * {@code SpannableUtils.create(context).append("$20", STRIKE_THROUGH, HINT_TEXT_COLOR).append(" ")
 * .append("$15", PRIMARY_TEXT_COLOR_LIGHT).set(textView)}. Styles are the int constants below and
 * can be combined.
 */
public class SpannableUtils {
    public static final int STRIKE_THROUGH = 1;
    public static final int PRIMARY_TEXT_COLOR_LIGHT = 2;
    public static final int SECONDARY_TEXT_COLOR_LIGHT = 3;
    public static final int HINT_TEXT_COLOR = 4;
    public static final int CARE_TEAL_TEXT_LINK_COLOR = 5;
    public static final int RED_COLOR = 6;
    public static final int GREEN_COLOR = 7;
    public static final int YELLOW_COLOR = 8;
    public static final int BLUE_COLOR = 9;

    private final Context mContext;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private boolean mHasLinks;

    /**
     * A clickable part of the text (see apply). The text keeps its color and gets no underline.
     */
    public abstract static class LinkSpan {
        public abstract void onClick();
    }

    private SpannableUtils(Context context) {
        mContext = context;
    }

    public static SpannableUtils create(Context context) {
        return new SpannableUtils(context);
    }

    /**
     * Appends the text with the given styles. Null or empty text appends nothing.
     */
    public SpannableUtils append(CharSequence text, int... styles) {
        if (StringUtils.empty(text)) {
            return this;
        }
        int start = mBuilder.length();
        mBuilder.append(text);
        applyStyles(start, mBuilder.length(), styles);
        return this;
    }

    /**
     * Appends the text only when something was appended before, e.g. a separator between parts.
     */
    public SpannableUtils appendIfNotEmpty(CharSequence text) {
        if (mBuilder.length() > 0) {
            append(text);
        }
        return this;
    }

    /**
     * Styles the first occurrence of the part within the text built so far. A part that does not
     * occur changes nothing.
     */
    public SpannableUtils apply(String part, int... styles) {
        int start = indexOf(part);
        if (start >= 0) {
            applyStyles(start, start + part.length(), styles);
        }
        return this;
    }

    /**
     * Styles the first occurrence of the part and makes it clickable.
     */
    public SpannableUtils apply(String part, int style, final LinkSpan linkSpan) {
        int start = indexOf(part);
        if (start < 0) {
            return this;
        }
        int end = start + part.length();
        applyStyles(start, end, style);
        if (linkSpan != null) {
            mBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    linkSpan.onClick();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the color given by the style; links show no underline.
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHasLinks = true;
        }
        return this;
    }

    public CharSequence get() {
        return mBuilder;
    }

    public void set(TextView textView) {
        textView.setText(mBuilder);
        if (mHasLinks) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private int indexOf(String part) {
        if (StringUtils.empty(part)) {
            return -1;
        }
        return mBuilder.toString().indexOf(part);
    }

    private void applyStyles(int start, int end, int... styles) {
        if (styles == null) {
            return;
        }
        for (int style : styles) {
            Object span = spanFor(style);
            if (span != null) {
                mBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private Object spanFor(int style) {
        switch (style) {
            case STRIKE_THROUGH:
                return new StrikethroughSpan();
            case PRIMARY_TEXT_COLOR_LIGHT:
                return color(R.color.light_text_color_primary);
            case SECONDARY_TEXT_COLOR_LIGHT:
                return color(R.color.light_text_color_secondary);
            case HINT_TEXT_COLOR:
                return color(R.color.dark_text_color_disabled_hint);
            case CARE_TEAL_TEXT_LINK_COLOR:
                return color(R.color.care_teal_text_link);
            case RED_COLOR:
                return color(R.color.styleguide_red);
            case GREEN_COLOR:
                return color(R.color.styleguide_green_shiso);
            case YELLOW_COLOR:
                return color(R.color.styleguide_waitlist);
            case BLUE_COLOR:
                return color(R.color.styleguide_blue);
            default:
                return null;
        }
    }

    private ForegroundColorSpan color(@ColorRes int colorRes) {
        return new ForegroundColorSpan(ResUtils.getColor(colorRes, mContext));
    }
}
