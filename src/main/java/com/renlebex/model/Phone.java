package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A phone number with the name it is shown under ("Call {title} at {phone}").
 */
public class Phone implements Serializable {

    @SerializedName("title")
    String title;
    @SerializedName("phone")
    String phone;

    public Phone() {
    }

    public Phone(String title, String phone) {
        this.title = title;
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }
}
