// Stand-in for Branch's ContentMetadata (io.branch.sdk.android:library): Branch's link service
// can't be reached from here. The custom key/value data a link carries to the app that opens it.
package io.branch.referral.util;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ContentMetadata {

    private final LinkedHashMap<String, String> mCustomMetadata = new LinkedHashMap<>();

    public ContentMetadata addCustomMetadata(String key, String value) {
        mCustomMetadata.put(key, value);
        return this;
    }

    public HashMap<String, String> getCustomMetadata() {
        return new LinkedHashMap<>(mCustomMetadata);
    }
}
