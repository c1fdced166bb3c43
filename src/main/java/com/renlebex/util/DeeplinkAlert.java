package com.renlebex.util;

import java.io.Serializable;

/**
 * A message raised by a deep link and shown by the application (BaseApp.alert) on the screen the
 * link opens. Subclasses tell the kind of alert apart. Travels in intents, hence Serializable.
 */
public class DeeplinkAlert implements Serializable {
    private final String message;

    public DeeplinkAlert(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
