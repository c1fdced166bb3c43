package com.renlebex.network.requests;

import com.renlebex.model.User;
import com.renlebex.network.UserApiRequest;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Changes the user's name, email or phone, PATCH /v1/users/{user id}: {"user": {...}}. Whether the
 * phone changed is not sent: after the answer the profile asks the user to confirm the new number.
 */
public class EditBasicUserInfoRequest extends UserApiRequest {

    private transient boolean phoneChange;

    public EditBasicUserInfoRequest(User user) {
        super(user);
    }

    public boolean isPhoneChange() {
        return phoneChange;
    }

    public void setPhoneChange(boolean phoneChange) {
        this.phoneChange = phoneChange;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeBoolean(phoneChange);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        phoneChange = in.readBoolean();
    }
}
