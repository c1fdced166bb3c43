/*
 * Adds the stored device id to the base promo-code request. The id is read from preferences when
 * the object is created and is sent under the key device_identifer.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Event;
import com.renlebex.util.Key;
import com.renlebex.util.PrefsUtils;
import com.google.gson.annotations.SerializedName;

public class RedeemPromoCodeRequest extends BaseRedeemPromoCodeRequest {

	@SerializedName("device_identifer")
	private String deviceId = PrefsUtils.getString(Key.DEVICE_ID);

	public RedeemPromoCodeRequest(String promoCode, Event event, Long repetitionId) {
		super(promoCode, event, repetitionId);
	}
}
