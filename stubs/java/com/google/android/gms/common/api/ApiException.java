// Stand-in for Google Play services' ApiException (not served here).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
  private final Status status;

  public ApiException(Status status) {
    super(status.getStatusCode() + ": " + status.getStatusMessage());
    this.status = status;
  }

  public Status getStatus() { return status; }
}
