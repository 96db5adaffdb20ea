// Stand-in for the Facebook Login SDK (its served build needs a Facebook app id and reaches
// Facebook's servers at start): a successful login's token.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
  private final AccessToken accessToken;

  public LoginResult(AccessToken accessToken) { this.accessToken = accessToken; }

  public AccessToken getAccessToken() { return accessToken; }
}
