/*
 * Receives billing events, such as from GoogleBillingClient.setListener: errors, purchase results,
 * restored purchases and loaded product details.
 */
package group.deny.platform_api.payment;

import java.util.List;

import app.payment.ConsumeResult;
import app.payment.PurchaseInfo;
import app.payment.PurchaseResult;

public interface PaymentListener {
    void onPaymentError(ConsumeResult consumed);

    void onPaymentResult(PurchaseResult purchase);

    void onPurchasesRestored(List<PurchaseInfo> purchases, boolean consumeAll);

    void onSkuDetailsLoaded(List<PurchaseInfo> skuDetails);
}
