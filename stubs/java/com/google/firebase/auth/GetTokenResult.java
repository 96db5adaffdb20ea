// Stand-in for Firebase Auth (not served here).
package com.google.firebase.auth;

public interface GetTokenResult {
  String getToken();
}
