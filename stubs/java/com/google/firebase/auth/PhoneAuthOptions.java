// Stand-in for Firebase Auth (not served here): the options of a phone number verification.
package com.google.firebase.auth;

import android.app.Activity;
import java.util.concurrent.TimeUnit;

public final class PhoneAuthOptions {
  final String phoneNumber;
  final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

  private PhoneAuthOptions(String phoneNumber, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
    this.phoneNumber = phoneNumber;
    this.callbacks = callbacks;
  }

  public static Builder newBuilder(FirebaseAuth auth) { return new Builder(); }

  public static final class Builder {
    private String phoneNumber;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    public Builder setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    /**
     * This stub ignores the timeout, the activity (setActivity) and newBuilder's auth, all of
     * which Firebase uses for the verification.
     */
    public Builder setTimeout(Long timeout, TimeUnit unit) { return this; }

    public Builder setActivity(Activity activity) { return this; }

    public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
      this.callbacks = callbacks;
      return this;
    }

    public PhoneAuthOptions build() { return new PhoneAuthOptions(phoneNumber, callbacks); }
  }
}
