package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the server models: an id and equality by id. Two objects are equal when they are of
 * the same class and have the same non-null id; objects without an id are equal only to
 * themselves.
 */
public class GaloreObject implements GaloreObjectInterface {

    @SerializedName("id")
    protected Long id;

    public GaloreObject() {
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GaloreObject that = (GaloreObject) o;
        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id != null ? 31 * getClass().getName().hashCode() + id.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + "}";
    }
}
