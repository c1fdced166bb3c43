package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A physical or digital item an organization sells, at a price in cents. It may be sold in store
 * only, and its inventory may be limited.
 */
public class Product extends GaloreObject implements Salable {

    @SerializedName("title")
    String title;
    @SerializedName("about")
    String about;
    @SerializedName("price")
    Integer price;
    @SerializedName("active")
    Boolean active;
    @SerializedName("purchasable_online")
    Boolean purchasableOnline;
    @SerializedName("inventory_limited")
    Boolean inventoryLimited;
    @SerializedName("remaining_inventory")
    Integer remainingInventory;
    @SerializedName("organization")
    Organization organization;
    @SerializedName("photos")
    List<Photo> photos;
    @SerializedName("bookmark")
    Bookmark bookmark;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAbout() {
        return about;
    }

    public Integer getPrice() {
        return price;
    }

    /** Still offered; true unless the server says otherwise. */
    public boolean isActive() {
        return active == null || active;
    }

    /** Can be bought in the app; true unless the server says otherwise. */
    public boolean isPurchasableOnline() {
        return purchasableOnline == null || purchasableOnline;
    }

    public boolean isInventoryLimited() {
        return inventoryLimited != null && inventoryLimited;
    }

    /** Items left when the inventory is limited; 0 when the server does not say. */
    public Integer getRemainingInventory() {
        return remainingInventory != null ? remainingInventory : 0;
    }

    /** Active, sold online and, with limited inventory, not sold out. */
    public boolean isPurchasable() {
        return isActive() && isPurchasableOnline() && (!isInventoryLimited() || getRemainingInventory() > 0);
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public List<Photo> getPhotos() {
        return photos;
    }

    @Override
    public Bookmark getBookmark() {
        return bookmark;
    }

    @Override
    public void setBookmark(Bookmark bookmark) {
        this.bookmark = bookmark;
    }
}
