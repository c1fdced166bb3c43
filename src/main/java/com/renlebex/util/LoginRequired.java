/*
 * Runtime-retained class annotation, readable by reflection, marking screens that need an account;
 * it supplies the prompt message, the button text and whether authentication opens automatically
 * (defaults to true).
 */
package com.renlebex.util;

import androidx.annotation.StringRes;

import com.renlebex.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LoginRequired {

    @StringRes int messageStringResId() default R.string.to_access_this_feature_you_ll_need_to_create_an_account;

    @StringRes int actionButtonStringResId() default R.string.create_account;

    boolean autoOpenAuthenticationActivity() default true;
}
