// Stand-in for the Facebook Login SDK (its served build needs a Facebook app id and reaches
// Facebook's servers at start): the handle a login's callback is registered on. No Facebook activity
// is ever started, so no activity result is Facebook's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  final class Factory {
    public static CallbackManager create() { return (requestCode, resultCode, data) -> false; }
  }
}
