// Stand-in for the Facebook Login SDK (its served build needs a Facebook app id and reaches
// Facebook's servers at start): the outcome of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {
  void onSuccess(RESULT result);

  void onCancel();

  void onError(FacebookException error);
}
