/*
 * Runnable with two uses, each set by its own constructor. Selector 0 hands a completion source,
 * LocationManager and listener to LocationNotifier. Selector 1 hands a task, callback and
 * completion source to ParseTaskUtils.
 */
package com.parse;

import android.location.LocationListener;
import android.location.LocationManager;

import bolts.Task;
import bolts.TaskCompletionSource;

public final class o_2 implements Runnable {
  // selects which call is made
  public final int a;
  /**
   * c and d are untyped because their types differ per constructor. run() can cast them back only
   * because each constructor sets a to its matching case.
   */
  public final Object c;
  public final Object d;
  public final TaskCompletionSource b;

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.a) {
      case 0:
        LocationNotifier.a(this.b, (LocationManager) this.c, (LocationListener) this.d);
        return;
      default:
        ParseTaskUtils.a((Task) this.c, (ParseCallback2) this.d, this.b);
        return;
    }
  }

  public o_2(TaskCompletionSource taskCompletionSource, LocationManager locationManager, LocationListener locationListener) {
    this.a = 0;
    this.b = taskCompletionSource;
    this.c = locationManager;
    this.d = locationListener;
  }

  public o_2(Task task, ParseCallback2 parseCallback2, TaskCompletionSource taskCompletionSource) {
    this.a = 1;
    this.c = task;
    this.d = parseCallback2;
    this.b = taskCompletionSource;
  }
}
