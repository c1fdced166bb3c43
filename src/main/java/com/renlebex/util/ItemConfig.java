package com.renlebex.util;

import androidx.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the layout that a {@link BaseScreenAdapter.Item} inflates. Inherited, so a subclass of a
 * configured item (e.g. a ListingSimpleSectionItem) uses its parent's layout unless it names its
 * own.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ItemConfig {
    @LayoutRes int layoutResId();
}
