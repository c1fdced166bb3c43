package com.renlebex.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's dates: ISO 8601 date-times with or without fractional seconds and with an
 * offset or "Z" ("2020-05-01T10:00:00.000-07:00", "2020-05-01T17:00:00Z"), plain dates
 * ("2020-05-01", taken as local midnight) and epoch numbers (milliseconds, or seconds when small).
 * Writes dates back as ISO 8601 in UTC with milliseconds, which it reads again unchanged.
 */
public class DateJsonDeserializer implements JsonDeserializer<Date>, JsonSerializer<Date> {
    private static final String[] DATE_TIME_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mmXXX",
            "yyyy-MM-dd HH:mm:ss.SSSXXX",
            "yyyy-MM-dd HH:mm:ssXXX",
    };
    private static final String[] LOCAL_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd",
    };
    private static final String OUTPUT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (!json.isJsonPrimitive()) {
            throw new JsonParseException("Not a date: " + json);
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            long value = primitive.getAsLong();
            // Values below 10^11 can only be seconds (10^11 ms is 1973, 10^11 s is year 5138).
            return new Date(Math.abs(value) < 100_000_000_000L ? value * 1000L : value);
        }
        String text = primitive.getAsString().trim();
        if (text.isEmpty()) {
            return null;
        }
        // Java's X pattern reads "Z", "+07", "+0700" and "+07:00".
        Date date = parse(text, DATE_TIME_PATTERNS, null);
        if (date == null) {
            date = parse(text, LOCAL_PATTERNS, TimeZone.getDefault());
        }
        if (date == null) {
            throw new JsonParseException("Unparseable date: " + text);
        }
        return date;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        SimpleDateFormat format = new SimpleDateFormat(OUTPUT_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new JsonPrimitive(format.format(src));
    }

    private static Date parse(String text, String[] patterns, TimeZone timeZone) {
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            if (timeZone != null) {
                format.setTimeZone(timeZone);
            }
            try {
                java.text.ParsePosition position = new java.text.ParsePosition(0);
                Date date = format.parse(text, position);
                // The whole text must be used, so "2020-05-01T10:00" is not read as a plain date.
                if (date != null && position.getIndex() == text.length()) {
                    return date;
                }
            } catch (IllegalArgumentException ignored) {
                // next pattern
            }
        }
        return null;
    }
}
