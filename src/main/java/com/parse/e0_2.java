/*
 * Lets one Continuation type run any of four ParseFile static steps. Each step gets the same file,
 * progress callback and completion source, plus the finished task. a picks the step, and that
 * step's result becomes the continuation's result.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class e0_2 implements Continuation {
  // selects which continuation is run
  public final int a;
  public final ParseFile b;
  public final ProgressCallback c;
  public final TaskCompletionSource d;

  public e0_2(ParseFile parseFile, ProgressCallback progressCallback, TaskCompletionSource taskCompletionSource, int i) {
    this.a = i;
    this.b = parseFile;
    this.c = progressCallback;
    this.d = taskCompletionSource;
  }

  @Override
  public final Object then(Task task) {
    switch (this.a) {
      case 0:
        return ParseFile.b(this.b, this.c, this.d, task);
      case 1:
        return ParseFile.c(this.b, this.c, this.d, task);
      case 2:
        return ParseFile.r(this.b, this.c, this.d, task);
      default:
        // Every a other than 0, 1 or 2 runs this step.
        return ParseFile.l(this.b, this.c, this.d, task);
    }
  }
}
