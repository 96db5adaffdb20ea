/*
 * Maps an integer code to the first Status entry with that code. A null or unmatched code falls
 * back to Status.Unknown.
 */
package account3;

public final class StatusProvider {

  public static Status valueOf(Integer code) {
    for (Status status : Status.entries) {
      if (code != null && status.code == code) {
        return status;
      }
    }

    return Status.Unknown;
  }

  public final ad.a_2 serializer() {
    return (ad.a_2) Status.serializer.getValue();
  }

}
