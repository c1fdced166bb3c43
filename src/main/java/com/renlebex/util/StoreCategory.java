package com.renlebex.util;

import androidx.annotation.StringRes;

import com.renlebex.R;

/**
 * The store's categories, in the order of the toolbar chooser (menu item id == ordinal).
 */
public enum StoreCategory {
    ALL(R.string.all),
    CLASS_PACKS(R.string.class_packs),
    MEMBERSHIPS(R.string.memberships),
    PRODUCTS(R.string.products);

    @StringRes
    private final int titleStringRes;

    StoreCategory(@StringRes int titleStringRes) {
        this.titleStringRes = titleStringRes;
    }

    @StringRes
    public int getTitleStringRes() {
        return titleStringRes;
    }
}
