package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class F_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final OfflineStore b;
    public final ParseObject c;

    public F_2(OfflineStore store, ParseObject object, int kind) {
        this.a = kind;
        this.b = store;
        this.c = object;
    }

    /**
     * Same as the first constructor with the first two parameters swapped; both fill the same
     * fields, so instances behave the same for a given kind.
     */
    public F_2(ParseObject object, OfflineStore store, int kind) {
        this.a = kind;
        this.c = object;
        this.b = store;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.y(this.b, this.c, task);
            case 1:
                return OfflineStore.i(this.b, this.c, task);
            case 2:
                return OfflineStore.m0(this.b, this.c, task);
            case 3:
                return OfflineStore.W(this.b, this.c, task);
            case 4:
                return OfflineStore.j(this.b, this.c, task);
            case 5:
                return OfflineStore.M(this.b, this.c, task);
            case 6:
                return ParseObject.a0(this.b, this.c, task);
            case 7:
                return ParseObject.q(this.b, this.c, task);
            case 8:
                return ParseObject.j(this.b, this.c, task);
            case 9:
                return ParseObject.P(this.b, this.c, task);
            case 10:
                return ParseObject.W(this.b, this.c, task);
            // Kind 11 and any value above 10 or below 0 reach ParseObject.a. Example: new
            // F_2(store, obj, 7).then(t) returns ParseObject.q(store, obj, t).
            default:
                return ParseObject.a(this.b, this.c, task);
        }
    }
}
