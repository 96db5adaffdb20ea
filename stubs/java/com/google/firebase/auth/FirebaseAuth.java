// Stand-in for Firebase Auth (not served here): an in-process sign-in service, with the members the
// app calls. Email accounts live in memory; a credential signs in the user it names (made on first
// use); an ID token is a JWT of the user's claims (uid, email, phone number, provider). A test drives it through these same calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
  private static final FirebaseAuth instance = new FirebaseAuth();

  private final Map<String, FirebaseUser> usersByKey = new HashMap<>();
  private final Map<String, String> passwords = new HashMap<>();
  private FirebaseUser currentUser;

  public static FirebaseAuth getInstance() { return instance; }

  public synchronized FirebaseUser getCurrentUser() { return currentUser; }

  /** The language of the auth's own messages follows the device; this stand-in sends none. */
  public void useAppLanguage() {}

  public synchronized String getUid() { return currentUser == null ? null : currentUser.getUid(); }

  public synchronized void signOut() { currentUser = null; }

  private synchronized Task<AuthResult> signedIn(FirebaseUser user) {
    currentUser = user;
    return Tasks.forResult(() -> user);
  }

  private synchronized FirebaseUser userFor(String key, String email, String displayName) {
    return usersByKey.computeIfAbsent(key, k -> new FirebaseUser(this, UUID.randomUUID().toString(), email, displayName));
  }

  public Task<AuthResult> signInAnonymously() {
    return signedIn(new FirebaseUser(this, UUID.randomUUID().toString(), null, null));
  }

  public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
    if (usersByKey.containsKey("email:" + email)) {
      return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use."));
    }
    passwords.put(email, password);
    FirebaseUser user = userFor("email:" + email, email, null);
    user.provider = "password";
    return signedIn(user);
  }

  public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
    if (!password.equals(passwords.get(email))) {
      return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid."));
    }
    FirebaseUser user = usersByKey.get("email:" + email);
    user.provider = "password";
    return signedIn(user);
  }

  public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
    if (credential.password != null) return signInWithEmailAndPassword(credential.email, credential.password);
    if (credential instanceof PhoneAuthCredential && !((PhoneAuthCredential) credential).codeMatches) {
      return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_VERIFICATION_CODE", "The SMS code is not valid."));
    }
    FirebaseUser user = userFor(credential.getProvider() + ":" + credential.token, credential.email, null);
    user.provider = credential.getProvider();
    if (credential instanceof PhoneAuthCredential) user.phoneNumber = credential.token;
    return signedIn(user);
  }

  synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
    usersByKey.put(credential.password != null ? "email:" + credential.email : credential.getProvider() + ":" + credential.token, user);
    if (credential.password != null) passwords.put(credential.email, credential.password);
    if (credential.email != null) user.email = credential.email;
    user.provider = credential.getProvider();
    return signedIn(user);
  }

  /** Here a custom token is the uid the backend minted it for: it signs that user in (made on first use). */
  public synchronized Task<AuthResult> signInWithCustomToken(String token) {
    return signedIn(usersByKey.computeIfAbsent("custom:" + token, k -> new FirebaseUser(this, token, null, null)));
  }

  public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
    List<String> methods = new ArrayList<>();
    if (passwords.containsKey(email)) methods.add("password");
    return Tasks.forResult(() -> methods);
  }

  public Task<Void> sendPasswordResetEmail(String email) { return Tasks.forResult(null); }

  /** No web sign-in page runs here, so none is ever left pending. */
  public Task<AuthResult> getPendingAuthResult() { return null; }

  /** This machine has no browser sign-in page for a web provider (Apple): the sign-in fails. */
  public Task<AuthResult> startActivityForSignInWithProvider(android.app.Activity activity, OAuthProvider provider) {
    return Tasks.forException(new FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED", "Sign-in with " + provider.providerId + " is not available"));
  }
}
