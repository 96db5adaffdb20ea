// Stand-in for Google Identity's One Tap sign-in (play-services-auth 20.7.0 is served, but signs in
// through the Play services app, not here).
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
  private Identity() {}

  public static SignInClient getSignInClient(Context context) { return new SignInClient(); }
}
