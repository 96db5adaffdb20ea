/*
 * Holds a reference to an AtomicBoolean rather than its value, so then() sees whatever the flag
 * holds at the moment it runs. An a of 0 calls ParseObject.w, and any other value calls
 * ParseObject.k0.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.atomic.AtomicBoolean;

public final class n0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final AtomicBoolean b;

  public n0_2(AtomicBoolean atomicBoolean, int i) {
    this.a = i;
    this.b = atomicBoolean;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseObject.w(this.b, task);
      default:
        return ParseObject.k0(this.b, task);
    }
  }
}
