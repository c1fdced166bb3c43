package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A school a kid attends. A school typed in by the user has a name and no id until the server
 * stores it.
 */
public class School extends GaloreObject {

    @SerializedName("name")
    String name;
    @SerializedName("address")
    String address;

    public School() {
    }

    public School(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
