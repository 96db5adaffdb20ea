/*
 * Exposes the library's suspended marker as a constant in this package.
 */
package app.coroutine.lazy;

import intrinsics.CoroutineSingletons;

public abstract class CoroutineUtils {

  public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

}
