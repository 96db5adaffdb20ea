package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class H_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final OfflineStore b;
    /**
     * Declared before c but filled from the object argument; then() passes it second.
     */
    public final ParseObject d;
    public final ParseSQLiteDatabase c;

    public H_2(OfflineStore store, ParseObject object, ParseSQLiteDatabase database, int kind) {
        this.a = kind;
        this.b = store;
        this.d = object;
        this.c = database;
    }

    /**
     * Parameter order differs from the first constructor, yet both fill the same fields, so either
     * gives the same call for the same kind.
     */
    public H_2(OfflineStore store, ParseSQLiteDatabase database, ParseObject object, int kind) {
        this.a = kind;
        this.b = store;
        this.c = database;
        this.d = object;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.J(this.b, this.d, this.c, task);
            case 1:
                return OfflineStore.I(this.b, this.d, this.c, task);
            case 2:
                return OfflineStore.o0(this.b, this.d, this.c, task);
            case 3:
                return OfflineStore.n0(this.b, this.d, this.c, task);
            case 4:
                return OfflineStore.c(this.b, this.d, this.c, task);
            // Reached for kind 5 and any other unlisted kind.
            default:
                return OfflineStore.t(this.b, this.d, this.c, task);
        }
    }
}
