/*
 * Carries an edited kid and its owner's user id to the update call through KidApiRequest.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Kid;

/**
 * PATCH /v1/kids/{kid id}: {"kid": {...}, "user_id": 12}.
 */
public class UpdateKidRequest extends KidApiRequest {

    public UpdateKidRequest(Kid kid, Long userId) {
        super(kid, userId);
    }
}
