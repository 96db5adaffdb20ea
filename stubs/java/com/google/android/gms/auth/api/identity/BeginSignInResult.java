// Stand-in for Google Identity's One Tap result (play-services-auth 20.7.0 is served, but signs in
// through the Play services app, not here).
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public final class BeginSignInResult {
  private final PendingIntent pendingIntent;

  BeginSignInResult(PendingIntent pendingIntent) { this.pendingIntent = pendingIntent; }

  public PendingIntent getPendingIntent() { return pendingIntent; }
}
