// Stand-in for Branch's LinkProperties (io.branch.sdk.android:library): Branch's link service can't
// be reached from here. The analytics parameter of a short link that the app sets: its feature.
package io.branch.referral.util;

public class LinkProperties {

    private String mFeature;

    public LinkProperties setFeature(String feature) {
        mFeature = feature;
        return this;
    }

    public String getFeature() {
        return mFeature;
    }
}
