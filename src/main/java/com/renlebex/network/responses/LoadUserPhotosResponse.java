package com.renlebex.network.responses;

import com.renlebex.model.Photo;
import com.renlebex.network.PaginatedApiResponse;

import java.util.List;

/**
 * One page of the photos taken at the user's activities, from GET /v1/users/photos: {"photos":
 * [...]} plus the page data of PaginatedApiResponse.
 */
public class LoadUserPhotosResponse extends PaginatedApiResponse {
    List<Photo> photos;

    public List<Photo> getPhotos() {
        return photos;
    }
}
