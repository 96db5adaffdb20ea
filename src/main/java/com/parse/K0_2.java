package com.parse;

import android.content.ContentValues;

import bolts.Continuation;
import bolts.Task;

import java.util.Map;

public final class K0_2 implements Continuation {
    // selects the branch taken in then()
    public final int a;
    /**
     * Typed Object so it can hold either a database or a user; each branch casts it back.
     */
    public final Object b;
    public final String c;
    public final Object f;
    public final String e;
    public final Object d;

    /**
     * Kind 0: values land in f and args in d, matching the cast order used for
     * ParseSQLiteDatabase.f.
     */
    public K0_2(ParseSQLiteDatabase target, String table, ContentValues values, String whereClause, String[] args) {
        this.a = 0;
        this.b = target;
        this.c = table;
        this.f = values;
        this.e = whereClause;
        this.d = args;
    }

    /**
     * Kind 1: the first array goes to d and the second to f, and then() passes d before the where
     * clause and f after it.
     */
    public K0_2(ParseSQLiteDatabase target, String table, String[] args, String whereClause, String[] values) {
        this.a = 1;
        this.b = target;
        this.c = table;
        this.d = args;
        this.e = whereClause;
        this.f = values;
    }

    /**
     * Kind 2: the second user goes to f and the map to d, and then() passes them as the second and
     * last-but-one arguments of ParseUser.P0.
     */
    public K0_2(ParseUser target, ParseUser values, String table, String whereClause, Map args) {
        this.a = 2;
        this.b = target;
        this.f = values;
        this.c = table;
        this.e = whereClause;
        this.d = args;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                // Argument order here is target, table, values, where clause, args, not field
                // order.
                return ParseSQLiteDatabase.f((ParseSQLiteDatabase) this.b, this.c, (ContentValues) this.f, this.e, (String[]) this.d, task);
            case 1:
                return ParseSQLiteDatabase.A((ParseSQLiteDatabase) this.b, this.c, (String[]) this.d, this.e, (String[]) this.f, task);
            default:
                return ParseUser.P0((ParseUser) this.b, (ParseUser) this.f, this.c, this.e, (Map) this.d, task);
        }
    }
}
