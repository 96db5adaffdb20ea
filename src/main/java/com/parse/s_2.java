/*
 * Holds a NetworkSessionController. On then(), it passes the controller with the finished task to
 * NetworkSessionController.a when a is 0, or to NetworkSessionController.b for any other a.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class s_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final NetworkSessionController b;

  public s_2(NetworkSessionController networkSessionController, int i) {
    this.a = i;
    this.b = networkSessionController;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return NetworkSessionController.a(this.b, task);
      default:
        return NetworkSessionController.b(this.b, task);
    }
  }
}
