/*
 * Copies an organization's id, name, in-business-since text and cover photo URL into a card for
 * bookmark lists; equality and hash rest on the id alone.
 */
package com.renlebex.util;

import com.renlebex.model.Organization;

import java.io.Serializable;

/**
 * What an organization card shows (bookmarks). Two cards are equal when they show the same
 * organization.
 */
public class OrganizationCard implements Serializable {
    Long organizationId;
    String name;
    String inBusinessSince;
    String imageUrl;

    /**
     * Every field is overwritten, so a card can be refilled from another organization; the
     * organization must not be null.
     */
    public void parse(Organization organization) {
        organizationId = organization.getId();
        name = organization.getName();
        inBusinessSince = organization.getInBusinessSince();
        imageUrl = organization.getCoverPhotoUrl();
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public String getName() {
        return name;
    }

    public String getInBusinessSince() {
        return inBusinessSince;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrganizationCard)) return false;
        // A card with a null id equals only itself; two cards with the same id are equal whatever
        // their other fields hold.
        return organizationId != null && organizationId.equals(((OrganizationCard) o).organizationId);
    }

    @Override
    public int hashCode() {
        return organizationId != null ? organizationId.hashCode() : 0;
    }
}
