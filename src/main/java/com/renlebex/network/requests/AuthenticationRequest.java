package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;
import com.renlebex.network.UserApiRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-in or sign-up (signup true), POST /v1/sessions:
 * {"user": {...}, "signup": false, "sharer_id": 1, "sharer_device_identifier": "...",
 * "recipient_device_identifier": "...", "channel": "...", "promo": "..."}. Null fields are left out.
 * The referral fields come from the Branch link the app was installed through.
 */
public class AuthenticationRequest extends UserApiRequest {

    private boolean signup;

    @SerializedName("sharer_id")
    private Long sharerId;

    @SerializedName("sharer_device_identifier")
    private String sharerDeviceIdentifier;

    @SerializedName("recipient_device_identifier")
    private String recipientDeviceIdentifier;

    private String channel;

    private String promo;

    /**
     * The Facebook sign-in this request completes; not sent.
     */
    private transient FacebookAuthenticationRequest facebookAuthenticationRequest;

    public AuthenticationRequest() {
        super(null);
    }

    public void setSignup(boolean signup) {
        this.signup = signup;
    }

    public void setSharerId(Long sharerId) {
        this.sharerId = sharerId;
    }

    public void setSharerDeviceIdentifier(String sharerDeviceIdentifier) {
        this.sharerDeviceIdentifier = sharerDeviceIdentifier;
    }

    public void setRecipientDeviceIdentifier(String recipientDeviceIdentifier) {
        this.recipientDeviceIdentifier = recipientDeviceIdentifier;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public void setFacebookAuthenticationRequest(FacebookAuthenticationRequest facebookAuthenticationRequest) {
        this.facebookAuthenticationRequest = facebookAuthenticationRequest;
    }

    /**
     * The answer to a sign-in made for a Facebook sign-in also answers that Facebook request, which
     * is the one the screen waits for.
     */
    @Override
    public boolean isSameRequest(ApiRequest other) {
        return super.isSameRequest(other)
                || (facebookAuthenticationRequest != null && facebookAuthenticationRequest.isSameRequest(other));
    }
}
