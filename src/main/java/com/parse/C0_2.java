package com.parse;

import bolts.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class C0_2 implements Callable {
    // selects the branch taken in call()
    public final int a;
    public final ParseQuery b;
    public final ParseQuery.State c;
    public final TaskCompletionSource d;

    public C0_2(ParseQuery query, ParseQuery.State state, TaskCompletionSource tcs, int kind) {
        this.a = kind;
        this.b = query;
        this.c = state;
        this.d = tcs;
    }

    @Override
    public final Object call() {
        switch (this.a) {
            case 0:
                return ParseQuery.f(this.b, this.c, this.d);
            case 1:
                return ParseQuery.l(this.b, this.c, this.d);
            // Kind 2 and every other value outside 0 and 1 end up in ParseQuery.i.
            default:
                return ParseQuery.i(this.b, this.c, this.d);
        }
    }
}
