/*
 * Holds one feed object: a creation date plus slots for several card types (event, event package,
 * organization, instructor, venue, membership, product). The constructor sets only the date, so
 * every card starts as null and is filled through its setter. A caller reads the getters to find
 * which card slots were filled, and the class itself does not limit how many can be set at once.
 */
package com.renlebex.util;

import com.renlebex.model.GaloreObject;

import java.util.Date;

/**
 * An object in a feed.  Holds one of the possible object lists.
 */
public class ParsedBookmark extends GaloreObject {

    /**
     * Set by the constructor and replaceable through setCreated; it is the only field given a
     * value when the object is built.
     */
    Date created;
    /**
     * Each card field from here down stays null until its setter is called, and each getter
     * returns null for a slot that was never filled.
     */
    FeedEventCard eventCard;
    EventPackageCard eventPackageCard;
    OrganizationCard organizationCard;
    InstructorCard instructorCard;
    VenueCard venueCard;
    MembershipCard membershipCard;
    ProductCard productCard;

    public ParsedBookmark(Date created) {
        this.created = created;
    }

    public Date getCreated() { return created; }

    public void setCreated(Date created) { this.created = created; }

    public FeedEventCard getEventCard() {
        return eventCard;
    }

    public void setEventCard(FeedEventCard eventCard) {
        this.eventCard = eventCard;
    }

    public OrganizationCard getOrganizationCard() {
        return organizationCard;
    }

    public void setOrganizationCard(OrganizationCard organizationCard) {
        this.organizationCard = organizationCard;
    }

    public InstructorCard getInstructorCard() {
        return instructorCard;
    }

    public void setInstructorCard(InstructorCard instructorCard) {
        this.instructorCard = instructorCard;
    }

    public VenueCard getVenueCard() {
        return venueCard;
    }

    public void setVenueCard(VenueCard venueCard) {
        this.venueCard = venueCard;
    }

    public void setEventPackageCard(EventPackageCard eventPackageCard) {this.eventPackageCard = eventPackageCard;}

    public EventPackageCard getEventPackageCard() {return eventPackageCard;}

    public void setMembershipCard(MembershipCard membershipCard) { this.membershipCard = membershipCard; }

    public MembershipCard getMembershipCard() { return membershipCard; }

    public void setProductCard(ProductCard productCard) { this.productCard = productCard; }

    public ProductCard getProductCard() { return productCard; }
}
