package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class E_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final OfflineQueryLogic.ConstraintMatcher b;
    public final ParseObject c;
    public final ParseSQLiteDatabase d;

    /**
     * Any kind other than 0 selects the second helper.
     */
    public E_2(OfflineQueryLogic.ConstraintMatcher matcher, ParseObject object, ParseSQLiteDatabase database, int kind) {
        this.a = kind;
        this.b = matcher;
        this.c = object;
        this.d = database;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineQueryLogic$6.a(this.b, this.c, this.d, task);
            default:
                return OfflineQueryLogic$9.a(this.b, this.c, this.d, task);
        }
    }
}
