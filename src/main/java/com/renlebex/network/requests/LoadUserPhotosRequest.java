package com.renlebex.network.requests;

import com.renlebex.network.PaginatedApiRequest;

/**
 * One page of the photos taken at the user's activities, GET /v1/users/photos?page=..&count=..
 * Both are always sent, so the page size starts at PHOTOS_PER_PAGE.
 */
public class LoadUserPhotosRequest extends PaginatedApiRequest {

    public static final int PHOTOS_PER_PAGE = 30;

    public LoadUserPhotosRequest() {
        setCount(PHOTOS_PER_PAGE);
    }
}
