package com.renlebex.model;

import java.util.List;

/**
 * An item sold in the store: a pack (EventPackage), a Membership or a Product.
 */
public interface Salable extends Bookmarkable {

    String getTitle();

    String getAbout();

    Organization getOrganization();

    List<Photo> getPhotos();
}
