package com.renlebex.network.responses;

import com.renlebex.model.FullActivity;
import com.renlebex.network.ApiResponse;

/**
 * One activity with all its details, from GET /v1/activities/{id}: {"activity": {...}}.
 */
public class ActivityResponse extends ApiResponse {
    FullActivity activity;

    public FullActivity getActivity() {
        return activity;
    }
}
