// Stand-in for Branch's BranchUniversalObject (io.branch.sdk.android:library): Branch's link
// service can't be reached from here, so a short link is made on the device, with no network: on
// Branch.LINK_DOMAIN, a path made from a hash of the parameters (the same object and properties
// give the same link) and, as query parameters, the object's parameters: its custom metadata,
// "$canonical_identifier", "$og_title", "$og_description", "$og_image_url", then the
// LinkProperties' "~feature" (only those set).
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class BranchUniversalObject {

    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private String mCanonicalIdentifier;
    private String mTitle;
    private String mDescription;
    private String mImageUrl;
    private ContentMetadata mMetadata = new ContentMetadata();

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        mCanonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        mTitle = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        mDescription = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        mMetadata = metadata == null ? new ContentMetadata() : metadata;
        return this;
    }

    /** The short link, made at once. */
    private String shortUrl(LinkProperties linkProperties) {
        Map<String, String> params = new LinkedHashMap<>(mMetadata.getCustomMetadata());
        putIfSet(params, "$canonical_identifier", mCanonicalIdentifier);
        putIfSet(params, "$og_title", mTitle);
        putIfSet(params, "$og_description", mDescription);
        putIfSet(params, "$og_image_url", mImageUrl);
        if (linkProperties != null) {
            putIfSet(params, "~feature", linkProperties.getFeature());
        }
        Uri.Builder query = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        String encodedQuery = query.build().getEncodedQuery();
        Uri.Builder link = new Uri.Builder().scheme("https").authority(Branch.LINK_DOMAIN)
                .appendPath(alias(encodedQuery == null ? "" : encodedQuery));
        if (encodedQuery != null) link.encodedQuery(encodedQuery);
        return link.build().toString();
    }

    /** The short link, handed to the listener on the main thread as the real (networked) call does. */
    public void generateShortUrl(Context context, LinkProperties linkProperties, final Branch.BranchLinkCreateListener callback) {
        final String url = shortUrl(linkProperties);
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLinkCreate(url, null);
            }
        });
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (key != null && value != null && !value.isEmpty()) params.put(key, value);
    }

    /** Eleven base-62 characters from a hash of the query. */
    private static String alias(String query) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(query.getBytes(StandardCharsets.UTF_8));
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 11; i++) text.append(ALPHABET.charAt((hash[i] & 0xff) % ALPHABET.length()));
            return text.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
