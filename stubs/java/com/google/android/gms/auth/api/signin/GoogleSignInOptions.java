// Stand-in for Google Sign-In (not served here): the sign-in options, built from the default set.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

  private GoogleSignInOptions() {}

  public static final class Builder {
    private final GoogleSignInOptions options;

    public Builder(GoogleSignInOptions options) { this.options = options; }

    public GoogleSignInOptions build() { return options; }
  }
}
