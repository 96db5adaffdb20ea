// Stand-in for Google Play services' Task (not served here): a result set once, of which the
// listeners added before or after are told.
package com.google.android.gms.tasks;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
  private boolean complete;
  private TResult result;
  private Exception exception;
  private final List<Runnable> pending = new ArrayList<>();

  void finish(TResult value, Exception error) {
    List<Runnable> toRun;
    synchronized (this) {
      if (complete) throw new IllegalStateException("Task is already complete");
      complete = true;
      result = value;
      exception = error;
      toRun = new ArrayList<>(pending);
      pending.clear();
    }
    for (Runnable r : toRun) r.run();
  }

  private void whenDone(Runnable r) {
    synchronized (this) {
      if (!complete) {
        pending.add(r);
        return;
      }
    }
    r.run();
  }

  public synchronized boolean isComplete() { return complete; }

  public synchronized boolean isSuccessful() { return complete && exception == null; }

  public synchronized boolean isCanceled() { return false; }

  public synchronized TResult getResult() {
    if (!complete) throw new IllegalStateException("Task is not yet complete");
    if (exception != null) throw new RuntimeExecutionException(exception);
    return result;
  }

  public synchronized Exception getException() { return exception; }

  public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
    whenDone(() -> { if (exception == null) listener.onSuccess(result); });
    return this;
  }

  /** Nothing here cancels a task, so the listener is kept but never told. */
  public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
    return this;
  }

  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    whenDone(() -> { if (exception != null) listener.onFailure(exception); });
    return this;
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    whenDone(() -> listener.onComplete(this));
    return this;
  }

  public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
    return addOnCompleteListener(listener);
  }
}
