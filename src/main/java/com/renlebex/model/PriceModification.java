package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One line that changes a price on the booking screen: a deduction (credits, packs: amount is
 * taken off) or a modification (fees and the like: amount is added, negative to take off).
 * Amounts are in cents; a percent, when set, applies to the price instead of the amount.
 */
public class PriceModification implements Serializable {

    @SerializedName("name")
    String name;
    @SerializedName("type")
    String type;
    @SerializedName("amount")
    Integer amount;
    @SerializedName("percent")
    Double percent;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Integer getAmount() {
        return amount;
    }

    public Double getPercent() {
        return percent;
    }
}
