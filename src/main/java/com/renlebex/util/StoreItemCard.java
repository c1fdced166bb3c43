package com.renlebex.util;

import com.renlebex.model.Organization;
import com.renlebex.model.Photo;
import com.renlebex.model.Salable;

import java.io.Serializable;

/**
 * What a store card shows for a class pack, membership or product: kind, title, organization,
 * price and a photo. It keeps the item itself, which the card opens. Two cards are equal when they
 * show the same item (same kind and id).
 */
public abstract class StoreItemCard implements Serializable {
    Long id;
    String title;
    String organizationName;
    String imageUrl;
    String price;

    /**
     * The item itself (an EventPackage, Membership or Product).
     */
    public abstract Salable getSalable();

    /**
     * The kind of item, e.g. "Class pack".
     */
    public abstract String getTypeLabel();

    /**
     * Fills the fields that every kind shows; the price is formatted by the subclass.
     */
    protected void parseSalable(Salable salable, Integer priceInCents) {
        id = salable.getId();
        title = salable.getTitle();
        Organization organization = salable.getOrganization();
        organizationName = organization != null ? organization.getName() : null;
        imageUrl = Photo.coverUrl(salable.getPhotos());
        if (StringUtils.empty(imageUrl) && organization != null) {
            imageUrl = organization.getCoverPhotoUrl();
        }
        price = priceInCents != null ? FormattingUtils.formatPrice(priceInCents) : null;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        return id != null && id.equals(((StoreItemCard) o).id);
    }

    @Override
    public int hashCode() {
        return 31 * getClass().hashCode() + (id != null ? id.hashCode() : 0);
    }
}
