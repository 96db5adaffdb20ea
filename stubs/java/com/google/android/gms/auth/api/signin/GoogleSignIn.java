// Stand-in for Google Sign-In (play-services-auth 20.7.0 is served, but signs in through the Play
// services app, not here): this machine has no Google account to pick, so the sign-in activity's
// result always reports that Play services are not connected, and signing out has nothing to undo.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  private GoogleSignIn() {}

  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Sign-In is not available")));
  }

  public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
    return new GoogleSignInClient();
  }
}
