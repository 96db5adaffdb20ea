/*
 * Packs four captured values and an int into one Bolts continuation. When the preceding task
 * finishes, then hands them and that task to one of two static methods, chosen by which
 * constructor built the object. The fields are typed loosely, so each branch must cast them back
 * to exactly the types its constructor took.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

import java.io.Serializable;

import org.json.JSONArray;

public final class MixedQueryContinuation implements Continuation {
  public final Object target;
  public final Object secondArg;
  public final Serializable thirdArg;
  public final Object fourthArg;
  public final int index;
  public final int kind;

  public MixedQueryContinuation(OfflineStore target, JSONArray secondArg, int index, String thirdArg, ParseSQLiteDatabase fourthArg) {
    kind = 0;
    this.target = target;
    this.secondArg = secondArg;
    this.index = index;
    this.thirdArg = thirdArg;
    this.fourthArg = fourthArg;
  }

  public MixedQueryContinuation(ParsePinningEventuallyQueue target, EventuallyPin secondArg, ParseOperationSet thirdArg, int index, ParseObject fourthArg) {
    kind = 1;
    this.target = target;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.index = index;
    this.fourthArg = fourthArg;
  }

  @Override
  public final Object then(Task task) {
    switch (kind) {
      case 0:
        return OfflineQueryLogic.f((OfflineStore) target, (JSONArray) secondArg, index, (String) thirdArg, (ParseSQLiteDatabase) fourthArg, task);
    }
    // Only kind 1 can reach this line, and only from the second constructor. Here index goes
    // fourth, while the kind 0 call passes it third.
    return ParsePinningEventuallyQueue.q((ParsePinningEventuallyQueue) target, (EventuallyPin) secondArg, (ParseOperationSet) thirdArg, index, (ParseObject) fourthArg, task);
  }

}
