/*
 * Request body with a phone number, serialized by Gson under the key phone, and a zip code under
 * its own field name.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class ConfirmMobileRequest extends ApiRequest {

	@SerializedName("phone")
	private String phoneNumber;
	private String zip;

	public ConfirmMobileRequest(String phoneNumber, String zip) {
		this.phoneNumber = phoneNumber;
		this.zip = zip;
	}
}
