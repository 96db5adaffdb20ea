/*
 * Keeps a NetworkUserController, and when bolts runs then() it hands the controller and the
 * finished task to one of three static NetworkUserController methods. Selector 0 calls method a, 1
 * calls b, and any other value calls e.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class t_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final NetworkUserController b;

  public t_2(NetworkUserController networkUserController, int i) {
    this.a = i;
    this.b = networkUserController;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return NetworkUserController.b(this.b, task);
      case 1:
        return NetworkUserController.a(this.b, task);
      default:
        return NetworkUserController.e(this.b, task);
    }
  }
}
