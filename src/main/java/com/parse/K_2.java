package com.parse;

public final class K_2 implements OfflineStore.SQLiteDatabaseCallable {
    // selects the branch taken in call()
    public final int a;
    public final OfflineStore b;
    /**
     * Must be a String for kind 0 and a ParseObject for any other kind, or call() throws
     * ClassCastException.
     */
    public final Object c;

    public K_2(OfflineStore store, Object value, int kind) {
        this.a = kind;
        this.b = store;
        this.c = value;
    }

    @Override
    public final Object call(ParseSQLiteDatabase database) {
        switch (this.a) {
            case 0:
                return OfflineStore.d0(this.b, (String) this.c, database);
            default:
                return OfflineStore.a0(this.b, (ParseObject) this.c, database);
        }
    }
}
