package com.parse;

import android.content.ContentValues;
import android.net.Uri;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public final class I_2 implements Continuation {
    // selects the branch taken in then(); b, c and d hold its arguments
    public final int a;
    /**
     * Declared first, but what it holds depends on the constructor: the database for the first two
     * constructors, the third argument for the last one.
     */
    public final Object d;
    public final Object b;
    public final Object c;

    /**
     * Puts the database in d, the table in b and the value in c, the layout that kinds 15 and 16
     * read. For example, new I_2(db, "t", values, 15) leads then() to ParseSQLiteDatabase.q(db,
     * "t", values, task).
     */
    public I_2(ParseSQLiteDatabase database, String table, Object value, int kind) {
        this.a = kind;
        this.d = database;
        this.b = table;
        this.c = value;
    }

    /**
     * Fixes kind 4 and places the capture, database and args exactly where case 4 reads them.
     */
    public I_2(Capture capture, ParseSQLiteDatabase database, String[] args) {
        this.a = 4;
        this.b = capture;
        this.d = database;
        this.c = args;
    }

    /**
     * General form: first, second and third go to b, c and d, the layout most branches read.
     */
    public I_2(Object first, int kind, Object second, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final Object then(Task task) {
        // Each branch casts the slots to its own types, so an instance whose constructor and kind
        // disagree fails with ClassCastException here rather than at construction.
        switch (this.a) {
            case 0:
                return OfflineStore.l((OfflineStore) this.b, (ArrayList) this.c, (ParseSQLiteDatabase) this.d, task);
            case 1:
                return OfflineStore.p0((ParseObject) this.b, (JSONObject) this.c, (HashMap) this.d, task);
            case 2:
                return OfflineStore.P((OfflineStore) this.b, (Capture) this.c, (ParseSQLiteDatabase) this.d, task);
            case 3:
                return OfflineStore.e((Capture) this.b, (OfflineQueryLogic.ConstraintMatcher) this.c, (ParseSQLiteDatabase) this.d, task);
            case 4:
                return OfflineStore.D((Capture) this.b, (ParseSQLiteDatabase) this.d, (String[]) this.c, task);
            case 5:
                return OfflineStore.z((OfflineStore) this.b, (LinkedList) this.c, (ParseSQLiteDatabase) this.d, task);
            case 6:
                return OfflineStore.u((String) this.b, (Capture) this.c, (ParseSQLiteDatabase) this.d, task);
            case 7:
                return ParseFileController.d((ParseFileController) this.b, (ParseFile.State) this.c, (File) this.d, task);
            case 8:
                return ParseFileController.a((ParseFileController) this.b, (ParseFile.State) this.c, (Uri) this.d, task);
            case 9:
                return ParseFileController.c((ParseFileController) this.b, (ParseFile.State) this.c, (byte[]) this.d, task);
            case 10:
                return ParseObject.m((ParseObject) this.b, (ParseObject.State) this.c, (ParseOperationSet) this.d, task);
            case 11:
                return ParseObject.c0((ParseObject) this.b, (ParseOperationSet) this.c, (String) this.d, task);
            case 12:
                return ParsePinningEventuallyQueue.k((ParsePinningEventuallyQueue) this.b, (EventuallyPin) this.c, (String) this.d, task);
            case 13:
                return ParsePinningEventuallyQueue.m((ParsePinningEventuallyQueue) this.b, (EventuallyPin) this.c, (ParseOperationSet) this.d, task);
            case 14:
                return ParsePinningEventuallyQueue.u((ParsePinningEventuallyQueue) this.b, (String) this.c, (TaskCompletionSource) this.d, task);
            case 15:
                // Unlike the branches above, d is passed first here, matching the first
                // constructor's layout.
                return ParseSQLiteDatabase.q((ParseSQLiteDatabase) this.d, (String) this.b, (ContentValues) this.c, task);
            case 16:
                return ParseSQLiteDatabase.j((ParseSQLiteDatabase) this.d, (String) this.b, (String[]) this.c, task);
            case 17:
                return ParseUser.o0((ParseUser) this.b, (ParseOperationSet) this.c, (String) this.d, task);
            case 18:
                return ParseFile.h((ParseFile) this.b, (Task) this.c, (ProgressCallback) this.d, task);
            // Kind 19 and any kind not listed above reach ParseUser.s0.
            default:
                return ParseUser.s0((String) this.b, (Map) this.c, (Z) this.d, task);
        }
    }
}
