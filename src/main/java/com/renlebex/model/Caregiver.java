package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A grown-up who may drop off or pick up the user's kids. The user is listed among their own
 * caregivers; that entry carries the user as user.
 */
public class Caregiver extends GaloreObject {

    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("email")
    String email;
    @SerializedName("phone")
    String phone;
    @SerializedName("user")
    User user;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** First and last name joined by a space; null when both are empty. */
    public String getName() {
        String name = Venue.join(" ", firstName, lastName);
        return name.isEmpty() ? null : name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** The user this caregiver entry stands for, when it is the user themself; else null. */
    public User getUserAsCaregiver() {
        return user;
    }
}
