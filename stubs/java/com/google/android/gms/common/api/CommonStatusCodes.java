// Stand-in for Google Play services' status codes (not served here).
package com.google.android.gms.common.api;

public class CommonStatusCodes {
  public static final int API_NOT_CONNECTED = 17;
  public static final int CANCELED = 16;
}
