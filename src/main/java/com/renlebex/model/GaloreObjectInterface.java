package com.renlebex.model;

import java.io.Serializable;

/**
 * Anything the server identifies by id. Implemented by every model the screens pass around, share
 * and track, so it can go into intents and bundles.
 */
public interface GaloreObjectInterface extends Serializable {

    Long getId();

    void setId(Long id);
}
