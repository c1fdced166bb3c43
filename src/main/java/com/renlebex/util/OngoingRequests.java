package com.renlebex.util;

import com.renlebex.network.ApiRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The requests a screen has sent and still waits for. Kept across recreation (Serializable), so
 * that a response or an error that arrives later is matched to the request that caused it.
 * Requests are matched with equals.
 */
public class OngoingRequests implements Serializable {
    private final ArrayList<ApiRequest> mRequests = new ArrayList<>();

    public void add(ApiRequest request) {
        if (request != null) {
            mRequests.add(request);
        }
    }

    /**
     * Adds the request unless an equal one is already tracked.
     */
    public void addUnique(ApiRequest request) {
        if (request != null && !mRequests.contains(request)) {
            mRequests.add(request);
        }
    }

    public boolean isOngoing(ApiRequest request) {
        return request != null && mRequests.contains(request);
    }

    /**
     * True when a request of one of the classes is tracked.
     */
    @SafeVarargs
    public final boolean isOngoing(Class<? extends ApiRequest>... requestClasses) {
        for (ApiRequest request : mRequests) {
            for (Class<? extends ApiRequest> requestClass : requestClasses) {
                if (requestClass.isInstance(request)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes every tracked request equal to this one.
     */
    public void remove(ApiRequest request) {
        while (mRequests.remove(request)) {
            // keep removing duplicates added through add()
        }
    }

    /**
     * The tracked requests, oldest first. The list is a copy.
     */
    public List<ApiRequest> getRequests() {
        return new ArrayList<>(mRequests);
    }
}
