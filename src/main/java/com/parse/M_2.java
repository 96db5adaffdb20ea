package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class M_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final ParseSQLiteDatabase b;

    /**
     * The kind is not range-checked; any value outside 0 to 14 behaves like 15.
     */
    public M_2(ParseSQLiteDatabase database, int kind) {
        this.a = kind;
        this.b = database;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            // Example: new M_2(db, 3).then(t) returns OfflineStore.E(db, t).
            case 0:
                return OfflineStore.A(this.b, task);
            case 1:
                return OfflineStore.X(this.b, task);
            case 2:
                return OfflineStore.U(this.b, task);
            case 3:
                return OfflineStore.E(this.b, task);
            case 4:
                return OfflineStore.s(this.b, task);
            case 5:
                return OfflineStore.F(this.b, task);
            case 6:
                return OfflineStore.q(this.b, task);
            case 7:
                return ParseSQLiteDatabase.g(this.b, task);
            case 8:
                return ParseSQLiteDatabase.y(this.b, task);
            case 9:
                return ParseSQLiteDatabase.a(this.b, task);
            case 10:
                return ParseSQLiteDatabase.x(this.b, task);
            case 11:
                return ParseSQLiteDatabase.w(this.b, task);
            case 12:
                return ParseSQLiteDatabase.b(this.b, task);
            case 13:
                return ParseSQLiteDatabase.t(this.b, task);
            case 14:
                return ParseSQLiteDatabase.l(this.b, task);
            // Kind 15 and every unlisted value, including negatives, reach ParseSQLiteDatabase.k.
            default:
                return ParseSQLiteDatabase.k(this.b, task);
        }
    }
}
