/*
 * Wraps a FileObjectStore in a Callable that returns the result of one of two static
 * FileObjectStore methods. Selector 0 calls a, and any other value calls b.
 */
package com.parse;

import java.util.concurrent.Callable;

public final class n_2 implements Callable {
  // selects which call is made
  public final int a;
  public final FileObjectStore b;

  public n_2(FileObjectStore fileObjectStore, int i) {
    this.a = i;
    this.b = fileObjectStore;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    switch (this.a) {
      case 0:
        return FileObjectStore.a(this.b);
      default:
        return FileObjectStore.b(this.b);
    }
  }
}
