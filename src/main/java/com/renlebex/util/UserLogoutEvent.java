package com.renlebex.util;

/**
 * Posted once the signed-in user has been removed from the device.
 */
public class UserLogoutEvent {
}
