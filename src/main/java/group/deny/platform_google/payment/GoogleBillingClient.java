package group.deny.platform_google.payment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import app.payment.SkuItem;
import skumodel.SkuRequest;
import com.alvozo.app.ui.rewards.MissionFragment;

import group.deny.platform_api.payment.PaymentListener;
import group.deny.platform_api.payment.SkuType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the app and the Google billing implementation.
 */
public interface GoogleBillingClient {

    /**
     * Controls whether the client reconnects on its own.
     */
    void setAutoConnect(boolean autoConnect);

    Observable<List<SkuItem>> queryProductDetails(ArrayList<SkuRequest> product);

    /**
     * Same parameters as the billing library's PurchasesUpdatedListener callback.
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);

    void launchPurchaseFlow(MissionFragment activity, String key, SkuType skuType, String title);

    /**
     * Ends the client's use; call when the owning screen goes away.
     */
    void onDestroy();

    /**
     * Outcomes go to this single listener.
     */
    void setListener(PaymentListener listener);

    void acknowledgePurchase(String token, String from);

    void startConnection();

    /** A purchase of the missions page: the billing flow for the product and its order. */
    default void launchPurchase(MissionFragment fragment, String skuId, SkuType skuType, String orderId) {
        launchPurchaseFlow(fragment, skuId, skuType, orderId);
    }

    /** The purchases the store holds for the account, reported again (as setAutoConnect does). */
    default void restorePurchases(boolean refresh) {
        setAutoConnect(refresh);
    }

}
