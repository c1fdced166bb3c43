/*
 * ApiRequest subtype with no fields; its constructor does nothing.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

public class BranchGaloreRequest extends ApiRequest {

    public BranchGaloreRequest() {
    }
}
