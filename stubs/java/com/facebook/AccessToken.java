// Stand-in for the Facebook Login SDK (its served build needs a Facebook app id and reaches
// Facebook's servers at start): a Facebook access token.
package com.facebook;

public class AccessToken {
  private final String token;

  public AccessToken(String token) { this.token = token; }

  public String getToken() { return token; }
}
