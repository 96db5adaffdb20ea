// Stand-in for Google Identity's One Tap request (play-services-auth 20.7.0 is served, but signs in
// through the Play services app, not here): the builders the app calls.
package com.google.android.gms.auth.api.identity;

public final class BeginSignInRequest {
  /**
   * The options are stored, but nothing reads them back here, while the library's request and
   * options have getters for each setting.
   */
  private final GoogleIdTokenRequestOptions googleIdTokenRequestOptions;

  BeginSignInRequest(GoogleIdTokenRequestOptions options) { this.googleIdTokenRequestOptions = options; }

  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private GoogleIdTokenRequestOptions options;

    public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
      this.options = options;
      return this;
    }

    public BeginSignInRequest build() { return new BeginSignInRequest(options); }
  }

  public static final class GoogleIdTokenRequestOptions {
    private final boolean supported;
    private final String serverClientId;
    private final boolean filterByAuthorizedAccounts;

    GoogleIdTokenRequestOptions(boolean supported, String serverClientId, boolean filterByAuthorizedAccounts) {
      this.supported = supported;
      this.serverClientId = serverClientId;
      this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
      private boolean supported;
      private String serverClientId;
      private boolean filterByAuthorizedAccounts = true;

      public Builder setSupported(boolean supported) {
        this.supported = supported;
        return this;
      }

      public Builder setServerClientId(String serverClientId) {
        this.serverClientId = serverClientId;
        return this;
      }

      public Builder setFilterByAuthorizedAccounts(boolean filter) {
        this.filterByAuthorizedAccounts = filter;
        return this;
      }

      public GoogleIdTokenRequestOptions build() {
        return new GoogleIdTokenRequestOptions(supported, serverClientId, filterByAuthorizedAccounts);
      }
    }
  }
}
