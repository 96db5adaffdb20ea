// Stand-in for Google Identity's One Tap client (play-services-auth 20.7.0 is served, but signs in
// through the Play services app, not here): this machine has no Google account, so beginning a
// sign-in fails with "not connected" and no credential is ever read back.
package com.google.android.gms.auth.api.identity;

import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
  SignInClient() {}

  public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google One Tap is not available")));
  }

  public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
    throw new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google One Tap is not available"));
  }
}
