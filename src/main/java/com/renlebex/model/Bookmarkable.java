package com.renlebex.model;

/**
 * A model the user can save. A non-null bookmark means it is saved; its id is what a delete
 * request sends.
 */
public interface Bookmarkable extends GaloreObjectInterface {

    Bookmark getBookmark();

    void setBookmark(Bookmark bookmark);
}
