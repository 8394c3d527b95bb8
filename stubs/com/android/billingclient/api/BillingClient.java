// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store:
// the client. Billing answers unpaid: product queries and the purchase flow answer
// BILLING_UNAVAILABLE and no purchase completes. Only a test's own call (addPurchaseForTesting)
// may set a purchase; owned-purchase queries and consumption then see it.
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
    public static final int FEATURE_NOT_SUPPORTED = -2;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;

    private BillingResponseCode() {}
  }

  public static final class SkuType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    private SkuType() {}
  }

  public static final class ProductType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    private ProductType() {}
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    private Builder() {}

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
      return new BillingClient(listener);
    }
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  private final PurchasesUpdatedListener listener;
  /** Purchases set by a test, by product type, in the order they were added. */
  private final Map<String, List<Purchase>> owned = new LinkedHashMap<>();

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  private static BillingResult unavailable() {
    return BillingResult.newBuilder()
        .setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE)
        .setDebugMessage("Google Play Billing is not available here.")
        .build();
  }

  private static BillingResult ok() {
    return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
  }

  public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
    listener.onSkuDetailsResponse(unavailable(), null);
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
    listener.onProductDetailsResponse(unavailable(), new ArrayList<>());
  }

  /** No purchase flow can start here: the result, also told to the purchases listener, is BILLING_UNAVAILABLE. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    BillingResult result = unavailable();
    listener.onPurchasesUpdated(result, null);
    return result;
  }

  /** The purchases of this type that a test added and that are not consumed yet. */
  public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
    List<Purchase> purchases;
    synchronized (owned) {
      List<Purchase> list = owned.get(skuType);
      purchases = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
    listener.onQueryPurchasesResponse(ok(), purchases);
  }

  /** Consumes a purchase that a test added; any other token answers ITEM_NOT_OWNED. */
  public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
    String token = params.getPurchaseToken();
    boolean removed = false;
    synchronized (owned) {
      for (List<Purchase> list : owned.values()) {
        for (int i = 0; i < list.size(); i++) {
          if (list.get(i).getPurchaseToken().equals(token)) {
            list.remove(i);
            removed = true;
            break;
          }
        }
        if (removed) break;
      }
    }
    BillingResult result = removed
        ? ok()
        : BillingResult.newBuilder().setResponseCode(BillingResponseCode.ITEM_NOT_OWNED).build();
    listener.onConsumeResponse(result, token);
  }

  /** For tests only: the user now owns this purchase; the purchases listener hears of it with OK. */
  public void addPurchaseForTesting(String productType, Purchase purchase) {
    synchronized (owned) {
      List<Purchase> list = owned.get(productType);
      if (list == null) {
        list = new ArrayList<>();
        owned.put(productType, list);
      }
      list.add(purchase);
    }
    listener.onPurchasesUpdated(ok(), new ArrayList<>(Collections.singletonList(purchase)));
  }
}
