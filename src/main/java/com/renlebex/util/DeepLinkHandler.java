/*
 * Turns an incoming link intent into a screen launch. processDeepLink parses links on the app's
 * own domains from their path at once, and hands every other link to Branch, whose callback feeds
 * processBranchResponse. That callback records attribution, saves referral and promo data to
 * prefs, builds at most one promotion alert, and calls processBranchDeepLink, which picks one
 * route by a fixed order of checks. Each route either opens its screen directly or, from the entry
 * screens, opens it above a FeedActivity through a task stack. Params are read only through
 * DeeplinkParams, backed by a JSONObject or a Bundle.
 */
package com.renlebex.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.renlebex.EntryActivity;
import com.renlebex.ExploreApp;
import com.renlebex.R;
import com.renlebex.model.DummyActivity;
import com.renlebex.model.DummySeries;
import com.renlebex.model.Event;
import com.renlebex.model.EventPackage;
import com.renlebex.model.Instructor;
import com.renlebex.model.Membership;
import com.renlebex.model.Organization;
import com.renlebex.model.Product;
import com.renlebex.model.Series;
import com.renlebex.model.Venue;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.RedeemPromoCodeRequest;
import com.renlebex.ui.BaseActivity;
import com.renlebex.ui.DiscoverCategoryActivity;
import com.renlebex.ui.DiscoverDateActivity;
import com.renlebex.ui.EventListingActivity;
import com.renlebex.ui.EventPackageListingActivity;
import com.renlebex.ui.FeedActivity;
import com.renlebex.ui.InstructorListingActivity;
import com.renlebex.ui.MembershipListingActivity;
import com.renlebex.ui.OrganizationListingActivity;
import com.renlebex.ui.PhotosActivity;
import com.renlebex.ui.ProductListingActivity;
import com.renlebex.ui.SignInActivity;
import com.renlebex.ui.StoreActivity;
import com.renlebex.ui.UserPhotosActivity;
import com.renlebex.ui.VenueListingActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Routes incoming deep links. Two kinds are handled:
 * 1. Links on the app's own domains, of the format [domain]/[model_slug]/[id], open the matching screen directly.
 * 2. All other links go through Branch. They may carry parameters for promotions and for the screen to open;
 * links without a matching screen only show the promotion alert, if any.
 */
public class DeepLinkHandler {

    /**
     * Own-domain links are routed at once on the caller's thread. Every other link waits for
     * Branch to resolve it, so routing happens later in onInitFinished and nothing opens before
     * then. The link Uri and the activity go to initSession along with the listener.
     */
    public static void processDeepLink(Intent intent, final BaseActivity uiActivity) {
        if (DeepLinkHandler.isDeepLinkOnRenleBexOrCareDomain(intent)) {
            DeepLinkHandler.processGaloreLink(intent, uiActivity);
        } else {
            Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error) {
                    processBranchResponse(referringParams, error, uiActivity);
                }
            }, intent.getData(), uiActivity);
        }
    }

    /**
     * Returns true only when the intent carries a Uri whose host ends with one of the two domain
     * strings from resources, so a host with any prefix before either domain matches too. A null
     * intent, a missing Uri or an empty host all fall through to the Branch path.
     */
    private static boolean isDeepLinkOnRenleBexOrCareDomain(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return false;
        }

        Uri deepLinkUri = intent.getData();
        if (StringUtils.empty(deepLinkUri.getHost())) {
            return false;
        }

        return deepLinkUri.getHost().endsWith(StringUtils.get(R.string.galore_domain)) || deepLinkUri.getHost().endsWith(StringUtils.get(R.string.care_domain));
    }

    /**
     * Public so a Branch result can be passed in from other callers. Work happens only for a
     * result with no error that reports a clicked Branch link. An error is only recorded, and a
     * null result with no error does nothing. The install and launch events fire on every call,
     * whichever branch runs.
     */
    public static void processBranchResponse(JSONObject referringParams, BranchError error, BaseActivity uiActivity) {

        if (error == null && referringParams != null) {
            if (referringParams.optBoolean("+clicked_branch_link")) {
                DeepLinkHandler.processBranchAdParams(referringParams);
                DeepLinkHandler.processBranchProviderIdParam(referringParams);
                // The share-for-credit alert wins. Autoredeem still runs in both branches for its
                // side effects, redeeming the code or saving it to prefs, but its alert is kept
                // only when there is no share alert. Example: a first-session link with sharer_id
                // and promo yields the share alert, while the promo is still saved or redeemed.
                DeeplinkAlert alert = DeepLinkHandler.processShareForCreditPromotion(referringParams);
                if (alert == null) {
                    alert = DeepLinkHandler.processAutoredeemPromotion(new JsonObjectDeeplinkParams(referringParams));
                } else {
                    DeepLinkHandler.processAutoredeemPromotion(new JsonObjectDeeplinkParams(referringParams));
                }

                // The alert is shown here only when no route matched. When one did, the routes
                // that take an alert pass it to the new screen's builder. The gift card, pack,
                // membership, product and store routes are not given it, so it is not shown for
                // them.
                if (!DeepLinkHandler.processBranchDeepLink(new JsonObjectDeeplinkParams(referringParams), uiActivity, alert) && alert != null) {
                    uiActivity.getApp().alert(uiActivity, alert);
                }
            }
        } else if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(error.getMessage()));
        }

        ExploreApp.fireInstallAndLaunchEvents();
    }

    /**
     * Expects paths of the form /slug/id and takes the slug from the second-to-last segment, so
     * any leading segments are ignored. Example: /activities/123-yoga-class gives slug activities
     * and id 123, and opens that activity's listing. A path with fewer than two segments, an
     * unknown slug or an id that cannot be parsed opens nothing.
     */
    public static void processGaloreLink(Intent intent, BaseActivity uiActivity) {
        Uri deepLinkUri = intent.getData();
        // With the data cleared, a later pass over the same intent no longer finds this link.
        intent.setData(null); // clear intent deep link
        List<String> pathSegments = deepLinkUri.getPathSegments();
        if (Utils.notEmpty(pathSegments) && pathSegments.size() >= 2) {
            final String lastPathSegment = pathSegments.get(pathSegments.size() - 2);
            if ("activities".equals(lastPathSegment) || "a".equals(lastPathSegment)) {
                //activity listing
                Long activityId = DeepLinkHandler.extractIdFromLastPathSegment(deepLinkUri);
                // The optional waitlist_token query parameter goes through to the listing screen
                // and is null when absent. The series branch reads it the same way.
                String waitlistToken = deepLinkUri.getQueryParameter("waitlist_token");
                if (activityId != null) {
                    DeepLinkHandler.startListingActivityForActivity(activityId, waitlistToken, uiActivity);
                }
            } else if ("series".equals(lastPathSegment) || "s".equals(lastPathSegment)) {
                //series listing
                Long seriesId = DeepLinkHandler.extractIdFromLastPathSegment(deepLinkUri);
                String waitlistToken = deepLinkUri.getQueryParameter("waitlist_token");
                if (seriesId != null) {
                    DeepLinkHandler.startListingActivityForSeries(seriesId, waitlistToken, uiActivity);
                }
            } else if ("organizations".equals(lastPathSegment) || "o".equals(lastPathSegment)) {
                //organization listing
                Long organizationId = DeepLinkHandler.extractIdFromLastPathSegment(deepLinkUri);
                if (organizationId != null) {
                    DeepLinkHandler.startOrganizationActivityWithFeedActivityOnBackstack(organizationId, uiActivity, null);
                }
            } else if ("password".equals(lastPathSegment)) {
                // Password links carry their token as a query parameter, so the id segment is not
                // parsed.
                DeepLinkHandler.handleResetPasswordDeepLink(deepLinkUri, uiActivity);
            } else if ("photos".equals(lastPathSegment)) {
                // The whole link URL, not a parsed id, is handed over as the photo address.
                DeepLinkHandler.startPhotoActivityWithFeedActivityOnBackstack(uiActivity, deepLinkUri.toString());
            } else if ("packs".equals(lastPathSegment)) {
                // Packs, memberships and products always go through the feed back stack and finish
                // the host, whichever screen is in front.
                Long packId = DeepLinkHandler.extractIdFromLastPathSegment(deepLinkUri);
                if (packId != null) {
                    DeepLinkHandler.startEventPackageActivityWithFeedActivityOnBackstack(packId, uiActivity);
                }
            } else if ("memberships".equals(lastPathSegment)) {
                Long membershipId = DeepLinkHandler.extractIdFromLastPathSegment(deepLinkUri);
                if (membershipId != null) {
                    DeepLinkHandler.startMembershipActivityWithFeedActivityOnBackstack(membershipId, uiActivity);
                }
            } else if ("products".equals(lastPathSegment)) {
                Long productId = DeepLinkHandler.extractIdFromLastPathSegment(deepLinkUri);
                if (productId != null) {
                    DeepLinkHandler.startProductActivityWithFeedActivityOnBackstack(productId, uiActivity);
                }
            }
        }
    }

    /**
     * Does nothing without a non-empty reset_password_token. When provider=true and the provider
     * app's launch intent is found, the whole link goes to that app in a new task and this
     * activity finishes. Otherwise, including when that app is not installed, the reset runs here
     * in the sign-in screen.
     */
    private static void handleResetPasswordDeepLink(Uri deepLinkUri, BaseActivity uiActivity) {
        String token = deepLinkUri.getQueryParameter("reset_password_token");
        if (StringUtils.notEmpty(token)) {
            if ("true".equals(deepLinkUri.getQueryParameter("provider"))) {
                Intent providerIntent = uiActivity.getPackageManager().getLaunchIntentForPackage(StringUtils.get(R.string.provider_app_package_name));
                if (providerIntent != null) {
                    providerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    providerIntent.setData(deepLinkUri);
                    uiActivity.startActivity(providerIntent);
                    uiActivity.finish();
                    // Returning here keeps the local reset screen from opening as well.
                    return;
                }
            }
            DeepLinkHandler.startResetPasswordActivityWithFeedActivityOnBackstack(token, uiActivity);
        }
    }

    /**
     * Opens the screen that the Branch params point to.
     * If the function returns true, then we were able to redirect the user to the correct activity.
     * If the function returns false, no screen matched, and the caller shows the supplied alert instead.
     */
    public static boolean processBranchDeepLink(DeeplinkParams deeplinkParams, Activity hostActivity, DeeplinkAlert alert) {
        // The order of checks decides the winner when params overlap. Example: a link with both
        // activity_id and organization_id opens the listing. A link with membership_id and
        // category Memberships opens the membership, because the store check comes last. Routes
        // that ignore the alert still return true, so processBranchResponse does not show it
        // either.
        if (DeepLinkHandler.isListingDeeplink(deeplinkParams)) {
            DeepLinkHandler.processListingDeeplink(deeplinkParams, hostActivity, alert);
        } else if (DeepLinkHandler.isFeedDeeplink(deeplinkParams)) {
            DeepLinkHandler.processFeedDeeplink(deeplinkParams, hostActivity, alert);
        } else if (DeepLinkHandler.isOrganizationDeeplink(deeplinkParams)) {
            DeepLinkHandler.processOrganizationDeeplink(deeplinkParams, hostActivity, alert);
        } else if (DeepLinkHandler.isInstructorDeeplink(deeplinkParams)) {
            DeepLinkHandler.processInstructorDeeplink(deeplinkParams, hostActivity, alert);
        } else if (DeepLinkHandler.isLocationDeeplink(deeplinkParams)) {
            DeepLinkHandler.processLocationDeeplink(deeplinkParams, hostActivity, alert);
        } else if (DeepLinkHandler.isPhotosDeeplink(deeplinkParams)) {
            // Photos links need only a non-empty photos value, and its content is not read.
            DeepLinkHandler.startPhotosActivityWithFeedActivityOnBackstack(hostActivity, alert);
        } else if (DeepLinkHandler.isGiftCardDeeplink(deeplinkParams)) {
            // The gift card route shows a dialog instead of opening a screen, and the host
            // activity stays open.
            DeepLinkHandler.processGiftCardDeepLink(deeplinkParams, hostActivity);
        } else if (DeepLinkHandler.isEventPackageDeeplink(deeplinkParams)) {
            DeepLinkHandler.processEventPackageDeepLink(deeplinkParams, hostActivity);
        } else if (DeepLinkHandler.isMembershipDeeplink(deeplinkParams)) {
            DeepLinkHandler.processMembershipDeepLink(deeplinkParams, hostActivity);
        } else if (DeepLinkHandler.isProductDeeplink(deeplinkParams)) {
            DeepLinkHandler.processProductDeepLink(deeplinkParams, hostActivity);
        } else if (DeepLinkHandler.isStoreDeeplink(deeplinkParams)) {
            DeepLinkHandler.processStoreDeeplink(deeplinkParams, hostActivity);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Tries the whole last segment as a number first, then the part before the first dash.
     * Example: 123 parses directly. 123-summer-camp fails, then yields 123 from its prefix.
     * camp-123 fails both times and returns null after the second failure is recorded. A leading
     * minus such as -5 parses whole as -5. A null Uri or an empty segment returns null without
     * recording anything.
     */
    private static Long extractIdFromLastPathSegment(Uri uri) {
        if (uri == null) {
            return null;
        }

        final String rawId = uri.getLastPathSegment();
        if (StringUtils.empty(rawId)) {
            return null;
        }

        Long id = null;
        try {
            id = Long.parseLong(rawId);
        } catch (NumberFormatException e) {
        }

        // The first failure is expected for slug-style segments, so only the second one is
        // reported.
        if (id == null) {
            // slug format: the id comes before the first '-'
            try {
                // split takes a regex, so the dash is quoted. Element 0 is the text before the
                // first dash, or the whole string when there is no dash.
                id = Long.parseLong(rawId.split(Pattern.quote("-"))[0]);
            } catch (NumberFormatException ne) {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Could not parse url: " + uri.toString()));
            }
        }
        return id;
    }

    /**
     * Wraps the id in a DummyActivity with only the id set, so the listing builder gets an Event.
     */
    private static void startListingActivityForActivity(Long activityId, String waitlistToken, final BaseActivity activity) {
        com.renlebex.model.Activity event = new DummyActivity();
        event.setId(activityId);
        DeepLinkHandler.startEventListingActivityWithFeedActivityOnBackstack(event, waitlistToken, activity, null);
    }

    /**
     * Same as the activity route, except a DummySeries carries the id, so the listing receives a
     * series-type Event.
     */
    private static void startListingActivityForSeries(Long seriesId, String waitlistToken, final BaseActivity activity) {
        Series series = new DummySeries();
        series.setId(seriesId);
        DeepLinkHandler.startEventListingActivityWithFeedActivityOnBackstack(series, waitlistToken, activity, null);
    }

    /**
     * The host check compares exact classes, so subclasses of the named activities take the else
     * branch. From EntryActivity or DiscoverCategoryActivity, the listing opens above a fresh
     * FeedActivity and the host finishes, so Back from the listing goes to the feed. From any
     * other host that is not a listing, the listing opens on top.
     */
    private static void startEventListingActivityWithFeedActivityOnBackstack(Event event, String waitlistToken, Activity uiActivity, DeeplinkAlert alert) {
        Intent intent = new EventListingActivity.ScreenBuilder(uiActivity, event)
                .waitlistToken(waitlistToken)
                .branchAlert(alert)
                .intent();
        if (uiActivity.getClass() == EntryActivity.class || uiActivity.getClass() == DiscoverCategoryActivity.class) {
            DeepLinkHandler.startWithFeedActivityOnBackStack(uiActivity, intent);
            uiActivity.finish();
        } else {
            if (uiActivity.getClass() == EventListingActivity.class) {
                //finish the existing listing activity instead of stacking the new screen on it
                uiActivity.finish();
            }
            uiActivity.startActivity(intent);
        }
    }

    /**
     * Follows the same host rules as the event listing route. The Organization carries only its
     * id.
     */
    private static void startOrganizationActivityWithFeedActivityOnBackstack(Long organizationId, final Activity uiActivity, DeeplinkAlert alert) {
        Organization organization = new Organization();
        organization.setId(organizationId);
        Intent intent = new OrganizationListingActivity.ScreenBuilder(uiActivity, organization).branchAlert(alert).intent();
        if (uiActivity.getClass() == EntryActivity.class || uiActivity.getClass() == DiscoverCategoryActivity.class) {
            DeepLinkHandler.startWithFeedActivityOnBackStack(uiActivity, intent);
            uiActivity.finish();
        } else {
            if (uiActivity.getClass() == EventListingActivity.class) {
                //finish the existing listing activity instead of stacking the new screen on it
                uiActivity.finish();
            }
            uiActivity.startActivity(intent);
        }
    }

    /**
     * Unlike the listing routes, this one does not finish an EventListingActivity host. Only the
     * entry and category screens are swapped for the feed stack.
     */
    private static void startResetPasswordActivityWithFeedActivityOnBackstack(String token, final BaseActivity uiActivity) {
        Intent intent = new SignInActivity.ScreenBuilder(uiActivity).resetPasswordToken(token).phase(SignInPhase.RESET_PASSWORD).intent();
        if (uiActivity.getClass() == EntryActivity.class || uiActivity.getClass() == DiscoverCategoryActivity.class) {
            DeepLinkHandler.startWithFeedActivityOnBackStack(uiActivity, intent);
            uiActivity.finish();
        } else {
            uiActivity.startActivity(intent);
        }
    }

    /**
     * Builds one Filter from ages, dates and filter_options, applying each only when present, and
     * opens the feed on the tab for category. Example: category Free with ages 12 opens tab 3 with
     * age flag 1 toggled. The feed starts directly from any host, and only an EntryActivity host
     * finishes. No back stack is built, because the feed is the screen the other routes place
     * underneath.
     */
    private static void processFeedDeeplink(DeeplinkParams deeplinkParams, Activity hostActivity, DeeplinkAlert alert) {
        final Filter filter = new Filter();
        final String query = (deeplinkParams.optString("search", null) != null) ? deeplinkParams.optString("search", null) : null;
        // A missing category keeps tab index 0, and categoryTabIndex also maps unknown names to 0.
        final int initialCategoryTab = (deeplinkParams.optString("category", null) != null) ? DeepLinkHandler.categoryTabIndex(deeplinkParams.optString("category", null)) : 0;

        if (deeplinkParams.optString("ages", null) != null) {
            DeepLinkHandler.parseFilterAges(filter, deeplinkParams.optString("ages", null));
        }

        if (deeplinkParams.optString("dates", null) != null) {
            DeepLinkHandler.parseFilterDates(filter, deeplinkParams.optString("dates", null));
        }

        if (deeplinkParams.optString("filter_options", null) != null) {
            DeepLinkHandler.parseFilterFlags(filter, deeplinkParams.optString("filter_options", null));
        }

        new FeedActivity.ScreenBuilder(hostActivity).tab(initialCategoryTab).query(query).filter(filter).branchAlert(alert).start();

        if (hostActivity.getClass() == EntryActivity.class) {
            hostActivity.finish();
        }
    }

    /**
     * Maps category to a StoreCategory, and keeps ALL for Store, a missing value or any other
     * name. search becomes the store query. Example: category Products with search mats opens the
     * store on PRODUCTS with query mats, with category switching allowed.
     */
    private static void processStoreDeeplink(DeeplinkParams deeplinkParams, Activity hostActivity) {
        String query = null;
        StoreCategory category = StoreCategory.ALL;

        if (deeplinkParams.optString("search", null) != null) {
            query = deeplinkParams.optString("search", null);
        }

        if (deeplinkParams.optString("category", null) != null) {
            switch (deeplinkParams.optString("category", null)) {
                case "Class packs":
                    category = StoreCategory.CLASS_PACKS;
                    break;
                case "Memberships":
                    category = StoreCategory.MEMBERSHIPS;
                    break;
                case "Products":
                    category = StoreCategory.PRODUCTS;
                    break;
                default:
                    break;
            }
        }

        Intent storeIntent = new StoreActivity.ScreenBuilder(hostActivity)
                .category(category)
                .query(query)
                .allowCategorySelection(true)
                .intent();

        // isPreFeedActivity adds DiscoverDateActivity to the entry and category screens, so a
        // store link from any of the three opens above a new feed and finishes the host. An
        // existing StoreActivity host is finished, so the new store replaces it.
        if (DeepLinkHandler.isPreFeedActivity(hostActivity)) {
            DeepLinkHandler.startWithFeedActivityOnBackStack(hostActivity, storeIntent);
            hostActivity.finish();
        } else {
            if (hostActivity.getClass() == StoreActivity.class) {
                hostActivity.finish();
            }
            hostActivity.startActivity(storeIntent);
        }
    }

    /**
     * Exact class match on the three screens that come before the feed.
     */
    private static boolean isPreFeedActivity(Activity hostActivity) {
        return hostActivity.getClass() == EntryActivity.class || hostActivity.getClass() == DiscoverCategoryActivity.class || hostActivity.getClass() == DiscoverDateActivity.class;
    }

    /**
     * A search param makes a feed link unless the category is a store category, in which case the
     * link falls to the store route. Without search, any one of ages, dates or filter_options is
     * enough, and category alone counts only for the six feed names. Example: search with category
     * Memberships is not a feed link, but ages with category Store is.
     */
    private static boolean isFeedDeeplink(DeeplinkParams deeplinkParams) {
        if (deeplinkParams.optString("search", null) != null) {
            return !DeepLinkHandler.isStoreDeeplink(deeplinkParams);
        } else if (deeplinkParams.optString("ages", null) != null) {
            return true;
        } else if (deeplinkParams.optString("dates", null) != null) {
            return true;
        } else if (deeplinkParams.optString("filter_options", null) != null) {
            return true;
        } else if (deeplinkParams.optString("category", null) != null) {
            switch (deeplinkParams.optString("category", null)) {
                case "Day passes":
                case "Series":
                case "Date nights":
                case "Drop ins":
                case "Free":
                case "Camps":
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Recognises the four store category names. Any other category, or a missing one, is not a
     * store link.
     */
    private static boolean isStoreDeeplink(DeeplinkParams deeplinkParams) {
        if (deeplinkParams.optString("category", null) != null) {
            switch (deeplinkParams.optString("category", null)) {
                case "Class packs":
                case "Memberships":
                case "Products":
                case "Store":
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Here and in the other id checks, -1 marks an absent id, so a param whose value is -1 is
     * treated as missing. activity_id is tested before series_id.
     */
    private static boolean isListingDeeplink(DeeplinkParams deeplinkParams) {
        if (deeplinkParams.optLong("activity_id", -1) != -1) {
            return true;
        } else if (deeplinkParams.optLong("series_id", -1) != -1) {
            return true;
        }
        return false;
    }

    private static boolean isOrganizationDeeplink(DeeplinkParams deeplinkParams) {
        return deeplinkParams.optLong("organization_id", -1) != -1;
    }

    /**
     * The id is read twice, once to test it against -1 and once to keep it. When called from
     * processBranchDeepLink, isOrganizationDeeplink has already ensured the id is present, so the
     * null branch is not reached.
     */
    private static void processOrganizationDeeplink(DeeplinkParams deeplinkParams, Activity hostActivity, DeeplinkAlert alert) {
        Long organizationId = null;
        if (deeplinkParams.optLong("organization_id", -1) != -1) {
            organizationId = deeplinkParams.optLong("organization_id", -1);
        }

        if (organizationId != null) {
            DeepLinkHandler.startOrganizationActivityWithFeedActivityOnBackstack(organizationId, hostActivity, alert);
        }
    }

    private static boolean isInstructorDeeplink(DeeplinkParams deeplinkParams) {
        return deeplinkParams.optLong("instructor_id", -1) != -1;
    }

    /**
     * Same shape as processOrganizationDeeplink, ending at the instructor listing.
     */
    private static void processInstructorDeeplink(DeeplinkParams deeplinkParams, Activity hostActivity, DeeplinkAlert alert) {
        Long instructorId = null;
        if (deeplinkParams.optLong("instructor_id", -1) != -1) {
            instructorId = deeplinkParams.optLong("instructor_id", -1);
        }

        if (instructorId != null) {
            DeepLinkHandler.startInstructorActivityWithFeedActivityOnBackstack(instructorId, hostActivity, alert);
        }
    }

    private static boolean isLocationDeeplink(DeeplinkParams deeplinkParams) {
        return deeplinkParams.optLong("location_id", -1) != -1;
    }

    /**
     * location_id links end at the venue listing, following the same shape as the organization
     * route.
     */
    private static void processLocationDeeplink(DeeplinkParams deeplinkParams, Activity hostActivity, DeeplinkAlert alert) {
        Long locationId = null;
        if (deeplinkParams.optLong("location_id", -1) != -1) {
            locationId = deeplinkParams.optLong("location_id", -1);
        }

        if (locationId != null) {
            DeepLinkHandler.startVenueActivityWithFeedActivityOnBackstack(locationId, hostActivity, alert);
        }
    }

    /**
     * Presence test only; the photos value is never passed on.
     */
    private static boolean isPhotosDeeplink(DeeplinkParams deeplinkParams) {
        return StringUtils.notEmpty(deeplinkParams.optString("photos", null));
    }

    /**
     * Only the presence of gift_card_uuid is tested. processGiftCardDeepLink does not read the
     * uuid itself.
     */
    private static boolean isGiftCardDeeplink(DeeplinkParams deeplinkParams) {
        return StringUtils.notEmpty(deeplinkParams.optString("gift_card_uuid", null));
    }

    /**
     * With a reset_password_token, the message is built with true and a dialog offers account
     * creation. Without one, it is built with false and only an OK alert appears. amount_integer
     * defaults to 0 and is narrowed from long to int.
     */
    private static void processGiftCardDeepLink(DeeplinkParams deeplinkParams, final Activity uiActivity) {
        final String resetPasswordToken = deeplinkParams.optString("reset_password_token", null);
        final String email = deeplinkParams.optString("email", null);
        final String senderName = deeplinkParams.optString("sender_name", null);
        final String recipientName = deeplinkParams.optString("recipient_name", null);
        final int amountIntegerCents = (int) deeplinkParams.optLong("amount_integer", 0);
        final String providerName = deeplinkParams.optString("provider_name", null);

        if (StringUtils.notEmpty(resetPasswordToken)) {
            String message = FormattingUtils.giftCardAlertMessage(senderName, amountIntegerCents, providerName, true);

            AlertDialog.Builder builder = new AlertDialog.Builder(uiActivity, R.style.AlertDialogStyle);
            builder.setMessage(message);
            // The sign-in screen opens only when the button is tapped. It is prefilled with the
            // email, the recipient name as first name and the token, in the CREATE_ACCOUNT phase.
            builder.setPositiveButton(R.string.lets_do_it, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    new SignInActivity.ScreenBuilder(uiActivity)
                            .email(email)
                            .firstName(recipientName)
                            .resetPasswordToken(resetPasswordToken)
                            .phase(SignInPhase.CREATE_ACCOUNT)
                            .start();
                }
            });
            builder.show();
        } else {
            String message = FormattingUtils.giftCardAlertMessage(senderName, amountIntegerCents, providerName, false);
            AlertUtils.showOkAlert(uiActivity, message, StringUtils.get(R.string.right_on));
        }
    }

    /**
     * Each id check of this kind tests a single param against the -1 sentinel.
     */
    private static boolean isEventPackageDeeplink(DeeplinkParams deeplinkParams) {
        return deeplinkParams.optLong("event_package_id", -1) != -1;
    }

    /**
     * Same shape as the organization route, ending in the always-finish pack route.
     */
    private static void processEventPackageDeepLink(DeeplinkParams deeplinkParams, Activity hostActivity) {
        Long eventPackageId = null;
        if (deeplinkParams.optLong("event_package_id", -1) != -1) {
            eventPackageId = deeplinkParams.optLong("event_package_id", -1);
        }

        if (eventPackageId != null) {
            DeepLinkHandler.startEventPackageActivityWithFeedActivityOnBackstack(eventPackageId, hostActivity);
        }
    }

    private static boolean isMembershipDeeplink(DeeplinkParams deeplinkParams) {
        return deeplinkParams.optLong("membership_id", -1) != -1;
    }

    private static boolean isProductDeeplink(DeeplinkParams deeplinkParams) {
        return deeplinkParams.optLong("product_id", -1) != -1;
    }

    /**
     * Membership and product follow the pack shape, each ending in its always-finish route.
     */
    private static void processMembershipDeepLink(DeeplinkParams deeplinkParams, Activity hostActivity) {
        Long membershipId = null;
        if (deeplinkParams.optLong("membership_id", -1) != -1) {
            membershipId = deeplinkParams.optLong("membership_id", -1);
        }

        if (membershipId != null) {
            DeepLinkHandler.startMembershipActivityWithFeedActivityOnBackstack(membershipId, hostActivity);
        }
    }

    private static void processProductDeepLink(DeeplinkParams deeplinkParams, Activity hostActivity) {
        Long productId = null;
        if (deeplinkParams.optLong("product_id", -1) != -1) {
            productId = deeplinkParams.optLong("product_id", -1);
        }

        if (productId != null) {
            DeepLinkHandler.startProductActivityWithFeedActivityOnBackstack(productId, hostActivity);
        }
    }

    /**
     * activity_id wins over series_id when both are present. The id goes into a DummyActivity or a
     * DummySeries, so the listing gets an Event of the matching type. waitlist_token is optional
     * and null when absent.
     */
    private static void processListingDeeplink(DeeplinkParams deeplinkParams, Activity hostActivity, DeeplinkAlert alert) {
        Event event = null;

        if (deeplinkParams.optLong("activity_id", -1) != -1) {
            Long activityId = deeplinkParams.optLong("activity_id", -1);
            event = new DummyActivity();
            event.setId(activityId);
        } else if (deeplinkParams.optLong("series_id", -1) != -1) {
            Long seriesId = deeplinkParams.optLong("series_id", -1);
            event = new DummySeries();
            event.setId(seriesId);
        }

        String waitlistToken = deeplinkParams.optString("waitlist_token", null);
        if (event != null) {
            DeepLinkHandler.startEventListingActivityWithFeedActivityOnBackstack(event, waitlistToken, hostActivity, alert);
        }
    }

    /**
     * Maps the six feed category names to tab positions. Unknown names give 0, and no name yields
     * 1. Example: Free gives 3, and Day passes gives 7.
     */
    private static int categoryTabIndex(String category) {
        switch (category) {
            case "Camps":
                return 5;
            case "Drop ins":
                return 2;
            case "Free":
                return 3;
            case "Date nights":
                return 4;
            case "Series":
                return 6;
            case "Day passes":
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Each entry must read year-month-day with numeric parts. The month is lowered by one to match
     * the zero-based Calendar.MONTH used for today's SimpleDate, so month 03 becomes 2. Empty
     * entries are skipped, and dates before today are dropped while today itself is kept. A
     * malformed entry throws out of the loop, so setDates is never reached, no dates apply, and
     * the failure is recorded.
     */
    private static void parseFilterDates(Filter filter, String rawDateStrings) {
        try {
            String[] parsedDates = StringUtils.handleBranchArray(rawDateStrings);
            Calendar cal = Calendar.getInstance();
            int daynum = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);
            SimpleDate currentDate = new SimpleDate(year, month, daynum);
            ArrayList<SimpleDate> filterDates = new ArrayList<SimpleDate>();
            for (String rawDate : parsedDates) {
                if (!StringUtils.empty(rawDate)) {
                    int filterYear = Integer.parseInt(rawDate.split("-")[0]);
                    int filterMonth = Integer.parseInt(rawDate.split("-")[1]) - 1;
                    int filterDay = Integer.parseInt(rawDate.split("-")[2]);
                    SimpleDate filterDate = new SimpleDate(filterYear, filterMonth, filterDay);
                    if (!filterDate.isBefore(currentDate)) {
                        filterDates.add(filterDate);
                    }
                }
            }

            // Receives only dates from today onward, or an empty list when every parsed date was
            // past.
            filter.setDates(filterDates);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Could not parse " + rawDateStrings, ex));
        }
    }

    /**
     * Matches keywords anywhere in the raw string, so separators and order do not matter, and each
     * keyword toggles its flag at most once per call. Example: a value containing drop_off and
     * indoor toggles DROP_OFF and INDOOR. outdoor does not contain indoor, so the two never
     * trigger each other.
     */
    private static void parseFilterFlags(Filter filter, String rawDateStrings) {
        try {
            if (rawDateStrings.contains("drop_off")) {
                filter.toggleActivityTypeFlag(Filter.ActivityType.DROP_OFF);
            }

            if (rawDateStrings.contains("offers_discount")) {
                filter.toggleActivityTypeFlag(Filter.ActivityType.DISCOUNT);
            }

            if (rawDateStrings.contains("indoor")) {
                filter.toggleActivityTypeFlag(Filter.ActivityType.INDOOR);
            }

            if (rawDateStrings.contains("outdoor")) {
                filter.toggleActivityTypeFlag(Filter.ActivityType.OUTDOOR);
            }

            if (rawDateStrings.contains("grown_ups")) {
                filter.toggleActivityTypeFlag(Filter.ActivityType.FOR_GROWNUPS);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Could not parse " + rawDateStrings, ex));
        }
    }

    /**
     * Only the exact values listed map to age flag indices 0 to 16, and other numbers are ignored.
     * A repeated value toggles its flag twice and so undoes itself: two entries of 12 leave flag 1
     * as it started. A non-numeric entry stops the loop, but unlike parseFilterDates, flags
     * toggled before it stay applied.
     */
    private static void parseFilterAges(Filter filter, String rawNumberStrings) {
        try {
            String[] parsedNumbers = StringUtils.handleBranchArray(rawNumberStrings);
            for (String rawNumber : parsedNumbers) {
                if (!StringUtils.empty(rawNumber)) {
                    switch (Integer.parseInt(rawNumber)) {
                        case (6):
                            filter.toggleAgeFlag(0);
                            break;
                        case (12):
                            filter.toggleAgeFlag(1);
                            break;
                        case (18):
                            filter.toggleAgeFlag(2);
                            break;
                        case (23):
                            filter.toggleAgeFlag(3);
                            break;
                        case (24):
                            filter.toggleAgeFlag(4);
                            break;
                        case (36):
                            filter.toggleAgeFlag(5);
                            break;
                        case (48):
                            filter.toggleAgeFlag(6);
                            break;
                        case (60):
                            filter.toggleAgeFlag(7);
                            break;
                        case (72):
                            filter.toggleAgeFlag(8);
                            break;
                        case (84):
                            filter.toggleAgeFlag(9);
                            break;
                        case (96):
                            filter.toggleAgeFlag(10);
                            break;
                        case (108):
                            filter.toggleAgeFlag(11);
                            break;
                        case (120):
                            filter.toggleAgeFlag(12);
                            break;
                        case (132):
                            filter.toggleAgeFlag(13);
                            break;
                        case (144):
                            filter.toggleAgeFlag(14);
                            break;
                        case (156):
                            filter.toggleAgeFlag(15);
                            break;
                        case (168):
                            filter.toggleAgeFlag(16);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Could not parse " + rawNumberStrings, ex));
        }
    }

    /**
     * Same host rules as the event listing route. The Instructor carries only its id.
     */
    private static void startInstructorActivityWithFeedActivityOnBackstack(Long instructorId, final Activity uiActivity, DeeplinkAlert alert) {
        Instructor instructor = new Instructor();
        instructor.setId(instructorId);
        Intent intent = new InstructorListingActivity.ScreenBuilder(uiActivity, instructor).branchAlert(alert).intent();
        if (uiActivity.getClass() == EntryActivity.class || uiActivity.getClass() == DiscoverCategoryActivity.class) {
            DeepLinkHandler.startWithFeedActivityOnBackStack(uiActivity, intent);
            uiActivity.finish();
        } else {
            if (uiActivity.getClass() == EventListingActivity.class) {
                //finish the existing listing activity instead of stacking the new screen on it
                uiActivity.finish();
            }
            uiActivity.startActivity(intent);
        }
    }

    /**
     * Builds a two-screen task stack, with FeedActivity at the bottom and the target on top, and
     * launches it by sending a PendingIntent, so Back from the target lands in the feed. A
     * cancelled PendingIntent is recorded and nothing opens. Callers finish the host themselves
     * after this returns.
     */
    private static void startWithFeedActivityOnBackStack(Activity hostActivity, Intent intent) {
        try {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(hostActivity);
            Intent feedIntent = new Intent(hostActivity, FeedActivity.class);
            taskStackBuilder.addNextIntent(feedIntent);
            taskStackBuilder.addNextIntent(intent);
            taskStackBuilder.getPendingIntent(0, 0).send();
        } catch (PendingIntent.CanceledException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Same host rules as the event listing route. The Venue carries only the location id.
     */
    private static void startVenueActivityWithFeedActivityOnBackstack(Long venueId, final Activity uiActivity, DeeplinkAlert alert) {
        Venue venue = new Venue();
        venue.setId(venueId);
        Intent intent = new VenueListingActivity.ScreenBuilder(uiActivity, venue).branchAlert(alert).intent();
        if (uiActivity.getClass() == EntryActivity.class || uiActivity.getClass() == DiscoverCategoryActivity.class) {
            DeepLinkHandler.startWithFeedActivityOnBackStack(uiActivity, intent);
            uiActivity.finish();
        } else {
            if (uiActivity.getClass() == EventListingActivity.class) {
                //finish the existing listing activity instead of stacking the new screen on it
                uiActivity.finish();
            }
            uiActivity.startActivity(intent);
        }
    }

    /**
     * These three routes ignore the host's type. The feed stack is always built and the host
     * always finished, even when the host is a listing or store screen.
     */
    private static void startEventPackageActivityWithFeedActivityOnBackstack(final Long packId, final Activity uiActivity) {
        EventPackage eventPackage = new EventPackage();
        eventPackage.setId(packId);
        DeepLinkHandler.startWithFeedActivityOnBackStack(uiActivity, new EventPackageListingActivity.ScreenBuilder(uiActivity, eventPackage).intent());
        uiActivity.finish();
    }

    private static void startMembershipActivityWithFeedActivityOnBackstack(final Long membershipId, final Activity uiActivity) {
        Membership membership = new Membership();
        membership.setId(membershipId);
        DeepLinkHandler.startWithFeedActivityOnBackStack(uiActivity, new MembershipListingActivity.ScreenBuilder(uiActivity, membership).intent());
        uiActivity.finish();
    }

    private static void startProductActivityWithFeedActivityOnBackstack(final Long productId, final Activity uiActivity) {
        Product product = new Product();
        product.setId(productId);
        DeepLinkHandler.startWithFeedActivityOnBackStack(uiActivity, new ProductListingActivity.ScreenBuilder(uiActivity, product).intent());
        uiActivity.finish();
    }

    /**
     * Host rules match the reset-password route. Only the entry and category screens are replaced,
     * and any other host, listing screens included, stays beneath the photos screen.
     */
    private static void startPhotosActivityWithFeedActivityOnBackstack(Activity uiActivity, DeeplinkAlert alert) {
        Intent intent = new UserPhotosActivity.ScreenBuilder(uiActivity).branchAlert(alert).intent();
        if (uiActivity.getClass() == EntryActivity.class || uiActivity.getClass() == DiscoverCategoryActivity.class) {
            DeepLinkHandler.startWithFeedActivityOnBackStack(uiActivity, intent);
            uiActivity.finish();
        } else {
            uiActivity.startActivity(intent);
        }
    }

    /**
     * Appends ?format=image to the full link and shows it as the only photo, starting at index 0.
     */
    private static void startPhotoActivityWithFeedActivityOnBackstack(Activity uiActivity, String photoUrl) {
        photoUrl = photoUrl + "?format=image";
        ArrayList<String> photoUrls = new ArrayList<>();
        photoUrls.add(photoUrl);
        Intent intent = new PhotosActivity.ScreenBuilder(uiActivity, photoUrls, 0).intent();
        if (uiActivity.getClass() == EntryActivity.class || uiActivity.getClass() == DiscoverCategoryActivity.class) {
            DeepLinkHandler.startWithFeedActivityOnBackStack(uiActivity, intent);
            uiActivity.finish();
        } else {
            // Outside the entry screens, a second builder with the same arguments starts the
            // screen directly.
            new PhotosActivity.ScreenBuilder(uiActivity, photoUrls, 0).start();
        }
    }

    /**
     * campaign takes priority, and gc is the fallback when campaign is empty. Missing keys read as
     * empty strings through optString. The first group is always written through
     * setSuperPropertiesOnce. Any exception is recorded instead of interrupting the Branch
     * handling.
     */
    private static void processBranchAdParams(JSONObject referringParams) {
        try {
            String gc = StringUtils.notEmpty(referringParams.optString("campaign")) ? referringParams.optString("campaign") : referringParams.optString("gc");
            MixpanelUtils.create()
                    .put("Network", referringParams.optString("network"))
                    .put("Campaign", gc)
                    .put("Adset", referringParams.optString("adset"))
                    .put("Ad", referringParams.optString("ad"))
                    .setSuperPropertiesOnce();

            // The Last group is written only when at least one value is non-empty, so a link
            // without ad params writes no blank Last values.
            if (StringUtils.notEmpty(referringParams.optString("network")) ||
                    StringUtils.notEmpty(gc) ||
                    StringUtils.notEmpty(referringParams.optString("adset")) ||
                    StringUtils.notEmpty(referringParams.optString("ad"))) {
                MixpanelUtils.create()
                        .put("Last network", referringParams.optString("network"))
                        .put("Last campaign", gc)
                        .put("Last adset", referringParams.optString("adset"))
                        .put("Last ad", referringParams.optString("ad"))
                        .setSuperProperties();
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * A missing provider_id reads as an empty string, and nothing is stored.
     */
    private static void processBranchProviderIdParam(JSONObject referringParams) {
        final String providerId = referringParams.optString("provider_id");
        if (StringUtils.notEmpty(providerId)) {
            // store the provider id in local prefs
            PrefsUtils.setString(Key.BRANCH_PROVIDER_ID, providerId);
        }
    }

    /**
     * Acts only in the first session. It stores the sharer id, the sharer device identifier and
     * ~channel, each independently when present, and returns an alert only when sharer_id is
     * present. Example: a first-session link with only sharer_device_identifier stores it and
     * returns null. Any later session returns null without storing anything.
     */
    private static DeeplinkAlert processShareForCreditPromotion(JSONObject referringParams) {
        if (referringParams.optBoolean("+is_first_session")) {
            Long sharerId = referringParams.optLong("sharer_id", -1);
            if (sharerId != -1) {
                PrefsUtils.setLong(Key.BRANCH_SHARER_ID, sharerId);
            }

            String sharerDeviceIdentifier = referringParams.optString("sharer_device_identifier", null);
            if (StringUtils.notEmpty(sharerDeviceIdentifier)) {
                PrefsUtils.setString(Key.BRANCH_SHARER_DEVICE_IDENTIFIER, sharerDeviceIdentifier);
            }

            String referrer = referringParams.optString("~channel", null);
            if (StringUtils.notEmpty(referrer)) {
                PrefsUtils.setString(Key.BRANCH_INITIAL_SHARE_SOURCE_CHANNEL, referrer);
            }

            if (sharerId != -1) {
                // sharer_name reads as an empty string when missing.
                String message = FormattingUtils.shareCreditMessage(referringParams.optString("sharer_name"));
                return new ExploreApp.ShareForCreditDeeplinkAlert(message);
            }
        }

        return null;
    }

    /**
     * Does nothing without a promo param. When a user is present, the code is redeemed at once and
     * no alert is returned. Otherwise a non-empty code is saved under BRANCH_PROMO and an alert is
     * built, with amount defaulting to -1 and percent, provider and eligible_types to null. An
     * empty code with no user returns null.
     */
    public static DeeplinkAlert processAutoredeemPromotion(DeeplinkParams deeplinkParams) {
        if (deeplinkParams.optString("promo", null) != null) {
            final String promoCode = deeplinkParams.optString("promo", null);
            if (UserLocalData.isUserPresent()) {
                GaloreAPI.execute(new RedeemPromoCodeRequest(promoCode, null, null));
            } else {
                final int amountIntegerCents = (int) deeplinkParams.optLong("amount", -1);
                final String percent = deeplinkParams.optString("percent", null);
                final String providerName = deeplinkParams.optString("provider", null);
                final String eligibleTypes = deeplinkParams.optString("eligible_types", null);

                if (StringUtils.notEmpty(promoCode)) {
                    PrefsUtils.setString(Key.BRANCH_PROMO, promoCode);

                    String autoredeemPromoMessage = FormattingUtils.autoredeemPromoMessage(StringUtils.get(R.string.heyo_you_just_got), amountIntegerCents, percent, providerName, eligibleTypes);
                    String logInNow = StringUtils.get(R.string.you_ll_have_to_log_in_to_redeem);
                    // The promo text and the log-in notice are joined with a blank line between
                    // them.
                    String message = StringUtils.concatenate("\n\n", autoredeemPromoMessage, logInNow);
                    return new ExploreApp.AutoredeemPromoDeeplinkAlert(message);
                }
            }
        }
        return null;
    }

    /**
     * Adapts a Bundle to DeeplinkParams, so the public routing methods can run on Bundle data as
     * well as Branch JSON.
     */
    public static class BundleDeeplinkParams implements DeeplinkParams {
        Bundle bundle;

        public BundleDeeplinkParams(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public String optString(String name, String fallback) {
            return bundle.getString(name, fallback);
        }

        /**
         * A long stored under the name is returned as is, and otherwise the value is read as a
         * string and parsed. Example: activity_id stored as the string 123 gives 123. A missing or
         * empty string, or a stored long equal to fallback, gives fallback. A non-numeric string
         * is recorded and gives fallback.
         */
        @Override
        public long optLong(String name, long fallback) {
            long val = bundle.getLong(name, fallback);
            if (val != fallback) {
                return val;
            }

            // the value may also be stored as a string
            String raw = bundle.getString(name);
            if (StringUtils.empty(raw)) {
                return fallback;
            }
            try {
                return Long.valueOf(Long.parseLong(raw));
            } catch(Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return fallback;
            }
        }
    }

    /**
     * Adapts the Branch JSONObject, returning the fallback when the name is missing.
     */
    public static class JsonObjectDeeplinkParams implements DeeplinkParams {
        JSONObject jsonObject;

        public JsonObjectDeeplinkParams(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
        }

        @Override
        public String optString(String name, String fallback) {
            return jsonObject.optString(name, fallback);
        }

        @Override
        public long optLong(String name, long fallback) {
            return jsonObject.optLong(name, fallback);
        }
    }

    /**
     * The routing code reads params only through these two lookups, each with an explicit
     * fallback, so either adapter can feed processBranchDeepLink and processAutoredeemPromotion.
     */
    public interface DeeplinkParams {
        String optString(String name, String fallback);
        long optLong(String name, long fallback);
    }
}
