// Stand-in for Firebase Analytics (not served here: firebase-analytics 22.1.2, 22.0.0 and 21.6.2
// refused): it sends nothing, it keeps the user id and each logged event, in order, for the app's
// own code to run against.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public String userId;
    /** One entry an event: its name and its parameters. */
    public final List<Object[]> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Object[] {name, params});
    }
}
