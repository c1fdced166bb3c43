package com.renlebex.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Base of every response posted on the EventBus. It carries the request it answers (set by
 * GaloreAPI/ThirdPartyAPI after parsing, so it is transient for Gson) and a consumed flag that lets
 * the first subscriber that acts on a response tell the later ones.
 */
public abstract class ApiResponse implements Serializable {

    private transient ApiRequest request;
    private transient boolean consumed;

    public ApiRequest getRequest() {
        return request;
    }

    public void setRequest(ApiRequest request) {
        this.request = request;
    }

    /**
     * True when this response answers the given request. A null request matches nothing.
     */
    public boolean of(ApiRequest request) {
        return request != null && this.request != null && this.request.isSameRequest(request);
    }

    public void consumed() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(request);
        out.writeBoolean(consumed);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        request = (ApiRequest) in.readObject();
        consumed = in.readBoolean();
    }
}
