// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store:
// the answer to a product-details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
  void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
