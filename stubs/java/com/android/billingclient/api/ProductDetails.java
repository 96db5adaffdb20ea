// Stand-in for Google Play Billing (billing 7.1.1 is served, but sells only through the Play Store
// app, not here): a product with its subscription offers.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
  private final String productId;
  private final List<SubscriptionOfferDetails> offers;

  ProductDetails(String productId, List<SubscriptionOfferDetails> offers) {
    this.productId = productId;
    this.offers = offers;
  }

  public String getProductId() { return productId; }

  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

  public static final class SubscriptionOfferDetails {
    private final String offerToken;
    private final PricingPhases pricingPhases;

    SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
      this.offerToken = offerToken;
      this.pricingPhases = pricingPhases;
    }

    public String getOfferToken() { return offerToken; }

    public PricingPhases getPricingPhases() { return pricingPhases; }
  }

  public static final class PricingPhases {
    private final List<PricingPhase> list;

    PricingPhases(List<PricingPhase> list) { this.list = list; }

    public List<PricingPhase> getPricingPhaseList() { return list; }
  }

  /**
   * Only the formatted price is kept here, while the library's phase also gives the price in
   * micros, its currency code and its billing period.
   */
  public static final class PricingPhase {
    private final String formattedPrice;

    PricingPhase(String formattedPrice) { this.formattedPrice = formattedPrice; }

    public String getFormattedPrice() { return formattedPrice; }
  }
}
