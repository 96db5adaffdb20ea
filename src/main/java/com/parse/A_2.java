package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class A_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final OfflineStore b;
    public final Object c;
    public final String d;
    public final ParseSQLiteDatabase e;

    /**
     * Sets kind 1, which routes then() to OfflineQueryLogic.a; the other constructor differs only
     * in argument order and kind.
     */
    public A_2(OfflineStore store, Object value, String key, ParseSQLiteDatabase database) {
        this.a = 1;
        this.b = store;
        this.c = value;
        this.d = key;
        this.e = database;
    }

    /**
     * Sets kind 0, routing then() to OfflineQueryLogic.e with the same four saved values.
     */
    public A_2(Object value, OfflineStore store, ParseSQLiteDatabase database, String key) {
        this.a = 0;
        this.c = value;
        this.b = store;
        this.e = database;
        this.d = key;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineQueryLogic.e(this.b, this.c, this.d, this.e, task);
            default:
                return OfflineQueryLogic.a(this.b, this.c, this.d, this.e, task);
        }
    }
}
