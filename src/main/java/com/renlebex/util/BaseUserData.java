package com.renlebex.util;

import com.renlebex.model.User;

/**
 * What the device keeps of the signed-in user (stored as JSON under Key.USER_JSON): who it is,
 * how to show them, and the token that authenticates the API calls.
 */
public class BaseUserData {
    /* package private */ Long id;
    /* package private */ String email;
    /* package private */ String firstName;
    /* package private */ String lastName;
    /* package private */ String phone;
    /* package private */ String avatar;
    /* package private */ String authenticationToken;

    public BaseUserData(User user) {
        id = user.getId();
        email = user.getEmail();
        firstName = user.getFirstName();
        lastName = user.getLastName();
        phone = user.getPhone();
        avatar = StringUtils.notEmpty(user.getAvatarSmall()) ? user.getAvatarSmall() : user.getAvatarThumb();
        authenticationToken = user.getAuthenticationToken();
    }
}
