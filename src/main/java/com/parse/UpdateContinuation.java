/*
 * Stores a target, two values and an int index for a Bolts continuation whose kind is fixed by the
 * constructor used. The SQLite form (kind 1) forwards to ParseSQLiteDatabase.s with index just
 * before the task. The Task form (kind 0) forwards to ParsePinningEventuallyQueue.j with index
 * second. Because the fields are typed Object, each branch casts them back to its own
 * constructor's types.
 */
package com.parse;

import android.content.ContentValues;

import bolts.Continuation;
import bolts.Task;

public final class UpdateContinuation implements Continuation {
  public final Object target;
  public final Object secondArg;
  public final Object thirdArg;
  public final int index;
  public final int kind;

  public UpdateContinuation(ParseSQLiteDatabase target, String secondArg, ContentValues thirdArg, int index) {
    kind = 1;
    this.target = target;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.index = index;
  }

  public UpdateContinuation(Task target, int index, ParseObject secondArg, ParseOperationSet thirdArg) {
    kind = 0;
    this.target = target;
    this.index = index;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }

  @Override
  public final Object then(Task task) {
    switch (kind) {
      case 0:
        return ParsePinningEventuallyQueue.j((Task) target, index, (ParseObject) secondArg, (ParseOperationSet) thirdArg, task);
    }
    return ParseSQLiteDatabase.s((ParseSQLiteDatabase) target, (String) secondArg, (ContentValues) thirdArg, index, task);
  }
}
