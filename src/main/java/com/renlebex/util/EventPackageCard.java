/*
 * Fits a class-pack EventPackage into the shared store card. parse stores the package and passes
 * it, with its whole-number price, to parseSalable. The overrides then return the package as the
 * card's Salable and the class-pack string as its type label.
 */
package com.renlebex.util;

import com.renlebex.R;
import com.renlebex.model.EventPackage;
import com.renlebex.model.Salable;

/**
 * A store card for a class pack (event package).
 */
public class EventPackageCard extends StoreItemCard {
    EventPackage eventPackage;

    /**
     * Must be called before getSalable or getEventPackage, which return null until then. The
     * package must not be null.
     */
    public void parse(EventPackage eventPackage) {
        this.eventPackage = eventPackage;
        parseSalable(eventPackage, eventPackage.getPriceInteger());
    }

    public EventPackage getEventPackage() {
        return eventPackage;
    }

    @Override
    public Salable getSalable() {
        return eventPackage;
    }

    @Override
    public String getTypeLabel() {
        return StringUtils.get(R.string.class_pack);
    }
}
