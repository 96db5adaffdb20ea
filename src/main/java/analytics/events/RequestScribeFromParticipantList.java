/*
 * Holds one analytics event as a shared static instance; equals and hashCode depend on the class
 * alone, never on constructor arguments.
 */
package analytics.events;

import java.util.Map;

public final class RequestScribeFromParticipantList extends AnalyticsEvent {

    /**
     * Built with a null map, a false flag and 6, the same arguments the other Scribe events use.
     */
    public static final RequestScribeFromParticipantList requestScribeFromParticipantList = new RequestScribeFromParticipantList("Request Scribe CTA from Participant List", null, false, 6);

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RequestScribeFromParticipantList))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1406757549;
    }

    @Override
    public final String toString() {
        return "RequestScribeFromParticipantList";
    }

    public RequestScribeFromParticipantList(String str, Map map, boolean z, int i) {
        super(str, map, z, i);
    }

}
