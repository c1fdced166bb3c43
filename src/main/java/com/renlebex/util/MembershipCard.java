/*
 * Builds a store card from a membership through the shared salable parsing, then rewrites the
 * formatted price as a per-month text.
 */
package com.renlebex.util;

import com.renlebex.R;
import com.renlebex.model.Membership;
import com.renlebex.model.Salable;

/**
 * A store card for a membership; its price is per month.
 */
public class MembershipCard extends StoreItemCard {
    Membership membership;

    public void parse(Membership membership) {
        this.membership = membership;
        parseSalable(membership, membership.getPrice());
        // A missing price stays null instead of becoming a per-month text around nothing.
        if (price != null) {
            price = StringUtils.get(R.string.x_per_month, price);
        }
    }

    public Membership getMembership() {
        return membership;
    }

    @Override
    public Salable getSalable() {
        return membership;
    }

    @Override
    public String getTypeLabel() {
        return StringUtils.get(R.string.membership);
    }
}
