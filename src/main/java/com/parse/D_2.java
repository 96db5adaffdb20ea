package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class D_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final OfflineStore b;
    public final ParseObject c;
    public final String d;
    public final ParseSQLiteDatabase e;

    /**
     * The kind is stored as given; nothing checks it against the two branches.
     */
    public D_2(OfflineStore store, ParseObject object, String key, ParseSQLiteDatabase database, int kind) {
        this.a = kind;
        this.b = store;
        this.c = object;
        this.d = key;
        this.e = database;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineQueryLogic.j(this.b, this.c, this.d, this.e, task);
            default:
                return OfflineStore.h0(this.b, this.c, this.d, this.e, task);
        }
    }
}
