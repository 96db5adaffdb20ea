// Stand-in for Google Play Billing (not served here): a store that sells nothing and that nobody
// has paid. The connection is set up at once; product queries find no product, purchase queries
// find no purchase, and a purchase flow is refused as unavailable.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;

public class BillingClient {

  public static final class BillingResponseCode {
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int OK = 0;
    public static final int ERROR = 6;
  }

  public static final class ProductType {
    public static final String SUBS = "subs";
  }

  private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");

  private BillingClient() {}

  public static Builder newBuilder(Context context) { return new Builder(); }

  public static final class Builder {
    private Builder() {}

    public Builder setListener(PurchasesUpdatedListener listener) { return this; }

    public Builder enablePendingPurchases() { return this; }

    public BillingClient build() { return new BillingClient(); }
  }

  public void startConnection(BillingClientStateListener listener) { listener.onBillingSetupFinished(OK); }

  public void endConnection() {}

  public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
    listener.onProductDetailsResponse(OK, new ArrayList<>());
  }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
    listener.onQueryPurchasesResponse(OK, new ArrayList<>());
  }

  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available here");
  }
}
