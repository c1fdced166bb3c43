// Stand-in for the Facebook SDK's GraphResponse: the Graph API can't be reached from here.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject mJSONObject;
    private final String mError;

    GraphResponse(JSONObject jsonObject, String error) {
        mJSONObject = jsonObject;
        mError = error;
    }

    /** The returned object, or null when the request failed. */
    public JSONObject getJSONObject() {
        return mJSONObject;
    }

    @Override
    public String toString() {
        return "{Response: " + (mError != null ? "error: " + mError : "responseObject: " + mJSONObject) + "}";
    }
}
