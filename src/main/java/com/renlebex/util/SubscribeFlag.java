package com.renlebex.util;

/**
 * Values held in the subscribe flag of a subscribeable object.
 */
public class SubscribeFlag {

    /**
     * Plain int values from 1 to 5; no constant is defined for 0.
     */
    public static final int ERRORED = 5;
    public static final int OPTED_OUT = 4;
    public static final int SUBSCRIBED = 3;
    public static final int IN_PROCESS = 2;
    public static final int UNKNOWN = 1;
}
