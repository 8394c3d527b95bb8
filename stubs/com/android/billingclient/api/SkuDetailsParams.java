// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store:
// a product-details query.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's class also has getSkuType and getSkusList; this stub stores the type and list but
 * offers no getters to read them back.
 */
public class SkuDetailsParams {
  private final String skuType;
  private final List<String> skusList;

  private SkuDetailsParams(String skuType, List<String> skusList) {
    this.skuType = skuType;
    this.skusList = skusList;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static class Builder {
    private String skuType;
    private List<String> skusList;

    private Builder() {}

    public Builder setSkusList(List<String> skusList) {
      this.skusList = new ArrayList<>(skusList);
      return this;
    }

    public Builder setType(String type) {
      this.skuType = type;
      return this;
    }

    public SkuDetailsParams build() {
      if (skuType == null) throw new IllegalArgumentException("SKU type must be set");
      if (skusList == null) throw new IllegalArgumentException("SKU list must be set");
      return new SkuDetailsParams(skuType, skusList);
    }
  }
}
