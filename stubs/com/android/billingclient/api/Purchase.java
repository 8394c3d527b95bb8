// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store:
// a purchase, read from its JSON as Play sends it.
package com.android.billingclient.api;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
  public static final class PurchaseState {
    public static final int UNSPECIFIED_STATE = 0;
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private PurchaseState() {}
  }

  private final JSONObject json;

  /**
   * Play Billing keeps this signature and returns it from getSignature; the stub drops it.
   */
  public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
    this.json = new JSONObject(jsonPurchaseInfo);
  }

  public String getPurchaseToken() {
    return json.optString("token", json.optString("purchaseToken"));
  }

  /** Play's purchaseState 4 is pending; 0 is purchased; anything else is unspecified. */
  public int getPurchaseState() {
    // Play Billing reports PURCHASED for every value but 4, so here an absent key, which defaults
    // to 1, gives a different state.
    switch (json.optInt("purchaseState", 1)) {
      case 4:
        return PurchaseState.PENDING;
      case 0:
        return PurchaseState.PURCHASED;
      default:
        return PurchaseState.UNSPECIFIED_STATE;
    }
  }

  public boolean isAcknowledged() {
    return json.optBoolean("acknowledged", true);
  }

  public ArrayList<String> getSkus() {
    ArrayList<String> skus = new ArrayList<>();
    JSONArray ids = json.optJSONArray("productIds");
    if (ids != null) {
      for (int i = 0; i < ids.length(); i++) skus.add(ids.optString(i));
    } else if (json.has("productId")) {
      skus.add(json.optString("productId"));
    }
    return skus;
  }

  public AccountIdentifiers getAccountIdentifiers() {
    String account = json.optString("obfuscatedAccountId", null);
    return account == null ? null : new AccountIdentifiers(account);
  }
}
