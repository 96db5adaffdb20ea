// Stand-in for Firebase Auth (not served here): what a provider hands over to sign in.
package com.google.firebase.auth;

public class AuthCredential {
  private final String provider;
  final String token;
  final String email;
  final String password;

  AuthCredential(String provider, String token, String email, String password) {
    this.provider = provider;
    this.token = token;
    this.email = email;
    this.password = password;
  }

  public String getProvider() { return provider; }
}
