package com.renlebex.network;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A failed request, posted on the EventBus instead of its response. The code and message come from
 * the server's error body, {"error_code": "invalid_password", "error_message": "..."}, or are set by
 * the app (e.g. "invalid_zip", a Stripe card code). Both stay null when the request failed without
 * an answer (no connection). The HTTP status is 0 then. Reported means it already went to
 * Crashlytics.
 */
public class ApiError implements Serializable {

    @SerializedName(value = "error_code", alternate = {"code"})
    private String errorCode;

    @SerializedName(value = "error_message", alternate = {"message"})
    private String errorMessage;

    private transient int statusCode;
    private transient ApiRequest request;
    private transient boolean reported;

    public ApiError() {
    }

    public ApiError(ApiRequest request) {
        this.request = request;
    }

    public ApiRequest getRequest() {
        return request;
    }

    public void setRequest(ApiRequest request) {
        this.request = request;
    }

    /**
     * True when this error belongs to the given request. A null request matches nothing.
     */
    public boolean of(ApiRequest request) {
        return request != null && this.request != null && this.request.isSameRequest(request);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    @Override
    public String toString() {
        return "ApiError{status=" + statusCode + ", code=" + errorCode + ", message=" + errorMessage
                + ", request=" + (request != null ? request.getClass().getSimpleName() + "/" + request.getUuid() : null) + "}";
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeInt(statusCode);
        out.writeObject(request);
        out.writeBoolean(reported);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        statusCode = in.readInt();
        request = (ApiRequest) in.readObject();
        reported = in.readBoolean();
    }
}
