// Stand-in for the Facebook sign-in SDK (the real one refuses to start without a Facebook app id).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Before sdkInitialize this stub returns null, whereas the real SDK throws.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
