// Stand-in for Google Play Billing (billing 7.1.1 is served, but sells only through the Play Store
// app, not here): which purchases to look up.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
  private QueryPurchasesParams() {}

  public static Builder newBuilder() { return new Builder(); }

  public static final class Builder {
    public Builder setProductType(String productType) { return this; }

    public QueryPurchasesParams build() { return new QueryPurchasesParams(); }
  }
}
