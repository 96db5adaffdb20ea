/*
 * A RuntimeException subclass that only passes its message to its superclass.
 */
package app.coroutine.lazy;

public final class UnsafeStateException extends RuntimeException {

  public UnsafeStateException(String message) {
    super(message);
  }

}
