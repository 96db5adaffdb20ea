// Stand-in for Google Play Billing (billing 7.1.1 is served, but sells only through the Play Store
// app, not here): a purchase of one or more products.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {

  private final List<String> products;
  private final String purchaseToken;

  public Purchase(List<String> products, String purchaseToken) {
    this.products = products;
    this.purchaseToken = purchaseToken;
  }

  public List<String> getProducts() { return products; }

  public String getPurchaseToken() { return purchaseToken; }
}
