/*
 * Builds user-facing text from model objects and localized string resources: tag lists joined into
 * prose, age and year filter summaries, share messages with a link, promo and gift-card alerts,
 * and per-category messages for empty or failed feeds. Every method is static and keeps no state,
 * and wording comes from StringUtils.get with resource ids. Promo parsing failures are recorded
 * with FirebaseCrashlytics instead of being thrown. Several methods return null when there is
 * nothing to show, so callers must handle a null string.
 */
package com.renlebex.util;

import com.renlebex.R;
import com.renlebex.model.Event;
import com.renlebex.model.EventPackage;
import com.renlebex.model.Instructor;
import com.renlebex.model.Membership;
import com.renlebex.model.Organization;
import com.renlebex.model.Product;
import com.renlebex.model.Tag;
import com.renlebex.model.Venue;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FormattingUtils extends BaseFormattingUtils {
    /**
     * Joins tag titles with ", " and puts " and " before the last one, so [A, B, C] gives "A, B
     * and C", [A, B] gives "A and B" and [A] gives "A"; returns null for a null event or an empty
     * tag list.
     */
    public static String formattedTags(Event event) {
        if (event == null || BaseUtils.empty(event.getTags())) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < event.getTags().size(); i++) {
            Tag tag = event.getTags().get(i);
            // The separator goes before every title except the first, and the last position gets "
            // and " instead of a comma.
            if (i != 0) {
                if (i == event.getTags().size() - 1) {
                    builder.append(" and ");
                } else {
                    builder.append(", ");
                }
            }
            builder.append(tag.getTitle());
        }
        return builder.toString();
    }

    /**
     * Turns the four age flags (indexes 0 to 3, rendered as month bands) and the years turned on
     * in the filter into one sentence that starts with the for_ string and ends with "."; returns
     * null when no flag and no year is on.
     */
    protected static String formatAgesLine(Filter filters) {
        boolean infantOn = filters.getAgeFlag(0);
        boolean toddlerOn = filters.getAgeFlag(1);
        boolean youthOn = filters.getAgeFlag(2);
        boolean adultOn = filters.getAgeFlag(3);
        String ageSummaryText = "";
        String yearSummaryText;
        if (infantOn || toddlerOn || youthOn || adultOn) {
            // The all-four test must come first, because the three-flag tests below do not check
            // the fourth flag and would otherwise also match when every flag is on.
            if (allTrue(infantOn, toddlerOn, youthOn, adultOn)) {
                ageSummaryText = "0–23";
            } else if (allTrue(infantOn, toddlerOn, youthOn)) {
                ageSummaryText = "0–18";
            } else if (allTrue(toddlerOn, youthOn, adultOn)) {
                ageSummaryText = "7–23";
            } else if (allTrue(infantOn, toddlerOn) && allTrue(!youthOn, !adultOn)) {
                ageSummaryText = "0–12";
            } else if (allTrue(toddlerOn, youthOn) && allTrue(!infantOn, !adultOn)) {
                ageSummaryText = "7–18";
            } else if (allTrue(youthOn, adultOn) && allTrue(!infantOn, !toddlerOn)) {
                ageSummaryText = "13–23";
            } else {
                // The fallback lists each selected band on its own, adding ", " only once
                // something is already in the text, e.g. infant plus youth gives "0–6, 13–18".
                if (infantOn) ageSummaryText += "0–6";
                if (toddlerOn) {
                    if (StringUtils.notEmpty(ageSummaryText)) ageSummaryText += ", ";
                    ageSummaryText += "7–12";
                }
                if (youthOn) {
                    if (StringUtils.notEmpty(ageSummaryText)) ageSummaryText += ", ";
                    ageSummaryText += "13–18";
                }
                if (adultOn) {
                    if (StringUtils.notEmpty(ageSummaryText)) ageSummaryText += ", ";
                    ageSummaryText += "19–23";
                }
            }
            // The months_old label is added once, after the whole month part; when no month flag
            // is on, ageSummaryText stays an empty string.
            ageSummaryText += " " + StringUtils.get(R.string.months_old);
        }
        List<Integer> years = yearsTurnedOn(filters);
        if (years.size() > 0) {
            // Group consecutive years into runs
            List<List<Integer>> sequences = new ArrayList<>();
            List<Integer> currentSequence = new ArrayList<>();
            for (int i = 0; i < years.size(); i++) {
                if (i == 0) {
                    currentSequence.add(years.get(i));
                    continue;
                }
                // Runs are found by comparing each year with the one before it in list order, so
                // only neighbours that differ by exactly 1 join the same run.
                int diff = years.get(i) - years.get(i - 1);
                if (diff == 1) {
                    currentSequence.add(years.get(i));
                } else {
                    sequences.add(currentSequence);
                    currentSequence = new ArrayList<>();
                    currentSequence.add(years.get(i));
                }
            }
            // The last open run is only added after the loop ends, so without this line the final
            // group would be lost.
            sequences.add(currentSequence);
            List<String> yearSummary = new ArrayList<>();
            for (List<Integer> sequence : sequences) {
                // Runs of three or more collapse to a range, while runs of one or two stay as
                // single numbers; e.g. years [1, 2, 4, 5, 6] form runs [1, 2] and [4, 5, 6] and
                // give "1", "2", "4–6".
                if (sequence.size() > 2) {
                    yearSummary.add(String.format(Locale.US, "%1$d–%2$d", sequence.get(0),
                            sequence.get(sequence.size() - 1)));
                } else {
                    for (Integer integer : sequence) {
                        yearSummary.add(String.valueOf(integer));
                    }
                }
            }
            yearSummaryText = concatenate(yearSummary);
            yearSummaryText += " " + StringUtils.get(R.string.years_old);
        } else {
            // A null year part marks that no year is selected, as the empty string does for the
            // month part.
            yearSummaryText = null;
        }
        // Joins the month part and the year part with ", ".
        String finalSummary = StringUtils.concatenate(", ", ageSummaryText, yearSummaryText);
        if (StringUtils.notEmpty(finalSummary)) {
            return StringUtils.get(R.string.for_) + " " + finalSummary + ".";
        }
        return null;
    }

    /**
     * Picks one of four templates, depending on whether the user is attending and whether the
     * event has a neighborhood. Each template gets the kids text (empty unless the event is only
     * for kids), the title and the formatted date.
     */
    public static String shareEventMessage(Event event, String shareLinkUrl) {
        String title = event.getTitle();
        String neighborhood = event.getNeighborhood();
        String datetime = FormattingUtils.formatEventDate(event, false);
        String _kids = "";
        if (BaseEventUtils.isExclusivelyForKids(event)) {
            _kids = StringUtils.get(R.string._kids);
        }
        String message;
        if (UserLocalData.isUserAttending(event)) {
            if (StringUtils.notEmpty(neighborhood)) {
                message = StringUtils.get(R.string.share_message_event_short_message_attending_known_neighborhood,
                        _kids, title, neighborhood, datetime);
            } else {
                message = StringUtils.get(R.string.share_message_event_short_message_attending,
                        _kids, title, datetime);
            }
        } else {
            if (StringUtils.notEmpty(neighborhood)) {
                message = StringUtils.get(R.string.share_message_event_short_message_not_attending_known_neighborhood,
                        _kids, title, neighborhood, datetime);
            } else {
                message = StringUtils.get(R.string.share_message_event_short_message_not_attending, _kids,
                        title, datetime);
            }
        }
        // Message, a blank line, then the link; the other share methods use the same layout.
        return String.format("%1$s\n\n%2$s", message, shareLinkUrl);
    }

    /**
     * Same message-then-link layout, with the organization name filled into its template; the
     * instructor and venue methods below work the same way.
     */
    public static String shareOrganizationMessage(Organization organization, String shareLinkUrl) {
        return String.format("%1$s\n\n%2$s",
                StringUtils.get(R.string.share_message_organization, organization.getName()),
                shareLinkUrl);
    }

    public static String shareInstructorMessage(Instructor instructor, String shareLinkUrl) {
        return String.format("%1$s\n\n%2$s",
                StringUtils.get(R.string.share_message_instructor, instructor.getName()), shareLinkUrl);
    }

    public static String shareLocationMessage(Venue venue, String shareLinkUrl) {
        return String.format("%1$s\n\n%2$s",
                StringUtils.get(R.string.share_message_location, venue.getName()),
                shareLinkUrl);
    }

    /**
     * The provider is named only when the organization, its provider and a non-empty provider name
     * are all present; otherwise the generic pack template is used.
     */
    public static String sharePackMessage(EventPackage pack, String shareLinkUrl) {
        String text;
        if (pack.getOrganization() != null && pack.getOrganization().getProvider() != null
                && StringUtils.notEmpty(pack.getOrganization().getProvider().getName())) {
            text = StringUtils.get(R.string.share_message_pack_from_x,
                    pack.getOrganization().getProvider().getName());
        } else {
            text = StringUtils.get(R.string.share_message_pack);
        }
        return String.format("%1$s\n\n%2$s",
                text, shareLinkUrl);
    }

    /**
     * Same provider check and fallback as sharePackMessage, with the membership templates.
     */
    public static String shareMembershipMessage(Membership membership, String shareLinkUrl) {
        String text;
        if (membership.getOrganization() != null && membership.getOrganization().getProvider() != null
                && StringUtils.notEmpty(membership.getOrganization().getProvider().getName())) {
            text = StringUtils.get(R.string.share_message_membership_from_x,
                    membership.getOrganization().getProvider().getName());
        } else {
            text = StringUtils.get(R.string.share_message_membership);
        }
        return String.format("%1$s\n\n%2$s",
                text, shareLinkUrl);
    }

    /**
     * Same provider check and fallback as sharePackMessage, with the product templates.
     */
    public static String shareProductMessage(Product product, String shareLinkUrl) {
        String text;
        if (product.getOrganization() != null && product.getOrganization().getProvider() != null
                && StringUtils.notEmpty(product.getOrganization().getProvider().getName())) {
            text = StringUtils.get(R.string.share_message_product_from_x,
                    product.getOrganization().getProvider().getName());
        } else {
            text = StringUtils.get(R.string.share_message_product);
        }
        return String.format("%1$s\n\n%2$s",
                text, shareLinkUrl);
    }

    public static String shareAppMessage(String shareLinkUrl) {
        String text = StringUtils.get(R.string.share_message_app_check_out_the_galore_app);
        return String.format("%1$s\n\n%2$s", text, shareLinkUrl);
    }

    /**
     * With a first name, the name fills both template slots; without one, the sender becomes the
     * someone string and the second slot becomes the lowercased universe string.
     */
    public static String shareCreditMessage(String firstName) {
        String sender = StringUtils.notEmpty(firstName) ? firstName : StringUtils.get(R.string.someone);
        String universe = StringUtils.notEmpty(firstName) ?
                firstName :
                StringUtils.get(R.string.universe).toLowerCase();
        return StringUtils.get(R.string.someone_just_sent_you_20, sender, universe);
    }

    /**
     * Builds a first sentence from the campaign code, the discount and the vendor, then adds an
     * optional sentence on eligible types. A positive percent takes priority over amountDelta, and
     * when neither is positive the "$$$" placeholder is shown.
     */
    public static String autoredeemPromoMessage(String campaignCode,
                                                int amountDelta,
                                                String percentDelta,
                                                String vendorName,
                                                List<String> eligibleTypes) {
        String moneyText = null;
        String withText;
        try {
            // Double.parseDouble throws on non-numeric text, and the catch below then records the
            // error and makes the whole method return null.
            if (StringUtils.notEmpty(percentDelta) && Double.parseDouble(percentDelta) > 0) {
                // Only a trailing ".0" is removed, so "15.0" becomes "15%" while "12.50" stays
                // "12.50%".
                if (percentDelta.endsWith(".0")) {
                    percentDelta = percentDelta.substring(0, percentDelta.length() - 2);
                }
                moneyText = StringUtils.get(R.string.x_off_your_next_purchase, percentDelta + "%");
            } else if (amountDelta > 0) {
                moneyText = StringUtils.get(R.string.x_to_spend, formatPrice(amountDelta));
            } else {
                moneyText = StringUtils.get(R.string.x_to_spend, "$$$");
            }
            withText = StringUtils.get(R.string.on_galore);
            // The on_galore text is replaced by the with_x text only when a vendor name is given.
            if (StringUtils.notEmpty(vendorName)) {
                withText = StringUtils.get(R.string.with_x, vendorName);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
        // moneyText is reused here to hold the joined first sentence.
        moneyText = StringUtils.concatenate(" ", campaignCode, moneyText, withText);
        String eligibleText = null;
        // If formatting the eligible types fails, the error is recorded and the first sentence is
        // returned without the eligibility part.
        try {
            if (BaseUtils.notEmpty(eligibleTypes)) {
                String typeText = formatEligibleTypes(eligibleTypes);
                if (StringUtils.notEmpty(typeText)) {
                    eligibleText = StringUtils.get(R.string.only_good_for_x, typeText);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return moneyText;
        }
        return StringUtils.concatenate(" ", moneyText, eligibleText);
    }

    /**
     * Variant that takes the eligible types as one string and splits it with
     * StringUtils.handleBranchArray before calling the list overload.
     */
    public static String autoredeemPromoMessage(String campaignCode,
                                                int amountDelta,
                                                String percentDelta,
                                                String vendorName,
                                                String eligibleTypesString) {
        List<String> types = null;
        try {
            if (StringUtils.notEmpty(eligibleTypesString)) {
                types = Arrays.asList(StringUtils.handleBranchArray(eligibleTypesString));
            }
        } catch (Exception e) {
            // The raw string is kept as the message of the recorded exception. Processing then
            // continues with null types, so the result simply has no eligibility sentence.
            FirebaseCrashlytics.getInstance().recordException(new Exception(eligibleTypesString, e));
        }
        return autoredeemPromoMessage(campaignCode, amountDelta, percentDelta, vendorName, types);
    }

    /**
     * Uses the vendor-specific template when a vendor name is given and the use-anywhere template
     * otherwise. The sign-up sentence is added after a blank line only when needsSignUp is true.
     */
    public static String giftCardAlertMessage(String senderName,
                                              int amount,
                                              String vendorName,
                                              boolean needsSignUp) {
        String moneyText = formatPrice(amount);
        String first;
        if (StringUtils.notEmpty(vendorName)) {
            first = StringUtils.get(R.string.you_just_got_x_form_y_good_for_all_events_with_z,
                    moneyText, senderName, vendorName);
        } else {
            first = StringUtils.get(R.string.you_just_got_x_form_y_good_to_use_anywhere_on_galore, moneyText, senderName);
        }
        String second = null;
        if (needsSignUp) {
            second = StringUtils.get(R.string.you_ll_need_to_create_an_account_in_order_to_spend_your_gift_card);
        }
        return StringUtils.concatenate("\n\n", first, second);
    }

    public static String formatMemberSinceMessage(Date memberSince) {
        // A null date gives null; otherwise the date is formatted with the pattern "MMMM, yyyy"
        // (full month name, a comma, then the four-digit year).
        return memberSince == null ? null : StringUtils.get(R.string.member_since_y,
                DateTimeUtils.format("MMMM, yyyy", memberSince));
    }

    public static String getNoEventsForSearchMessage(FeedCategory category) {
        String message = null;
        // Switching on a null enum throws NullPointerException, and any category without a case
        // here leaves the result null.
        switch (category) {
            case ALL:
                message = StringUtils.get(R.string.we_couldnt_find_any_events_that_match_your_search);
                break;
            case ONLINE:
                message = StringUtils.get(R.string.we_couldnt_find_any_online_events_that_match_your_search);
                break;
            case DROP_INS:
                message = StringUtils.get(R.string.we_couldnt_find_any_drop_ins_that_match_your_search);
                break;
            case FREE:
                message = StringUtils.get(R.string.we_couldnt_find_any_free_events_that_match_your_search);
                break;
            case DATE_NIGHTS:
                message = StringUtils.get(R.string.we_couldnt_find_any_date_nights_that_match_your_search);
                break;
            case CAMPS:
                message = StringUtils.get(R.string.we_couldnt_find_any_camps_that_match_your_search);
                break;
            case CLASSES:
                message = StringUtils.get(R.string.we_couldnt_find_any_series_that_match_your_search);
                break;
            case DAY_PASSES:
                message = StringUtils.get(R.string.we_couldnt_find_any_day_passes_that_match_your_search);
                break;
        }
        return message;
    }

    public static String getNoEventsForFiltersMessage(FeedCategory category) {
        String message = null;
        switch (category) {
            case ALL:
                // ALL and ONLINE pass only the code point to EmojiUtils.get, while the other
                // categories also pass " " with it.
                message = StringUtils.get(R.string.we_couldnt_find_any_events_that_match_those_criteria, EmojiUtils.get(0x1F622));
                break;
            case ONLINE:
                message = StringUtils.get(R.string.we_couldnt_find_any_online_events_that_match_those_criteria, EmojiUtils.get(0x1F622));
                break;
            case DROP_INS:
                message = StringUtils.get(R.string.we_couldnt_find_any_drop_ins_that_match_those_criteria, EmojiUtils.get(" ", 0x1F622));
                break;
            case FREE:
                message = StringUtils.get(R.string.we_couldnt_find_any_free_events_that_match_those_criteria, EmojiUtils.get(" ", 0x1F622));
                break;
            case DATE_NIGHTS:
                message = StringUtils.get(R.string.we_couldnt_find_any_date_nights_that_match_those_criteria, EmojiUtils.get(" ", 0x1F622));
                break;
            case CAMPS:
                message = StringUtils.get(R.string.we_couldnt_find_any_camps_that_match_those_criteria, EmojiUtils.get(" ", 0x1F622));
                break;
            case CLASSES:
                message = StringUtils.get(R.string.we_couldnt_find_any_series_that_match_those_criteria, EmojiUtils.get(" ", 0x1F622));
                break;
            case DAY_PASSES:
                message = StringUtils.get(R.string.we_couldnt_find_any_day_passes_that_match_those_criteria, EmojiUtils.get(" ", 0x1F622));
                break;
        }
        return message;
    }

    public static String getNoEventsMessage(FeedCategory category) {
        String message = null;
        switch (category) {
            // ALL and DROP_INS share the general near-you message.
            case ALL:
            case DROP_INS:
                message = StringUtils.get(R.string.we_dont_have_any_events_near_you);
                break;
            case ONLINE:
                message = StringUtils.get(R.string.we_dont_have_any_online_events_at_this_time);
                break;
            case FREE:
                message = StringUtils.get(R.string.we_dont_have_any_free_events_near_you);
                break;
            case DATE_NIGHTS:
                message = StringUtils.get(R.string.we_dont_have_any_date_nights_near_you);
                break;
            case CAMPS:
                message = StringUtils.get(R.string.we_dont_have_any_camps_near_you);
                break;
            case CLASSES:
                message = StringUtils.get(R.string.we_dont_have_any_series_near_you);
                break;
            case DAY_PASSES:
                message = StringUtils.get(R.string.we_dont_have_any_day_passes_near_you);
                break;
        }
        return message;
    }

    public static String getNoEventsOnMapMessage(FeedCategory category) {
        String message = null;
        switch (category) {
            // ALL, ONLINE and DROP_INS share the general map message.
            case ALL:
            case ONLINE:
            case DROP_INS:
                message = StringUtils.get(R.string.we_dont_have_any_events_on_map);
                break;
            case FREE:
                message = StringUtils.get(R.string.we_dont_have_any_free_events_on_map);
                break;
            case DATE_NIGHTS:
                message = StringUtils.get(R.string.we_dont_have_any_date_nights_on_map);
                break;
            case CAMPS:
                message = StringUtils.get(R.string.we_dont_have_any_camps_on_map);
                break;
            case CLASSES:
                message = StringUtils.get(R.string.we_dont_have_any_series_on_map);
                break;
            case DAY_PASSES:
                message = StringUtils.get(R.string.we_dont_have_any_day_passes_on_map);
                break;
        }
        return message;
    }

    public static String getEventsNextPageErrorLoadMessage(FeedCategory category) {
        String message = null;
        switch (category) {
            case ALL:
                // ALL and ONLINE pass "\n" with the code point, while the other categories pass "
                // ".
                message = StringUtils.get(R.string.we_could_not_load_next_batch_of_activities, EmojiUtils.get("\n", 0x1F622));
                break;
            case ONLINE:
                message = StringUtils.get(R.string.we_could_not_load_next_batch_of_online_activities, EmojiUtils.get("\n", 0x1F622));
                break;
            case DROP_INS:
                message = StringUtils.get(R.string.we_could_not_load_next_batch_of_drop_ins, EmojiUtils.get(" ", 0x1F622));
                break;
            case FREE:
                message = StringUtils.get(R.string.we_could_not_load_next_batch_of_free_events, EmojiUtils.get(" ", 0x1F622));
                break;
            case DATE_NIGHTS:
                message = StringUtils.get(R.string.we_could_not_load_next_batch_of_date_nights, EmojiUtils.get(" ", 0x1F622));
                break;
            case CAMPS:
                message = StringUtils.get(R.string.we_could_not_load_next_batch_of_camps, EmojiUtils.get(" ", 0x1F622));
                break;
            case CLASSES:
                message = StringUtils.get(R.string.we_could_not_load_next_batch_of_series, EmojiUtils.get(" ", 0x1F622));
                break;
            case DAY_PASSES:
                message = StringUtils.get(R.string.we_could_not_load_next_batch_of_day_passes, EmojiUtils.get(" ", 0x1F622));
                break;
        }
        return message;
    }

    public static String getEventsFirstPageErrorLoadMessage(FeedCategory category) {
        String message = null;
        switch (category) {
            case ALL:
                // Every category here passes " " with the code point.
                message = StringUtils.get(R.string.we_could_not_load_activities, EmojiUtils.get(" ", 0x1F622));
                break;
            case ONLINE:
                message = StringUtils.get(R.string.we_could_not_load_online_activities, EmojiUtils.get(" ", 0x1F622));
                break;
            case DROP_INS:
                message = StringUtils.get(R.string.we_could_not_load_drop_ins, EmojiUtils.get(" ", 0x1F622));
                break;
            case FREE:
                message = StringUtils.get(R.string.we_could_not_load_free_events, EmojiUtils.get(" ", 0x1F622));
                break;
            case DATE_NIGHTS:
                message = StringUtils.get(R.string.we_could_not_load_date_nights, EmojiUtils.get(" ", 0x1F622));
                break;
            case CAMPS:
                message = StringUtils.get(R.string.we_could_not_load_camps, EmojiUtils.get(" ", 0x1F622));
                break;
            case CLASSES:
                message = StringUtils.get(R.string.we_could_not_load_series, EmojiUtils.get(" ", 0x1F622));
                break;
            case DAY_PASSES:
                message = StringUtils.get(R.string.we_could_not_load_day_passes, EmojiUtils.get(" ", 0x1F622));
                break;
        }
        return message;
    }
}
