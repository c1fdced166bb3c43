package com.renlebex.util;

/**
 * Marks an event that every started BaseActivity receives (BaseActivity.onBaseActivityEvent) and
 * hands to the application, e.g. responses that show an app-wide dialog whichever screen is on top.
 */
public interface BaseActivityEvent {
}
