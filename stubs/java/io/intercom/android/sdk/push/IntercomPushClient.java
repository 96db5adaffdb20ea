// Stand-in for Intercom's push client (its served builds need a Compose newer than the app's):
// the members the app calls. A push is Intercom's when its data names Intercom as its sender;
// such a push and the device token are kept and logged instead of reaching a support inbox.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntercomPushClient {
    private static final String TAG = "Intercom";
    public static final String SENDER_KEY = "sender";
    public static final String SENDER = "intercom";

    public static final List<Map<String, String>> handledPushes = new ArrayList<>();
    public static String token;

    public boolean isIntercomPush(Map<String, String> data) {
        return SENDER.equals(data.get(SENDER_KEY));
    }

    public void handlePush(Application application, Map<String, String> data) {
        handledPushes.add(data);
        Log.i(TAG, "push " + data);
    }

    public void sendTokenToIntercom(Application application, String token) {
        IntercomPushClient.token = token;
        Log.i(TAG, "token registered");
    }
}
