/*
 * Binds one product SKU row. inflate loads R.layout.item_product_sku, and bind resolves the badge,
 * local price, selector container, title and vouchers views. bind fails with a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout and
 * becomes rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.widgets.CustomDrawableTextView;

import androidx.viewbinding.ViewBinding;

public final class ProductSkuItemBinding implements ViewBinding {

    @NonNull
    public final TextView localPrice;

    @NonNull
    public final CustomDrawableTextView skuTitle;

    @NonNull
    public final CustomDrawableTextView skuVouchers;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView badge;

    @NonNull
    public final View skuContainer;

    /**
     * Arguments follow a different order from the field declarations; skuContainer stays a plain
     * View because its lookup result is never cast.
     */
    public ProductSkuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge, @NonNull TextView localPrice, @NonNull View skuContainer, @NonNull CustomDrawableTextView skuTitle, @NonNull CustomDrawableTextView skuVouchers) {
        this.rootView = rootView;
        this.badge = badge;
        this.localPrice = localPrice;
        this.skuContainer = skuContainer;
        this.skuTitle = skuTitle;
        this.skuVouchers = skuVouchers;
    }

    @NonNull
    public static ProductSkuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductSkuItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps parent's layout params while the explicit addView
        // below is the only add; attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_product_sku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductSkuItemBinding bind(@NonNull View rootView) {
        int id = R.id.item_product_badge;
        TextView badge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_product_badge);
        String missingId;
        if (badge != null) {
            id = R.id.item_product_local_price;
            TextView localPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_product_local_price);
            if (localPrice != null) {
                // The cast happens before sku_container_selector is looked up, so a
                // non-ConstraintLayout root throws ClassCastException even when the later children
                // exist.
                ConstraintLayout skuContainerBox = (ConstraintLayout) rootView;
                id = R.id.sku_container_selector;
                // Kept as a View, so any view type under this id is accepted.
                View skuContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sku_container_selector);
                if (skuContainer != null) {
                    id = R.id.tv_sku_title;
                    CustomDrawableTextView skuTitle = (CustomDrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_sku_title);
                    if (skuTitle != null) {
                        id = R.id.tv_sku_vouchers;
                        CustomDrawableTextView skuVouchers = (CustomDrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_sku_vouchers);
                        if (skuVouchers != null) {
                            // skuTitle and skuVouchers share one type, so swapping their ids in
                            // the layout would still bind without error.
                            return new ProductSkuItemBinding(skuContainerBox, badge, localPrice, skuContainer, skuTitle, skuVouchers);
                        }
                    }
                }
            }
        }
        // Example: a row lacking tv_sku_vouchers leaves id at R.id.tv_sku_vouchers, so the message
        // ends with that resource's name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
