/*
 * An Error subclass that only passes its message to Error.
 */
package app.coroutine.lazy;

public final class IllegalLazyError extends Error {

  public IllegalLazyError(String message) {
    super(message);
  }

}
