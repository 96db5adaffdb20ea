/*
 * Bundles four captured values and a selector into one Bolts continuation. When the antecedent
 * task completes, then casts the values back and forwards them, with that task, to one of eleven
 * static methods. Field names do not fix meaning: each constructor fills the slots in its own
 * order, so a branch must read the slots the way its constructor wrote them. Kinds 7 and 8 are
 * fixed by their constructors, and the other kinds come from the caller.
 */
package com.parse;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;
import com.parse.http.ParseHttpRequest;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class MultiTaskContinuation implements Continuation {
  public final Object primary;
  public final Object secondArg;
  public final Object thirdArg;
  public final Object taskArg;
  // Selects which target method the stored arguments are passed to.
  public final int kind;

  public MultiTaskContinuation(ParseSQLiteDatabase primary, String secondArg, String taskArg, String[] thirdArg) {
    kind = 7;
    this.primary = primary;
    this.secondArg = secondArg;
    this.taskArg = taskArg;
    this.thirdArg = thirdArg;
  }

  /**
   * The caller picks kind. Kind 9 casts taskArg to Map, while the default branch casts it to
   * String, so the Object passed here must suit the chosen kind.
   */
  public MultiTaskContinuation(ParseUser primary, String secondArg, Map thirdArg, Object taskArg, int kind) {
    this.kind = kind;
    this.primary = primary;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.taskArg = taskArg;
  }

  public MultiTaskContinuation(Capture primary, AtomicBoolean taskArg, AtomicBoolean thirdArg, String secondArg) {
    kind = 8;
    this.primary = primary;
    this.taskArg = taskArg;
    this.thirdArg = thirdArg;
    this.secondArg = secondArg;
  }

  /**
   * Nothing here checks that the objects match the casts in then. A mismatch surfaces only as a
   * ClassCastException once the antecedent task completes.
   */
  public MultiTaskContinuation(Object primary, Object taskArg, Object secondArg, Object thirdArg, int kind) {
    this.kind = kind;
    this.primary = primary;
    this.taskArg = taskArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }

  @Override
  public final Object then(Task task) {
    switch (kind) {
      case 0:
        return NetworkUserController.c((NetworkUserController) primary, (ParseRESTUserCommand) taskArg, (String) secondArg, (Map) thirdArg, task);
      case 1:
        return OfflineStore.j0((OfflineStore) primary, (ParseObject) taskArg, (ParseQuery.State) secondArg, (ParseSQLiteDatabase) thirdArg, task);
      case 2:
        return OfflineStore.e0((ParseObject) primary, (JSONObject) taskArg, (String) secondArg, (ParseSQLiteDatabase) thirdArg, task);
      case 3:
        return OfflineStore.i0((OfflineStore) primary, (Capture) taskArg, (ParseObject) secondArg, (ParseSQLiteDatabase) thirdArg, task);
      case 4:
        return ParseQuery.k((ParseQuery.CacheThenNetworkCallable) primary, (ParseQuery.State) taskArg, (ParseUser) secondArg, (TaskCompletionSource) thirdArg, task);
      case 5:
        return ParseQuery.d((ParseQuery.State) primary, (ParseQuery.CacheThenNetworkCallable) taskArg, (TaskCompletionSource) secondArg, (ParseCallback2) thirdArg, task);
      case 6:
        return ParseRequest.c((ParseRequest) primary, (ParseHttpClient) taskArg, (ParseHttpRequest) secondArg, (ProgressCallback) thirdArg, task);
      case 7:
        // Both Strings are passed in secondArg-then-taskArg order, which matches how the SQLite
        // constructor stored its second and third parameters.
        return ParseSQLiteDatabase.e((ParseSQLiteDatabase) primary, (String) secondArg, (String) taskArg, (String[]) thirdArg, task);
      case 8:
        return ParseObject.M((Capture) primary, (AtomicBoolean) taskArg, (AtomicBoolean) thirdArg, (String) secondArg, task);
      case 9:
        return ParseUser.K0((ParseUser) primary, (String) secondArg, (Map) thirdArg, (Map) taskArg, task);
      // Any kind outside 0 to 9 ends here, so an unintended kind calls ParseUser.n0 instead of
      // failing.
      default:
        return ParseUser.n0((ParseUser) primary, (String) secondArg, (String) taskArg, (Map) thirdArg, task);
    }
  }
}
