/*
 * Wraps an OfflineObjectStore with a selector. Once the prior task completes, the store and that
 * task go to OfflineObjectStore.e for 0, d for 1, and b for any other value.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

public final class OfflineObjectStoreContinuation implements Continuation {
  public final OfflineObjectStore store;
  public final int kind;

  public OfflineObjectStoreContinuation(OfflineObjectStore store, int kind) {
    this.kind = kind;
    this.store = store;
  }

  @Override
  public final Object then(Task task) {
    switch (kind) {
      case 0:
        return OfflineObjectStore.e(store, task);
      case 1:
        return OfflineObjectStore.d(store, task);
    }
    return OfflineObjectStore.b(store, task);
  }
}
