// Stand-in for Google Sign-In (play-services-auth 20.7.0 is served, but signs in through the Play
// services app, not here): the client; nobody is signed in to Google here.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
  GoogleSignInClient() {}

  public Task<Void> signOut() { return Tasks.forResult(null); }
}
