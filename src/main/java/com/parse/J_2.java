package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class J_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final String b;

    public J_2(String value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.b0(this.b, task);
            case 1:
                return ParseAuthenticationManager.c(this.b, task);
            case 2:
                return ParsePushChannelsController.b(this.b, task);
            case 3:
                return ParsePushChannelsController.a(this.b, task);
            case 4:
                return ParseConfig.b(this.b, task);
            // Kind 5 and every value not matched above go to ParseUser.t0.
            default:
                return ParseUser.t0(this.b, task);
        }
    }
}
