// Stand-in for Stripe's Card model (com.stripe:stripe-android): Stripe's servers can't be reached
// from here. Holds what the user typed and checks it as the real model does on the device: brand
// from the number's prefix, length and Luhn check, expiry not passed, CVC length for the brand.
package com.stripe.android.model;

import java.util.Calendar;

/**
 * The brand is fixed once, in the constructor, by prefix rules tried in order, so the first match
 * wins: for example, "62" is checked against Discover and Diners Club before UnionPay.
 * validateNumber needs digits only, the brand's length (12 to 19 for an unknown brand) and a Luhn
 * sum ending in 0. validateCVC wants 4 digits for American Express, 3 or 4 for an unknown brand
 * and 3 otherwise. Expiry allows the current month, and a year 0 to 99 is placed in the current
 * century.
 */
public class Card {

    public static final String AMERICAN_EXPRESS = "American Express";
    public static final String DISCOVER = "Discover";
    public static final String JCB = "JCB";
    public static final String DINERS_CLUB = "Diners Club";
    public static final String VISA = "Visa";
    public static final String MASTERCARD = "MasterCard";
    public static final String UNIONPAY = "UnionPay";
    public static final String UNKNOWN = "Unknown";

    private final String mNumber;
    private final String mCvc;
    private final Integer mExpMonth;
    private final Integer mExpYear;
    private final String mLast4;
    private final String mBrand;

    /** Spaces and dashes in the number are dropped; a two-digit year means this century. */
    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        mNumber = normalize(number);
        mExpMonth = expMonth;
        mExpYear = expYear;
        mCvc = trimToNull(cvc);
        mLast4 = mNumber != null && mNumber.length() >= 4 ? mNumber.substring(mNumber.length() - 4) : null;
        mBrand = brandOf(mNumber);
    }

    private static String normalize(String number) {
        return number == null ? null : trimToNull(number.replaceAll("[\\s-]", ""));
    }

    private static String trimToNull(String text) {
        if (text == null) return null;
        String trimmed = text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    private static String brandOf(String number) {
        if (number == null || number.isEmpty()) return UNKNOWN;
        if (startsWith(number, "34", "37")) return AMERICAN_EXPRESS;
        if (startsWith(number, "60", "64", "65")) return DISCOVER;
        if (startsWith(number, "35")) return JCB;
        if (startsWith(number, "300", "301", "302", "303", "304", "305", "309", "36", "38", "39")) return DINERS_CLUB;
        if (startsWith(number, "4")) return VISA;
        if (startsWith(number, "51", "52", "53", "54", "55")) return MASTERCARD;
        if (number.matches("\\d{4}.*")) {
            int prefix = Integer.parseInt(number.substring(0, 4));
            if (prefix >= 2221 && prefix <= 2720) return MASTERCARD;
        }
        if (startsWith(number, "62")) return UNIONPAY;
        return UNKNOWN;
    }

    private static boolean startsWith(String number, String... prefixes) {
        for (String prefix : prefixes) if (number.startsWith(prefix)) return true;
        return false;
    }

    public boolean validateNumber() {
        if (mNumber == null || !mNumber.matches("\\d+")) return false;
        int length = mNumber.length();
        boolean lengthOk;
        if (AMERICAN_EXPRESS.equals(mBrand)) lengthOk = length == 15;
        else if (DINERS_CLUB.equals(mBrand)) lengthOk = length == 14 || length == 16;
        else if (UNKNOWN.equals(mBrand)) lengthOk = length >= 12 && length <= 19;
        else lengthOk = length == 16;
        return lengthOk && luhn(mNumber);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    public boolean validateExpMonth() {
        return mExpMonth != null && mExpMonth >= 1 && mExpMonth <= 12;
    }

    public boolean validateExpYear() {
        Integer year = fullYear();
        if (year == null) return false;
        return year >= Calendar.getInstance().get(Calendar.YEAR);
    }

    public boolean validateExpiryDate() {
        if (!validateExpMonth() || !validateExpYear()) return false;
        Calendar now = Calendar.getInstance();
        int year = fullYear();
        return year > now.get(Calendar.YEAR) || mExpMonth >= now.get(Calendar.MONTH) + 1;
    }

    public boolean validateCVC() {
        if (mCvc == null || !mCvc.matches("\\d+")) return false;
        int length = mCvc.length();
        if (AMERICAN_EXPRESS.equals(mBrand)) return length == 4;
        if (UNKNOWN.equals(mBrand)) return length == 3 || length == 4;
        return length == 3;
    }

    private Integer fullYear() {
        if (mExpYear == null) return null;
        if (mExpYear >= 0 && mExpYear < 100) {
            return Calendar.getInstance().get(Calendar.YEAR) / 100 * 100 + mExpYear;
        }
        return mExpYear;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getCVC() {
        return mCvc;
    }

    public Integer getExpMonth() {
        return mExpMonth;
    }

    /** The year as given (two or four digits). */
    public Integer getExpYear() {
        return mExpYear;
    }

    public String getLast4() {
        return mLast4;
    }

    public String getBrand() {
        return mBrand;
    }
}
