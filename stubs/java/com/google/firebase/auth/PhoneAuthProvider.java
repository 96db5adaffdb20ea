// Stand-in for Firebase Auth (not served here): phone verification with no SMS. Each verification
// draws a random six-digit code, which sentCode() hands to whoever plays the phone (a test), and
// the verification id names it.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
  private static final Map<String, String[]> sent = new HashMap<>();
  private static final SecureRandom random = new SecureRandom();
  private static String lastCode;

  public static void verifyPhoneNumber(PhoneAuthOptions options) {
    if (options.phoneNumber == null || !options.phoneNumber.matches("\\+[0-9]{6,15}")) {
      options.callbacks.onVerificationFailed(new FirebaseAuthException("ERROR_INVALID_PHONE_NUMBER", "The phone number is not valid."));
      return;
    }
    String verificationId = UUID.randomUUID().toString();
    String code = String.format("%06d", random.nextInt(1000000));
    synchronized (sent) {
      sent.put(verificationId, new String[] {options.phoneNumber, code});
      lastCode = code;
    }
    options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
  }

  /** The code of the latest verification, as the phone would receive it. */
  public static String sentCode() {
    synchronized (sent) {
      return lastCode;
    }
  }

  public static PhoneAuthCredential getCredential(String verificationId, String code) {
    synchronized (sent) {
      String[] entry = sent.get(verificationId);
      if (entry == null) return new PhoneAuthCredential(null, false);
      return new PhoneAuthCredential(entry[0], entry[1].equals(code));
    }
  }

  public static class ForceResendingToken {}

  public abstract static class OnVerificationStateChangedCallbacks {
    public abstract void onVerificationCompleted(PhoneAuthCredential credential);

    public abstract void onVerificationFailed(FirebaseException exception);

    public void onCodeSent(String verificationId, ForceResendingToken token) {}

    public void onCodeAutoRetrievalTimeOut(String verificationId) {}
  }
}
