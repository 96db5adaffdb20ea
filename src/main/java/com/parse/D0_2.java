package com.parse;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class D0_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final ParseQuery b;
    public final ParseQuery.State c;
    public final TaskCompletionSource d;

    public D0_2(ParseQuery query, ParseQuery.State state, TaskCompletionSource tcs, int kind) {
        this.a = kind;
        this.b = query;
        this.c = state;
        this.d = tcs;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return ParseQuery.g(this.b, this.c, this.d, task);
            case 1:
                return ParseQuery.m(this.b, this.c, this.d, task);
            // Reached for kind 2 and for any unlisted kind.
            default:
                return ParseQuery.b(this.b, this.c, this.d, task);
        }
    }
}
