package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A label on an event, e.g. "Art".
 */
public class Tag extends GaloreObject {

    @SerializedName("title")
    String title;

    public String getTitle() {
        return title;
    }
}
