// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store:
// a product's details, read from its JSON as Play sends it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
  private final JSONObject json;

  ProductDetails(String jsonString) throws JSONException {
    this.json = new JSONObject(jsonString);
  }

  public String getProductId() {
    return json.optString("productId");
  }

  public String getProductType() {
    return json.optString("type");
  }

  public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
    JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
    return offer == null ? null : new OneTimePurchaseOfferDetails(offer);
  }

  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
    JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
    if (offers == null) return null;
    List<SubscriptionOfferDetails> list = new ArrayList<>();
    for (int i = 0; i < offers.length(); i++) list.add(new SubscriptionOfferDetails(offers.optJSONObject(i)));
    return list;
  }

  public static final class RecurrenceMode {
    public static final int INFINITE_RECURRING = 1;
    public static final int FINITE_RECURRING = 2;
    public static final int NON_RECURRING = 3;

    private RecurrenceMode() {}
  }

  public static final class OneTimePurchaseOfferDetails {
    private final JSONObject json;

    OneTimePurchaseOfferDetails(JSONObject json) {
      this.json = json;
    }

    public String getFormattedPrice() {
      return json.optString("formattedPrice");
    }

    public long getPriceAmountMicros() {
      return json.optLong("priceAmountMicros");
    }

    public String getPriceCurrencyCode() {
      return json.optString("priceCurrencyCode");
    }
  }

  public static final class SubscriptionOfferDetails {
    private final JSONObject json;

    /**
     * Play Billing's offer also carries an offer token for the purchase flow; this stub has none.
     */
    SubscriptionOfferDetails(JSONObject json) {
      this.json = json;
    }

    public String getOfferId() {
      return json.optString("offerId", null);
    }

    public PricingPhases getPricingPhases() {
      return new PricingPhases(json.optJSONArray("pricingPhases"));
    }
  }

  public static class PricingPhases {
    private final List<PricingPhase> list = new ArrayList<>();

    PricingPhases(JSONArray phases) {
      if (phases != null) {
        for (int i = 0; i < phases.length(); i++) list.add(new PricingPhase(phases.optJSONObject(i)));
      }
    }

    public List<PricingPhase> getPricingPhaseList() {
      return list;
    }
  }

  /**
   * Play Billing's phase also gives its billing period and cycle count; this stub has neither.
   */
  public static final class PricingPhase {
    private final JSONObject json;

    PricingPhase(JSONObject json) {
      this.json = json;
    }

    public String getFormattedPrice() {
      return json.optString("formattedPrice");
    }

    public long getPriceAmountMicros() {
      return json.optLong("priceAmountMicros");
    }

    public String getPriceCurrencyCode() {
      return json.optString("priceCurrencyCode");
    }

    public int getRecurrenceMode() {
      return json.optInt("recurrenceMode");
    }
  }
}
