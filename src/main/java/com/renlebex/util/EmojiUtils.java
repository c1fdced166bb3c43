package com.renlebex.util;

/**
 * Builds emoji text from Unicode code points, e.g. get(0x1F622) gives a crying face.
 */
public class EmojiUtils {

    public static String get(int... codePoints) {
        StringBuilder builder = new StringBuilder();
        for (int codePoint : codePoints) {
            builder.appendCodePoint(codePoint);
        }
        return builder.toString();
    }

    /**
     * The emoji preceded by the separator, e.g. get(" ", 0x1F622) to follow a sentence.
     */
    public static String get(String separator, int... codePoints) {
        return (separator != null ? separator : "") + get(codePoints);
    }
}
