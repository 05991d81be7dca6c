/* Stand-in for the Facebook SDK (sign-in and sharing, not rebuilt here), under its public names. */
package com.facebook;

import android.content.Intent;

/** Takes the activity results of the SDK's screens; the stand-in starts none, so none is its own. */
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
