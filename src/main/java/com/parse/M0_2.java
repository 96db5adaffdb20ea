package com.parse;

import bolts.Continuation;
import bolts.Task;

import java.util.Map;

public final class M0_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final ParseUser b;
    public final String c;
    public final Map d;

    public M0_2(ParseUser user, String key, Map map, int kind) {
        this.a = kind;
        this.b = user;
        this.c = key;
        this.d = map;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return ParseUser.w0(this.b, this.c, this.d, task);
            case 1:
                return ParseUser.r0(this.b, this.c, this.d, task);
            // Kind 2 and any other unlisted kind land here.
            default:
                return ParseUser.D0(this.b, this.c, this.d, task);
        }
    }
}
