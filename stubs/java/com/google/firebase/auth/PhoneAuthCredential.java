// Stand-in for Firebase Auth (not served here): a phone number's credential, the code the user
// typed for a verification; it signs in the number's user only when the code is the one sent.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
  final boolean codeMatches;

  PhoneAuthCredential(String phoneNumber, boolean codeMatches) {
    super("phone", phoneNumber, null, null);
    this.codeMatches = codeMatches;
  }
}
