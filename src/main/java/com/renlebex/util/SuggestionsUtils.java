/*
 * Keeps a most-recent-first list of search terms, capped at 100. The list is cached in memory
 * after the first read and is written back to preferences as a JSON array on every search.
 * getSuggestions lazily loads the cache, and searchPerformed edits that cached list in place
 * before saving it.
 */
package com.renlebex.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsUtils {

    private static final int MAX_SUGGESTIONS_KEPT = 100;
    private static List<String> sSuggestions;

    public static void searchPerformed(String suggestion) {
        try {
            if (getSuggestions().contains(suggestion)) {
                getSuggestions().remove(suggestion);
            }
            // This check runs after any duplicate is removed, so searching for a saved term again
            // never evicts anything. Example: with 100 entries and a new term, index 99 (the
            // oldest) is dropped and adding the new term brings the size back to 100.
            if (getSuggestions().size() >= MAX_SUGGESTIONS_KEPT) {
                getSuggestions().remove(getSuggestions().size() - 1);
            }
            getSuggestions().add(0, suggestion);
            PrefsUtils.setString(Key.SEARCH_SUGGESTIONS_JSON, new Gson().toJson(getSuggestions()));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static List<String> getSuggestions() {
        try {
            if (sSuggestions == null) {
                sSuggestions = new ArrayList<>();
                String rawSuggestions = PrefsUtils.getString(Key.SEARCH_SUGGESTIONS_JSON);
                if (StringUtils.notEmpty(rawSuggestions)) {
                    sSuggestions = new Gson().fromJson(rawSuggestions, ArrayList.class);
                }
            }
            return sSuggestions;
        } catch (JsonSyntaxException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ArrayList<>();
        }
    }

}
