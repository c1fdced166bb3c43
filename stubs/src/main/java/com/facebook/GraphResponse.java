// Stand-in for the Facebook SDK's GraphResponse: the Graph API can't be reached from here.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final GraphRequest mRequest;
    private final JSONObject mJSONObject;
    private final String mError;

    GraphResponse(GraphRequest request, JSONObject jsonObject, String error) {
        mRequest = request;
        mJSONObject = jsonObject;
        mError = error;
    }

    public GraphRequest getRequest() {
        return mRequest;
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
