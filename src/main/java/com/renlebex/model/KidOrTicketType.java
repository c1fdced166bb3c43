package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Who an event is sold to: kids (priced per kid), grown-up tickets (priced per ticket), or both.
 * The JSON values are "kid", "ticket" and "both".
 */
public enum KidOrTicketType {
    @SerializedName("kid")
    KID,
    @SerializedName("ticket")
    TICKET,
    @SerializedName("both")
    BOTH;

    public boolean includesKids() {
        return this == KID || this == BOTH;
    }

    public boolean includesTickets() {
        return this == TICKET || this == BOTH;
    }
}
