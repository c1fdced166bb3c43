package com.renlebex.network.requests;

import com.renlebex.model.Kid;

/**
 * DELETE /v1/kids/{kid id}; the kid is kept so the screens know which row to drop.
 */
public class RemoveKidRequest extends KidApiRequest {

    public RemoveKidRequest(Kid kid, Long userId) {
        super(kid, userId);
    }
}
