/*
 * Defers one of two static calls. call() casts the three stored values and passes them to the
 * method chosen by a, then returns that method's result.
 */
package com.parse;

import com.parse.http.ParseHttpResponse;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class d_2 implements Callable {
  // selects which call is made
  public final int a;
  public final Object b;
  public final Object c;
  public final Object d;

  @Override // java.util.concurrent.Callable
  public final Object call() throws ParseException, IOException {
    switch (this.a) {
      case 0:
        // Passes d before c. A wrongly typed value fails only here, with ClassCastException, and
        // not when the object is built.
        return CacheQueryController.c((CacheQueryController) this.b, (ParseQuery.State) this.d, (String) this.c);
      default:
        return ParseFileRequest.f((ParseFileRequest) this.b, (ParseHttpResponse) this.c, (ProgressCallback) this.d);
    }
  }

  public d_2(Object obj, int i, Object obj2, Object obj3) {
    this.a = i;
    this.b = obj;
    this.c = obj2;
    this.d = obj3;
  }
}
