// Stand-in for the Facebook Login SDK (its served build needs a Facebook app id and reaches
// Facebook's servers at start): this machine has no Facebook account, so each login reports an
// error to the callback registered on its callback manager, on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginManager {
  private static final LoginManager INSTANCE = new LoginManager();
  private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new HashMap<>();
  private final Set<CallbackManager> loggingIn = new HashSet<>();

  public static LoginManager getInstance() { return INSTANCE; }

  /** No one is ever logged in. */
  public void logOut() {}

  public synchronized void logInWithReadPermissions(Activity activity, CallbackManager callbackManager, Collection<String> permissions) {
    loggingIn.add(callbackManager);
    deliver(callbackManager);
  }

  public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    callbacks.put(callbackManager, callback);
    deliver(callbackManager);
  }

  /** A login's outcome goes to its callback once both are there, whichever comes first. */
  private void deliver(CallbackManager callbackManager) {
    FacebookCallback<LoginResult> callback = callbacks.get(callbackManager);
    if (callback == null || !loggingIn.remove(callbackManager)) return;
    new Handler(Looper.getMainLooper()).post(() -> callback.onError(new FacebookException("No Facebook account on this device")));
  }
}
