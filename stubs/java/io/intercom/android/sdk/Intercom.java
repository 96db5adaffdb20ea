// Stand-in for Intercom's client (its served builds need a Compose newer than the app's): the
// message composer the scribe screen opens is a support chat no one serves here, so opening it
// is logged.
package io.intercom.android.sdk;

import android.util.Log;

public class Intercom {
    private static final Intercom CLIENT = new Intercom();

    public static Intercom client() {
        return CLIENT;
    }

    public void displayMessageComposer() {
        Log.i("Intercom", "message composer opened");
    }
}
