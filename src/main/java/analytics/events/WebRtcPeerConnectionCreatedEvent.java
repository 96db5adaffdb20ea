/*
 * Defines the "Android - WebRTC Peer Connection Created" event as a shared INSTANCE with no
 * properties, equal to any other instance of its class.
 */
package analytics.events;

import java.util.Map;

/**
 * Tracked when a WebRTC peer connection is created. This event is persistent.
 */
public final class WebRtcPeerConnectionCreatedEvent extends AnalyticsEvent {
    /**
     * Flags 2 sets only bit 2, so the null map becomes empty while the true persistence argument
     * is kept; flags 6 would force it false.
     */
    public static final WebRtcPeerConnectionCreatedEvent INSTANCE =
            new WebRtcPeerConnectionCreatedEvent("Android - WebRTC Peer Connection Created", null, true, 2);

    public WebRtcPeerConnectionCreatedEvent(String name, Map properties, boolean isPersistent, int flags) {
        super(name, properties, isPersistent, flags);
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || o instanceof WebRtcPeerConnectionCreatedEvent;
    }

    @Override
    public final int hashCode() {
        return 2021505590;
    }

    @Override
    public final String toString() {
        return "WebRTCPeerConnectionCreated";
    }
}
