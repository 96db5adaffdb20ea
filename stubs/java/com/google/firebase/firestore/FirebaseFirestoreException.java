// Stand-in for Cloud Firestore (not served here): a failed read or write.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
  public enum Code { NOT_FOUND, PERMISSION_DENIED, UNAVAILABLE }

  private final Code code;

  public FirebaseFirestoreException(String detailMessage, Code code) {
    super(detailMessage);
    this.code = code;
  }

  public Code getCode() { return code; }
}
