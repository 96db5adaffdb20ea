// Stand-in for Firebase Auth (not served here): a signed-in user of the in-process FirebaseAuth.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class FirebaseUser {
  private final FirebaseAuth auth;
  private final String uid;
  String email;
  String phoneNumber;
  /** The provider of the latest sign-in or link, as the ID token names it (anonymous, password, phone, google.com, ...). */
  String provider = "anonymous";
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

  /** An ID token as Firebase issues it, a JWT of the user's claims (unsigned here: the backend stand-in takes it as given). */
  public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
    String claims;
    try {
      claims = new JSONObject().put("user_id", uid).put("sub", uid).putOpt("email", email).putOpt("phone_number", phoneNumber)
          .put("firebase", new JSONObject().put("sign_in_provider", provider)).toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
    String token = base64.encodeToString("{\"alg\":\"none\"}".getBytes(UTF_8)) + "." + base64.encodeToString(claims.getBytes(UTF_8)) + ".";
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
