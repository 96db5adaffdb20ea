// Stand-in for Firebase Auth (not served here): a signed-in user of the in-process FirebaseAuth.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
  private final FirebaseAuth auth;
  private final String uid;
  String email;
  private final String displayName;
  private boolean emailVerified;

  FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName) {
    this.auth = auth;
    this.uid = uid;
    this.email = email;
    this.displayName = displayName;
  }

  public String getUid() { return uid; }

  public String getEmail() { return email; }

  public String getDisplayName() { return displayName; }

  public boolean isAnonymous() { return email == null; }

  public boolean isEmailVerified() { return emailVerified; }

  public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
    String token = "token-" + uid;
    return Tasks.forResult(() -> token);
  }

  /** The stand-in's mail is read at once: the address counts as verified. */
  public Task<Void> sendEmailVerification() {
    emailVerified = true;
    return Tasks.forResult(null);
  }

  public Task<Void> reload() { return Tasks.forResult(null); }

  public Task<AuthResult> linkWithCredential(AuthCredential credential) { return auth.link(this, credential); }
}
