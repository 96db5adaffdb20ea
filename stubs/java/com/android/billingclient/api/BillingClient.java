// Stand-in for Google Play Billing (billing 7.1.1 is served, but sells only through the Play Store
// app, not here): a store that sells nothing and that nobody has paid. The connection is set up at
// once; product queries find only what a test put on sale with offer(), purchase queries find no
// purchase, and a purchase flow is refused as unavailable.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

  private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();

  private BillingClient() {}

  /** Puts a subscription on sale at a price as the store formats it; only a test calls this. */
  public static synchronized void offer(String productId, String formattedPrice) {
    ProductDetails.PricingPhases phases = new ProductDetails.PricingPhases(
        Collections.singletonList(new ProductDetails.PricingPhase(formattedPrice)));
    catalogue.put(productId, new ProductDetails(productId,
        Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(productId + "-offer", phases))));
  }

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
    List<ProductDetails> found = new ArrayList<>();
    synchronized (BillingClient.class) {
      for (QueryProductDetailsParams.Product product : params.products) {
        ProductDetails details = catalogue.get(product.productId);
        if (details != null) found.add(details);
      }
    }
    listener.onProductDetailsResponse(OK, found);
  }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
    listener.onQueryPurchasesResponse(OK, new ArrayList<>());
  }

  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available here");
  }
}
