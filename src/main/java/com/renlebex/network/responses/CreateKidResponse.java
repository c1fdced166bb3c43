package com.renlebex.network.responses;

import com.renlebex.model.Kid;
import com.renlebex.network.ApiResponse;

/**
 * The kid the server created, with its id: {"kid": {...}}.
 */
public class CreateKidResponse extends ApiResponse {
    Kid kid;

    public Kid getKid() {
        return kid;
    }
}
