// Stand-in for Firebase Auth (not served here): a web sign-in provider (Apple) and its page's options.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OAuthProvider {
  final String providerId;

  private OAuthProvider(String providerId) { this.providerId = providerId; }

  public static Builder newBuilder(String providerId) { return new Builder(providerId); }

  public static final class Builder {
    private final String providerId;
    private List<String> scopes;
    private final Map<String, String> customParameters = new HashMap<>();

    Builder(String providerId) { this.providerId = providerId; }

    public Builder setScopes(List<String> scopes) {
      this.scopes = scopes;
      return this;
    }

    public Builder addCustomParameter(String key, String value) {
      customParameters.put(key, value);
      return this;
    }

    /**
     * Unlike Firebase's provider, which carries the scopes and custom parameters, this stub's
     * build keeps only the provider id.
     */
    public OAuthProvider build() { return new OAuthProvider(providerId); }
  }
}
