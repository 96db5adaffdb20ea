// Stand-in for Segment's Android analytics client (not served here): it sends nothing, it keeps
// each identify and track call, in order, for the app's own code to run against.
package com.segment.analytics;

import java.util.ArrayList;
import java.util.List;

public class Analytics {

    /** One entry a call: the user id or event name, then its traits or properties. */
    public final List<Object[]> calls = new ArrayList<>();

    public synchronized void identify(String userId, Traits traits, Options options) {
        calls.add(new Object[] {userId, traits});
    }

    public synchronized void track(String event, Properties properties) {
        calls.add(new Object[] {event, properties});
    }
}
