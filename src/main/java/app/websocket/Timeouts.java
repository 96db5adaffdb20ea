package app.websocket;

import app.util2.DurationFactory;
import time.Duration;
import time.TimeUnit2;

public abstract class Timeouts {
    public static final long TIMEOUT_MS;
    public static final int MAX_COUNT;
    public static final int MID_COUNT;
    public static final int MIN_COUNT;

    static {
        // Reading INIT_TOKEN makes sure Duration is initialized.
        int unused = Duration.INIT_TOKEN;
        // 45 seconds, which is 45,000 ms.
        TIMEOUT_MS = Duration.toMillis(DurationFactory.toDuration(45, TimeUnit2.SECONDS));
        MAX_COUNT = 6;
        MID_COUNT = 3;
        MIN_COUNT = 2;
    }
}
