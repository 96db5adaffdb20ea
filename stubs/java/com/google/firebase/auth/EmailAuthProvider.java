// Stand-in for Firebase Auth (not served here).
package com.google.firebase.auth;

public class EmailAuthProvider {
  public static AuthCredential getCredential(String email, String password) {
    return new AuthCredential("password", null, email, password);
  }
}
