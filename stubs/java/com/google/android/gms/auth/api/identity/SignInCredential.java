// Stand-in for Google Identity's One Tap credential (play-services-auth 20.7.0 is served, but signs
// in through the Play services app, not here).
package com.google.android.gms.auth.api.identity;

public final class SignInCredential {
  private final String googleIdToken;

  SignInCredential(String googleIdToken) { this.googleIdToken = googleIdToken; }

  public String getGoogleIdToken() { return googleIdToken; }
}
