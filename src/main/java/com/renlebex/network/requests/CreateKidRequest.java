/*
 * Only passes the kid and the user id on to the KidApiRequest constructor.
 */
package com.renlebex.network.requests;

import com.renlebex.model.Kid;

/**
 * POST /v1/kids: {"kid": {...}, "user_id": 12}.
 */
public class CreateKidRequest extends KidApiRequest {

    public CreateKidRequest(Kid kid, Long userId) {
        super(kid, userId);
    }
}
