package com.renlebex.util;

/**
 * Never posted. It gives BaseActivity a subscriber method, so registering on the bus always
 * succeeds.
 */
public final class WillNeverHappenEvent {
    private WillNeverHappenEvent() {
    }
}
