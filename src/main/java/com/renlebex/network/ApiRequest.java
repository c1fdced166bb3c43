package com.renlebex.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.UUID;

/**
 * Base of every request posted on the EventBus (GaloreAPI.execute, ThirdPartyAPI.execute). A
 * request is identified by its uuid: equal uuids mean the same request, also after the request went
 * through a Bundle or an Intent, so a screen can match a response or an error to the request it
 * sent. The uuid and the tag (the Mixpanel view that sent it) are transient, so Gson leaves them out
 * of the request body; they are written by hand when the request is serialized.
 *
 * @param <R> the response that answers the request; requests extend the raw type and screens may
 *            name it as ApiRequest<?>.
 */
public abstract class ApiRequest<R extends ApiResponse> implements Serializable {

    private transient String uuid = UUID.randomUUID().toString();
    private transient String tag;
    // Set once the request got its response or error; GaloreAPI then no longer lists it as ongoing.
    private transient volatile boolean finished;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    boolean isFinished() {
        return finished;
    }

    void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * True when an answer to this request also answers the given one. By default that is the same
     * uuid; a request made on behalf of another (AuthenticationRequest for a Facebook sign-in)
     * widens it.
     */
    public boolean isSameRequest(ApiRequest other) {
        return other != null && uuid != null && uuid.equals(other.uuid);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApiRequest)) return false;
        return uuid != null && uuid.equals(((ApiRequest) o).uuid);
    }

    @Override
    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }

    /**
     * Class, uuid and tag, then the request as JSON (what Gson sends as the body). Used in error
     * reports; subclasses that carry passwords mask them first.
     */
    @Override
    public String toString() {
        String json;
        try {
            json = new Gson().toJson(this);
        } catch (RuntimeException | StackOverflowError e) {
            json = "(not serializable: " + e.getClass().getSimpleName() + ")";
        }
        return getClass().getSimpleName() + "{uuid=" + uuid + ", tag=" + tag + "} " + json;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uuid);
        out.writeObject(tag);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        uuid = (String) in.readObject();
        tag = (String) in.readObject();
    }
}
