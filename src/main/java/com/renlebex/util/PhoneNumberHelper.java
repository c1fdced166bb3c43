package com.renlebex.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/*
 * PhoneNumberHelper is a non-view class that assists in handling phone number entry.
 *
 * It formats digits entered into a phone-number format `(555) 555-5555`.
 *
 * Set the text via setAndFormat(String).
 *
 * Then the phone number can be retrieved by getPhoneNumber()
 *
 */

public class PhoneNumberHelper {

    /**
     * Holds digits only: at most ten, with leading 1s removed. It starts empty, so isValid is
     * false before any setAndFormat call.
     */
    private String phoneNumber = "";

    public PhoneNumberHelper(){
    }

    /**
     * Worked example: "+1 (555) 123-45678" gives digits 155512345678. The leading 1 is dropped and
     * the rest is cut to 5551234567, which is stored, and "(555) 123-4567" is returned. Partial
     * input is formatted too: 5551 returns "(555) 1".
     */
    public String setAndFormat(String phoneNumberString){
        String normalized = normalize(phoneNumberString);
        if(StringUtils.empty(normalized)){
            phoneNumber = "";
            return "";
        }

        // Removes every leading 1, not just one, so "111" ends up empty and is handled by the
        // check below.
        for(;(normalized.length() != 0) && (normalized.startsWith("1"));){
            normalized = normalized.substring(1, normalized.length());
        }

        if(StringUtils.empty(normalized)){
            phoneNumber = "";
            return "";
        }

        // Digits past the tenth are dropped, not rejected.
        if (normalized.length() > 10) {
            normalized = normalized.substring(0, 10);
        }

        //Set this to number specified
        phoneNumber = normalized;
        //Format the number
        if (normalized.length() <= 3) {
            // Up to three digits are returned without parentheses.
            return normalized;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(normalized.substring(0, 3));
            sb.append(") ");
            if (normalized.length() <= 6) {
                sb.append(normalized.substring(3, normalized.length()));
            } else {
                sb.append(normalized.substring(3, 6));
                sb.append("-");
                sb.append(normalized.substring(6, normalized.length()));
            }
            return sb.toString();
        }
    }

    /**
     * Character.isDigit also accepts non-ASCII Unicode digits, and those are kept as they are.
     */
    public static String normalize(String phoneNumberString){
        if(StringUtils.empty(phoneNumberString)){
            return "";
        }
        StringBuilder digitsOnly = new StringBuilder();
        char c;
        // Remove every thing that isn't a digit
        for (int i = 0; i < phoneNumberString.length(); i++) {
            c = phoneNumberString.charAt(i);
            if (Character.isDigit(c)) {
                digitsOnly.append(c);
            }
        }
        return digitsOnly.toString();
    }

    public boolean isValid() {
        // True only when exactly ten digits were kept.
        return phoneNumber.length() == 10;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Mask a number like:
     * 555-555-1234 --> 5*********34
     *
     * If phone number too short to mask, returns null
     */
    public static String mask(String phoneNumberString){
        // Works on the string as given, separators included. "555-555-1234" is 12 characters, so
        // 12 - 1 - 2 = 9 asterisks. Five characters or fewer returns null.
        if(StringUtils.empty(phoneNumberString)){ return null; }
        int phoneNumLength = phoneNumberString.length();
        if(phoneNumLength <= 5){ return null; }
        int lengthStartOffset = 1; //Number of digits to show unmasked at the beginning
        int lengthEndOffset = 2; //Number of digits to show unmasked at the end

        int numberOfMaskedDigits = (phoneNumLength-lengthStartOffset-lengthEndOffset);
        StringBuilder sb = new StringBuilder();
        sb.append(phoneNumberString.charAt(0));
        for(int i=0; i<numberOfMaskedDigits; i++){
            sb.append("*");
        }
        sb.append(phoneNumberString.charAt(phoneNumLength-2));
        sb.append(phoneNumberString.charAt(phoneNumLength-1));
        return sb.toString();
    }

    /**
     * Static version of instance-based 'setAndFormat()'.  Don't keep instance
     * around.  Use this when just wanting the formatted number.
     */
    public static String format(String phoneNumberString){
        // On any exception the failure is recorded and the input is returned unformatted, even if
        // it is null.
        try {
            PhoneNumberHelper helper = new PhoneNumberHelper();
            return helper.setAndFormat(phoneNumberString);
        }catch(Exception e){
            //If any exception, just return the unformatted text.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return phoneNumberString;
    }
}
