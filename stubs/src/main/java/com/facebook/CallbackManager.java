// Stand-in for the Facebook SDK's CallbackManager: Facebook's sign-in service can't be reached
// from here. The stand-in login reports straight to the callback registered with LoginManager, so
// no activity result is ever its own; onActivityResult tells so by returning false.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
