// Stand-in for Google Identity's One Tap sign-in (not served here).
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
  private Identity() {}

  public static SignInClient getSignInClient(Context context) { return new SignInClient(); }
}
