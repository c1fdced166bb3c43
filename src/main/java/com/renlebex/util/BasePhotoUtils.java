package com.renlebex.util;

import com.renlebex.model.Photo;

public class BasePhotoUtils {

    /**
     * The address to show the photo from: the large size, else the original, medium or small one.
     * Null for a null photo or one without any address.
     */
    public static String url(Photo photo) {
        if (photo == null) {
            return null;
        }
        if (StringUtils.notEmpty(photo.getLargeUrl())) {
            return photo.getLargeUrl();
        }
        if (StringUtils.notEmpty(photo.getOriginalUrl())) {
            return photo.getOriginalUrl();
        }
        if (StringUtils.notEmpty(photo.getMediumUrl())) {
            return photo.getMediumUrl();
        }
        if (StringUtils.notEmpty(photo.getSmallUrl())) {
            return photo.getSmallUrl();
        }
        return null;
    }
}
