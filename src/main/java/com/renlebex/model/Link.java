package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A titled web link, e.g. an event's website or an instructor's social profile (title is then
 * the network's name, e.g. "instagram").
 */
public class Link implements Serializable {

    @SerializedName("title")
    String title;
    @SerializedName("url")
    String url;

    public Link() {
    }

    public Link(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
