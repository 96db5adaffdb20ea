package com.parse;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.List;

public final class L0_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final Object c;
    public final Object d;
    public final boolean b;

    /**
     * Slot types depend on kind: completion source and callback for 0, list and user for 1, and
     * string and list otherwise.
     */
    public L0_2(Object first, Object second, boolean flag, int kind) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.b = flag;
    }

    /**
     * Fixes kind 0 and fills c and d with the completion source and callback that branch casts.
     */
    public L0_2(boolean flag, TaskCompletionSource tcs, ParseCallback2 callback) {
        this.a = 0;
        this.b = flag;
        this.c = tcs;
        this.d = callback;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                // The boolean comes first for this helper but second to last for the two
                // ParseObject helpers.
                return ParseTaskUtils.b(this.b, (TaskCompletionSource) this.c, (ParseCallback2) this.d, task);
            case 1:
                return ParseObject.p((List) this.c, (ParseUser) this.d, this.b, task);
            default:
                return ParseObject.N((String) this.c, (List) this.d, this.b, task);
        }
    }
}
