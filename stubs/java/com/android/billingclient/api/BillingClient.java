// Stand-in for Google Play Billing (not served here): the response codes a purchase result
// carries.
package com.android.billingclient.api;

public abstract class BillingClient {

  public static final class BillingResponseCode {
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int OK = 0;
    public static final int ERROR = 6;
  }
}
