// Stand-in for Google Play Billing (billing 7.1.1 is served, but sells only through the Play Store
// app, not here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
