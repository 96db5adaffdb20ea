/*
 * Captures a NetworkObjectController, an object state and a decoder. It forwards all three, plus
 * the finished task, to one of three static NetworkObjectController steps selected by a and
 * returns that step's result.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class q_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final NetworkObjectController b;
  public final ParseObject.State c;
  public final ParseDecoder d;

  public q_2(NetworkObjectController networkObjectController, ParseObject.State state, ParseDecoder parseDecoder, int i) {
    this.a = i;
    this.b = networkObjectController;
    this.c = state;
    this.d = parseDecoder;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return NetworkObjectController.a(this.b, this.c, this.d, task);
      case 1:
        return NetworkObjectController.b(this.b, this.c, this.d, task);
      default:
        // Covers a of 2 and any other unmatched value.
        return NetworkObjectController.c(this.b, this.c, this.d, task);
    }
  }
}
