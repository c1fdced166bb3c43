/*
 * Exposes a single phone value through its getter; no setter exists here.
 */
package com.renlebex.network.responses;

import com.renlebex.network.ApiResponse;

public class ConfirmCodeResponse extends ApiResponse {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
