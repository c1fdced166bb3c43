package com.renlebex.network.responses;

import com.renlebex.model.User;
import com.renlebex.network.ApiResponse;

/**
 * The user after a new avatar was uploaded: {"user": {...}} with the new avatar urls.
 */
public class ProfilePhotoUploadResponse extends ApiResponse {
    User user;

    public User getUser() {
        return user;
    }
}
