// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): push tokens come
// from Google's servers, which can't be reached from here. getToken gives a completed task with a
// registration token made on the device, the same for the life of the process.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    private String mToken;

    private FirebaseMessaging() {
    }

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<String> getToken() {
        synchronized (this) {
            if (mToken == null) {
                // Same shape as a real token: an installation id, a colon, then the registration part.
                mToken = random(22) + ":APA91b" + random(134);
            }
            return Tasks.forResult(mToken);
        }
    }

    private static String random(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) text.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        return text.toString();
    }
}
