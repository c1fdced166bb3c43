package com.renlebex.network.responses;

import com.renlebex.model.Kid;
import com.renlebex.network.ApiResponse;

/**
 * The kid as the server holds it after the update: {"kid": {...}}.
 */
public class UpdateKidResponse extends ApiResponse {
    Kid kid;

    public Kid getKid() {
        return kid;
    }
}
