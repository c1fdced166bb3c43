/*
 * Request body carrying one confirmation token, which Gson serializes under the key
 * confirmation_token.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class ConfirmCodeRequest extends ApiRequest {

	@SerializedName("confirmation_token")
	private String confirmationToken;

	public ConfirmCodeRequest(String confirmationToken) {
		this.confirmationToken = confirmationToken;
	}
}
