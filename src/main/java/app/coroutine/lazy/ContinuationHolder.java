/*
 * A bare continuation that records what it is resumed with, so the outcome can be read from result
 * afterwards; it always runs in the empty coroutine context.
 */
package app.coroutine.lazy;

import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

import kotlin.coroutines.Continuation;

import recursion.RecursiveFunction;

public final class ContinuationHolder implements Continuation {

  public Continuation continuation;

  public RecursiveFunction function;

  public Object result;

  @Override
  public final CoroutineContext getContext() {
    // EmptyCoroutineContext.INSTANCE
    return EmptyCoroutineContext.INSTANCE;
  }

  @Override
  public final void resumeWith(Object p0) {
    // The stored continuation is cleared before the value is kept.
    continuation = null;
    result = p0;
  }

}
