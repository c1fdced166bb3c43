/*
 * Abstract base for bookmark-creation requests. It holds one RequestBookmark with a nullable id
 * field per kind of target. Subclass constructors fill the field for their own kind and leave the
 * others null.
 */
package com.renlebex.network.requests;

import com.renlebex.network.ApiRequest;

import java.io.Serializable;

public abstract class CreateBookmarkRequest extends ApiRequest {

    public static class RequestBookmark implements Serializable {
        public Long series_id;
        public Long activity_id;
        public Long location_id;
        public Long organization_id;
        public Long instructor_id;
        public Long product_id;
        public Long membership_id;
        public Long event_package_id;
    }

    /**
     * Created at field initialization, before subclass constructors run, so they can write into it
     * directly.
     */
    RequestBookmark bookmark = new RequestBookmark();

    public RequestBookmark getRequestBookmark() {
        return bookmark;
    }
}
