package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A photo in several sizes. A user photo also names the activity or series it was taken at.
 */
public class Photo extends GaloreObject {

    @SerializedName("small_url")
    String smallUrl;
    @SerializedName("medium_url")
    String mediumUrl;
    @SerializedName("large_url")
    String largeUrl;
    @SerializedName("original_url")
    String originalUrl;
    @SerializedName("caption")
    String caption;
    @SerializedName("width")
    Integer width;
    @SerializedName("height")
    Integer height;
    @SerializedName("activity")
    LeanActivity activity;
    @SerializedName("series")
    LeanSeries series;

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    /** The url of the biggest size present: original, large, medium, then small. */
    public String getLargestPhotoUrl() {
        if (notEmpty(originalUrl)) return originalUrl;
        if (notEmpty(largeUrl)) return largeUrl;
        if (notEmpty(mediumUrl)) return mediumUrl;
        return notEmpty(smallUrl) ? smallUrl : null;
    }

    /** The url of the smallest size present: small, medium, large, then original. */
    public String getSmallestPhotoUrl() {
        if (notEmpty(smallUrl)) return smallUrl;
        if (notEmpty(mediumUrl)) return mediumUrl;
        if (notEmpty(largeUrl)) return largeUrl;
        return notEmpty(originalUrl) ? originalUrl : null;
    }

    /** The largest url of the first photo in the list that has one, or null. */
    public static String coverUrl(java.util.List<Photo> photos) {
        if (photos != null) {
            for (Photo photo : photos) {
                String url = photo != null ? photo.getLargestPhotoUrl() : null;
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    public String getCaption() {
        return caption;
    }

    /** Wider than tall; false when the size is unknown. */
    public boolean isLandscape() {
        return width != null && height != null && width > height;
    }

    /** The activity or series the photo was taken at, or null. */
    public Event getEvent() {
        return activity != null ? activity : series;
    }
}
