// Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store:
// what the purchase flow is asked to buy.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
  private final SkuDetails skuDetails;
  private final List<ProductDetailsParams> productDetailsParamsList;
  private final String obfuscatedAccountId;

  private BillingFlowParams(Builder builder) {
    this.skuDetails = builder.skuDetails;
    this.productDetailsParamsList = builder.productDetailsParamsList;
    this.obfuscatedAccountId = builder.obfuscatedAccountId;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static class Builder {
    private SkuDetails skuDetails;
    private List<ProductDetailsParams> productDetailsParamsList;
    private String obfuscatedAccountId;

    private Builder() {}

    public Builder setSkuDetails(SkuDetails skuDetails) {
      this.skuDetails = skuDetails;
      return this;
    }

    public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
      this.productDetailsParamsList = new ArrayList<>(list);
      return this;
    }

    public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
      this.obfuscatedAccountId = obfuscatedAccountId;
      return this;
    }

    public BillingFlowParams build() {
      if (skuDetails == null && (productDetailsParamsList == null || productDetailsParamsList.isEmpty())) {
        throw new IllegalArgumentException("Details of the products must be provided.");
      }
      return new BillingFlowParams(this);
    }
  }

  public static final class ProductDetailsParams {
    private final ProductDetails productDetails;

    private ProductDetailsParams(ProductDetails productDetails) {
      this.productDetails = productDetails;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static class Builder {
      private ProductDetails productDetails;

      private Builder() {}

      public Builder setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
        return this;
      }

      /**
       * Play Billing's builder also takes an offer token, which a subscription needs; this stub
       * has no way to set one.
       */
      public ProductDetailsParams build() {
        if (productDetails == null) throw new NullPointerException("ProductDetails is required");
        return new ProductDetailsParams(productDetails);
      }
    }
  }
}
