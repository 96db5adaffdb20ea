/*
 * Holds one List, and then() passes it with the finished task to one of five static methods in
 * EventuallyPin, OfflineStore or ParseObject, chosen by a.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

public final class l implements Continuation {
  // selects which continuation is run
  public final int a;
  public final List b;

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return EventuallyPin.m0(this.b, task);
      case 1:
        return OfflineStore.b(this.b, task);
      case 2:
        return ParseObject.E(this.b, task);
      case 3:
        return ParseObject.f0(this.b, task);
      default:
        // Covers a of 4 and every other unmatched value.
        return ParseObject.b(this.b, task);
    }
  }

  public l(List list, int i) {
    this.a = i;
    this.b = list;
  }
}
