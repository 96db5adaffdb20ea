// Stand-in for Google Sign-In (not served here): the sign-in options.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

  private GoogleSignInOptions() {}

  public static final class Builder {
    public Builder(GoogleSignInOptions options) {}

    public GoogleSignInOptions build() { return new GoogleSignInOptions(); }
  }
}
