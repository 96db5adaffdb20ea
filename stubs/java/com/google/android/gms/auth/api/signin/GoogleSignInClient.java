// Stand-in for Google Sign-In (not served here): with no Google account on this machine nobody is
// signed in to Google, so signing out has nothing to do and succeeds.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
  GoogleSignInClient() {}

  public Task<Void> signOut() { return Tasks.forResult(null); }
}
