/*
 * Holds shared constants set once in the static block: a 45-second timeout, stored as 45000 ms,
 * and three counts of 6, 3 and 2.
 */
package app.websocket;

import java.util.concurrent.TimeUnit;

public abstract class Timeouts {
    public static final long TIMEOUT_MS;
    public static final int MAX_COUNT;
    public static final int MID_COUNT;
    public static final int MIN_COUNT;

    static {
        TIMEOUT_MS = TimeUnit.SECONDS.toMillis(45);
        MAX_COUNT = 6;
        MID_COUNT = 3;
        MIN_COUNT = 2;
    }
}
