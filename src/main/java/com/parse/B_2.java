package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class B_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final OfflineStore b;
    public final String c;
    public final ParseSQLiteDatabase d;

    public B_2(OfflineStore store, String text, ParseSQLiteDatabase database, int kind) {
        this.a = kind;
        this.b = store;
        this.c = text;
        this.d = database;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineQueryLogic.g(this.b, this.c, this.d, task);
            // Every kind other than 0, including negative values, lands here.
            default:
                return OfflineStore.n(this.b, this.c, this.d, task);
        }
    }
}
