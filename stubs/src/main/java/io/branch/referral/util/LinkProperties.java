// Stand-in for Branch's LinkProperties (io.branch.sdk.android:library): Branch's link service can't
// be reached from here. The analytics and control parameters of a short link.
package io.branch.referral.util;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class LinkProperties {

    private String mChannel;
    private String mFeature;
    private String mCampaign;
    private final LinkedHashMap<String, String> mControlParams = new LinkedHashMap<>();

    public LinkProperties setChannel(String channel) {
        mChannel = channel;
        return this;
    }

    public LinkProperties setFeature(String feature) {
        mFeature = feature;
        return this;
    }

    public LinkProperties setCampaign(String campaign) {
        mCampaign = campaign;
        return this;
    }

    /** Keys starting with "$" such as "$desktop_url" or "$fallback_url". */
    public LinkProperties addControlParameter(String key, String value) {
        mControlParams.put(key, value);
        return this;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getFeature() {
        return mFeature;
    }

    public String getCampaign() {
        return mCampaign;
    }

    public HashMap<String, String> getControlParams() {
        return new LinkedHashMap<>(mControlParams);
    }
}
