// Stand-in for the Facebook SDK's GraphRequest: the Graph API can't be reached from here. A /me
// request answers from the profile of the account a test set with LoginManager.setTestAccount,
// when the request carries that account's token, with the asked "fields" that the profile has;
// any other token gets an error response with no object.
package com.facebook;

import android.os.Bundle;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mAccessToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        mAccessToken = accessToken;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters == null ? new Bundle() : parameters;
    }

    public GraphResponse executeAndWait() {
        GraphResponse response;
        JSONObject profile = LoginManager.profileFor(mAccessToken);
        if (profile == null) {
            response = new GraphResponse(null, "Invalid OAuth access token.");
        } else {
            JSONObject object = new JSONObject();
            String fields = mParameters.getString("fields");
            String[] names = fields == null ? new String[] {"id", "name"} : fields.split(",");
            try {
                for (String name : names) {
                    String key = name.trim();
                    if (profile.has(key)) object.put(key, profile.get(key));
                }
            } catch (JSONException e) {
                throw new FacebookException("Could not read the profile", e);
            }
            response = new GraphResponse(object, null);
        }
        if (mCallback != null) mCallback.onCompleted(response.getJSONObject(), response);
        return response;
    }
}
