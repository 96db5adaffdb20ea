// Stand-in for the Facebook Login SDK (its served build needs a Facebook app id and reaches
// Facebook's servers at start): a failed login.
package com.facebook;

public class FacebookException extends RuntimeException {
  public FacebookException(String message) { super(message); }
}
