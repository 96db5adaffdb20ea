/*
 * Serializable settings for a conversation session: whether it is restricted, its length and a
 * warning countdown, both in milliseconds. Both constructors fall back to the same defaults, which
 * are true, 20 minutes and 5 minutes. equals, hashCode and toString cover all three fields.
 */
package app.websocket;

import kotlinx.serialization.Serializable;
import java.util.concurrent.TimeUnit;

@Serializable
public final class Restrictions {
    public final boolean convoSessionRestricted;
    public final long convoSessionMs;
    public final long convoWarningCountdownTimerMs;
    public static final RestrictionsCompanion Companion = new RestrictionsCompanion();

    /**
     * Each bit of incomplete says whether the matching argument was present: bit 0 is the
     * restricted flag, bit 1 the session length and bit 2 the countdown. A clear bit takes the
     * default. For example, incomplete=2 keeps convoSessionMs but sets restricted to true and the
     * countdown to 300000.
     */
    public Restrictions(int incomplete, boolean convoSessionRestricted, long convoSessionMs, long convoWarningCountdownTimerMs) {
        if ((incomplete & 1) == 0) {
            this.convoSessionRestricted = true;
        } else {
            this.convoSessionRestricted = convoSessionRestricted;
        }
        if ((incomplete & 2) == 0) {
            this.convoSessionMs = TimeUnit.MINUTES.toMillis(20);
        } else {
            this.convoSessionMs = convoSessionMs;
        }
        if ((incomplete & 4) == 0) {
            this.convoWarningCountdownTimerMs = TimeUnit.MINUTES.toMillis(5);
        } else {
            this.convoWarningCountdownTimerMs = convoWarningCountdownTimerMs;
        }
    }

    public Restrictions() {
        long sessionMs = TimeUnit.MINUTES.toMillis(20);
        long warningMs = TimeUnit.MINUTES.toMillis(5);
        this.convoSessionRestricted = true;
        this.convoSessionMs = sessionMs;
        this.convoWarningCountdownTimerMs = warningMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Restrictions)) {
            return false;
        }
        Restrictions restrictions = (Restrictions) other;
        if (this.convoSessionRestricted != restrictions.convoSessionRestricted || this.convoSessionMs != restrictions.convoSessionMs) {
            return false;
        }
        return this.convoWarningCountdownTimerMs == restrictions.convoWarningCountdownTimerMs;
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((flag*31)+session)*31+countdown, using the standard boolean and
        // long hashes. This stays consistent with equals, which compares the same three fields.
        int result = Boolean.hashCode(this.convoSessionRestricted) * 31;
        return Long.hashCode(this.convoWarningCountdownTimerMs) + (result + Long.hashCode(this.convoSessionMs)) * 31;
    }

    @Override
    public String toString() {
        return "Restrictions(convoSessionRestricted=" + this.convoSessionRestricted + ", convoSessionMs=" + this.convoSessionMs + ", convoWarningCountdownTimerMs=" + this.convoWarningCountdownTimerMs + ")";
    }
}
