/*
 * Holds one user id, set once in the constructor; a null id is stored as given.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

/**
 * Removes the user's profile photo, DELETE /v1/users/destroy_avatar.
 */
public class RemoveCurrentAvatarRequest extends ApiRequest {

    private Long userId;

    public RemoveCurrentAvatarRequest(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }
}
