/*
 * Empty ApiRequest subtype that carries no fields of its own.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

public class AdvertisingIdRequest extends ApiRequest {

    public AdvertisingIdRequest() {
    }
}
