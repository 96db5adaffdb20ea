package com.parse;

import bolts.Task;

public final class F0_2 implements ParseQuery.CacheThenNetworkCallable, ProgressCallback {
    // selects the branch taken in call()
    public final int a;
    /**
     * Cast to ParseQuery in call() and to ProgressCallback in done(), so an instance works only
     * through the interface that matches what was stored here.
     */
    public final Object b;

    public F0_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public Object call(ParseQuery.State state, ParseUser user, Task cancellationToken) {
        switch (this.a) {
            case 0:
                return ParseQuery.h((ParseQuery) this.b, state, user, cancellationToken);
            case 1:
                return ParseQuery.c((ParseQuery) this.b, state, user, cancellationToken);
            default:
                return ((ParseQuery) this.b).findAsync(state, user, cancellationToken);
        }
    }

    @Override
    public void done(Integer percentDone) {
        ParseFile.j((ProgressCallback) this.b, percentDone);
    }
}
