/*
 * Serves as a shared Continuation for twenty-four different steps across classes such as
 * CachedCurrentUserController, OfflineStore, ParseObject and ParseUser. It stores two untyped
 * values, and then() casts them to the types expected by the case a selects before passing them on
 * with the finished task. Because both fields are plain Object, the constructor accepts anything.
 * A value of the wrong type surfaces only as a ClassCastException when bolts runs the
 * continuation.
 */
package com.parse;

import android.database.sqlite.SQLiteOpenHelper;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class k_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final Object b;
  public final Object c;

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return CachedCurrentUserController.d((CachedCurrentUserController) this.b, (Task) this.c, task);
      case 1:
        return NetworkQueryController.d((ParseQuery.State) this.b, (ParseRESTQueryCommand) this.c, task);
      case 2:
        return NetworkUserController.d((NetworkUserController) this.b, (ParseRESTUserCommand) this.c, task);
      case 3:
        return OfflineObjectStore.a((OfflineObjectStore) this.b, (ParseObject) this.c, task);
      case 4:
        return OfflineObjectStore.c((ParseObjectStore) this.b, (ParseObjectStore) this.c, task);
      case 5:
        // The only case that leaves b uncast, so any object type is accepted for it.
        return OfflineQueryLogic.h(this.b, (String) this.c, task);
      case 6:
        return OfflineQueryLogic.SubQueryMatcher.a((OfflineQueryLogic.SubQueryMatcher) this.b, (ParseObject) this.c, task);
      case 7:
        return OfflineStore.c0((List) this.b, (Capture) this.c, task);
      case 8:
        return OfflineStore.g0((OfflineStore) this.b, (String) this.c, task);
      case 9:
        return OfflineStore.K((TaskCompletionSource) this.b, (ParseObject) this.c, task);
      case 10:
        return OfflineStore.d((ParseQuery.State) this.b, (ParseSQLiteDatabase) this.c, task);
      case 11:
        return OfflineStore.T((OfflineStore) this.b, (LinkedList) this.c, task);
      case 12:
        return OfflineStore.v((OfflineStore.SQLiteDatabaseCallable) this.b, (ParseSQLiteDatabase) this.c, task);
      case 13:
        return OfflineStore.B((TaskCompletionSource) this.b, (String) this.c, task);
      case 14:
        return ParseCommandCache.a((ParseRESTCommand) this.b, (TaskCompletionSource) this.c, task);
      case 15:
        return ParseObject.h((ParseObject) this.b, (ParseObject.State) this.c, task);
      case 16:
        return ParsePinningEventuallyQueue.g((ParsePinningEventuallyQueue) this.b, (String) this.c, task);
      case 17:
        return ParseSQLiteDatabase.B((ParseSQLiteDatabase) this.b, (SQLiteOpenHelper) this.c, task);
      case 18:
        return ParseObject.F((ParseQuery) this.b, (ParseUser) this.c, task);
      case 19:
        // Here c holds a stored Task separate from the task bolts passes in; cases 0 and 22 keep
        // one the same way.
        return ParseObject.T((ArrayList) this.b, (Task) this.c, task);
      case 20:
        return ParseQuery.j((ParseQuery) this.b, (TaskCompletionSource) this.c, task);
      case 21:
        return ParseUser.G0((Continuation) this.b, (ParseUser) this.c, task);
      case 22:
        return ParseUser.q0((ParseUser) this.b, (Task) this.c, task);
      default:
        // Reached for a of 23 and any other value outside 0 to 22.
        return ParseUser.O0((ParseUser) this.b, (String) this.c, task);
    }
  }

  /**
   * Takes the selector first. b and c must match the casts in that selector's case.
   */
  public k_2(int i, Object obj, Object obj2) {
    this.a = i;
    this.b = obj;
    this.c = obj2;
  }
}
