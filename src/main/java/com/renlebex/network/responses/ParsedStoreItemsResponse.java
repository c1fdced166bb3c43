package com.renlebex.network.responses;

import com.renlebex.network.PaginatedApiResponse;
import com.renlebex.util.StoreItemCard;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of store cards (products, then packs, then memberships), built by GaloreAPI from a
 * LoadStoreItemsResponse. GaloreAPI sets the page and the cards.
 */
public class ParsedStoreItemsResponse extends PaginatedApiResponse {
    List<StoreItemCard> storeItemCards = new ArrayList<>();

    /**
     * Never null; empty until cards are set or when the page held no items.
     */
    public List<StoreItemCard> getStoreItemCards() {
        return storeItemCards;
    }

    public void setStoreItemCards(List<StoreItemCard> storeItemCards) {
        this.storeItemCards = storeItemCards != null ? storeItemCards : new ArrayList<StoreItemCard>();
    }
}
