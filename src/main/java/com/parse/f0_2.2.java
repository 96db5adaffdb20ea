/*
 * Bolts continuation that sends a finished task, together with a stored ParseFile and completion
 * source, to one of four ParseFile static methods chosen by a. It returns whatever that method
 * returns.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class f0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final ParseFile b;
  public final TaskCompletionSource c;

  public f0_2(ParseFile parseFile, TaskCompletionSource taskCompletionSource, int i) {
    this.a = i;
    this.b = parseFile;
    this.c = taskCompletionSource;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseFile.e(this.b, this.c, task);
      case 1:
        return ParseFile.o(this.b, this.c, task);
      case 2:
        return ParseFile.a(this.b, this.c, task);
      default:
        // Reached for a of 3 or any other unmatched value.
        return ParseFile.n(this.b, this.c, task);
    }
  }
}
