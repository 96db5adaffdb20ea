package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class G_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    public final OfflineStore b;
    public final ParseSQLiteDatabase c;

    public G_2(OfflineStore store, ParseSQLiteDatabase database, int kind) {
        this.a = kind;
        this.b = store;
        this.c = database;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.f0(this.b, this.c, task);
            case 1:
                return OfflineStore.C(this.b, this.c, task);
            case 2:
                return OfflineStore.V(this.b, this.c, task);
            // Kind 3 and any other unlisted value end up in OfflineStore.Q.
            default:
                return OfflineStore.Q(this.b, this.c, task);
        }
    }
}
