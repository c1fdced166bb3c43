package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * The business that runs events and sells packs, memberships and products.
 */
public class Provider extends GaloreObject {

    @SerializedName("name")
    String name;

    public String getName() {
        return name;
    }
}
