/*
 * Carries a CachedCurrentUserController and a boolean flag into one of three static steps on that
 * controller, chosen by a. The finished task goes last, and the step's result is returned.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class i_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final CachedCurrentUserController b;
  public final boolean c;

  public i_2(CachedCurrentUserController cachedCurrentUserController, boolean z, int i) {
    this.a = i;
    this.b = cachedCurrentUserController;
    this.c = z;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return CachedCurrentUserController.n(this.b, this.c, task);
      case 1:
        return CachedCurrentUserController.c(this.b, this.c, task);
      default:
        // Selector 2 and any other unmatched value end here.
        return CachedCurrentUserController.j(this.b, this.c, task);
    }
  }
}
