/*
 * Describes one purchasable product row for an Epoxy list: it builds a PaymentSkuItem view in code
 * and hands it the row's SkuWrapper, the currently selected SkuWrapper and a tap listener. Setters
 * at the bottom fill the model, and product(...) must be called because addTo tests bit 1 of the
 * tracker. Epoxy runs handlePreBind, then a full or diffing bind, then handlePostBind, which calls
 * bindProduct after the fields are set. unbind removes both the tap listener and the limit-finish
 * listener. The listener's identity is ignored everywhere; only its presence is compared.
 */
package app.payment.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.rewards.payment.epoxy_models.PaymentSkuItem;

import app.billing.SkuWrapper;

import java.util.BitSet;

public final class PaymentSkuItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Only bit 1 is touched: product(...) sets it, addTo needs it, and reset clears it.
     */
    public final BitSet _epoxyModelStateTracker = new BitSet(4);
    /**
     * Holds the selected product, not a number, and stays null until selectPos(...) is called.
     * Since equals compares it, changing the selection makes a model unequal whenever its selected
     * value differs from the old one.
     */
    public SkuWrapper selectPos_SkuWrapper = null;
    /**
     * Required: product(...) assigns it and sets tracker bit 1.
     */
    public SkuWrapper product_SkuWrapper;
    /**
     * Receives a SkuWrapper. Only whether it is null matters when comparing models.
     */
    public kotlin.jvm.functions.Function1<? super SkuWrapper, kotlin.Unit> listener_Lkotlin_jvm_functions_Function1 = null;

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PaymentSkuItemModel) || !super.equals(obj)) {
            return false;
        }
        PaymentSkuItemModel paymentSkuItemModel = (PaymentSkuItemModel) obj;
        SkuWrapper skuWrapper = this.selectPos_SkuWrapper;
        // Null-safe comparison: two nulls match, otherwise SkuWrapper.equals decides. The same
        // pattern is repeated for the product just below.
        if (skuWrapper == null ? paymentSkuItemModel.selectPos_SkuWrapper != null : !skuWrapper.equals(paymentSkuItemModel.selectPos_SkuWrapper)) {
            return false;
        }
        SkuWrapper skuWrapper2 = this.product_SkuWrapper;
        if (skuWrapper2 == null ? paymentSkuItemModel.product_SkuWrapper != null : !skuWrapper2.equals(paymentSkuItemModel.product_SkuWrapper)) {
            return false;
        }
        // Two models with different non-null lambdas still compare equal.
        return (this.listener_Lkotlin_jvm_functions_Function1 == null) == (paymentSkuItemModel.listener_Lkotlin_jvm_functions_Function1 == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        PaymentSkuItem paymentSkuItem = new PaymentSkuItem(viewGroup.getContext());
        // WRAP_CONTENT (-2) in both directions, so the item is as large as its content.
        paymentSkuItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return paymentSkuItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int i2, int i3) {
        // The first argument is the total span count, so the row always fills its grid row.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    public final int hashCode() {
        int hashCode = super.hashCode();
        SkuWrapper skuWrapper = this.selectPos_SkuWrapper;
        // Fields are folded in the order selected product, product, listener flag, with 0 for a
        // null SkuWrapper. The result is multiplied by 31 once more at the end, which keeps equal
        // models hashing equal.
        int hashCode2 = ((hashCode * 28629151) + (skuWrapper != null ? skuWrapper.hashCode() : 0)) * 31;
        SkuWrapper skuWrapper2 = this.product_SkuWrapper;
        int hashCode3 = hashCode2 + (skuWrapper2 != null ? skuWrapper2.hashCode() : 0);
        return ((hashCode3 * 31) + (this.listener_Lkotlin_jvm_functions_Function1 != null ? 1 : 0)) * 31;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        // Narrows to PaymentSkuItem before delegating, so a foreign view type throws here.
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        super.onVisibilityChanged(f, f2, i, i2, paymentSkuItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int i, Object obj) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        super.onVisibilityStateChanged(i, paymentSkuItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Resetting the tracker makes addTo throw again until product(...) is called.
        this._epoxyModelStateTracker.clear();
        this.selectPos_SkuWrapper = null;
        this.product_SkuWrapper = null;
        this.listener_Lkotlin_jvm_functions_Function1 = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public final String toString() {
        // The listener is not part of the text.
        return "PaymentSkuItemModel_{selectPos_SkuWrapper=" + this.selectPos_SkuWrapper + ", product_SkuWrapper=" + this.product_SkuWrapper + "}" + super.toString();
    }

    /**
     * Returns nothing, so a chain of setters cannot continue after this call.
     */
    public final void withId(String str) {
        super.id(str);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    /**
     * This override returns PaymentSkuItemModel itself, so selectPos, product and listener can
     * follow it in one chain.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final PaymentSkuItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        // The missing-product check runs only after the model has gone through both super calls.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this._epoxyModelStateTracker.get(1)) {
            throw new IllegalStateException("A value is required for product");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        // If the previous model is another class, everything is written as in a full bind,
        // including clearing the limit-finish listener. Otherwise each field is compared, and the
        // limit-finish listener is left untouched. Example: if only the selected product changes
        // from A to B, only selectedProduct is rewritten.
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        if (!(epoxyModel instanceof PaymentSkuItemModel)) {
            paymentSkuItem.selectedProduct = this.selectPos_SkuWrapper;
            paymentSkuItem.product = this.product_SkuWrapper;
            paymentSkuItem.setLimitFinishListener(null);
            paymentSkuItem.setListener(this.listener_Lkotlin_jvm_functions_Function1);
            return;
        }
        PaymentSkuItemModel paymentSkuItemModel = (PaymentSkuItemModel) epoxyModel;
        SkuWrapper skuWrapper = this.selectPos_SkuWrapper;
        if (skuWrapper == null ? paymentSkuItemModel.selectPos_SkuWrapper != null : !skuWrapper.equals(paymentSkuItemModel.selectPos_SkuWrapper)) {
            paymentSkuItem.selectedProduct = this.selectPos_SkuWrapper;
        }
        SkuWrapper skuWrapper2 = this.product_SkuWrapper;
        if (skuWrapper2 == null ? paymentSkuItemModel.product_SkuWrapper != null : !skuWrapper2.equals(paymentSkuItemModel.product_SkuWrapper)) {
            paymentSkuItem.product = this.product_SkuWrapper;
        }
        // Only a change between null and non-null reassigns the listener.
        if ((this.listener_Lkotlin_jvm_functions_Function1 == null) != (paymentSkuItemModel.listener_Lkotlin_jvm_functions_Function1 == null)) {
            paymentSkuItem.setListener(this.listener_Lkotlin_jvm_functions_Function1);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        // Both SkuWrappers are plain field writes that the view acts on in bindProduct, called
        // from handlePostBind. The limit-finish listener is always cleared here, since this model
        // has no value to give it.
        paymentSkuItem.selectedProduct = this.selectPos_SkuWrapper;
        paymentSkuItem.product = this.product_SkuWrapper;
        paymentSkuItem.setLimitFinishListener(null);
        paymentSkuItem.setListener(this.listener_Lkotlin_jvm_functions_Function1);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        super.unbind(paymentSkuItem);
        // Clearing both listeners keeps a recycled view from calling back into handlers that
        // belong to this model.
        paymentSkuItem.setListener(null);
        paymentSkuItem.setLimitFinishListener(null);
    }

    // After binding: verifies the model was not changed during bind, then lets the view apply its properties.
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int i) {
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        paymentSkuItem.bindProduct();
    }

    // Before binding: verifies the model was not changed since it was added.
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object obj, int i) {
        // Only the validation runs; the cast view is not used.
        PaymentSkuItem paymentSkuItem = (PaymentSkuItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model.
    public PaymentSkuItemModel selectPos(SkuWrapper selectPos) {
        // Optional: without it the selected product stays null, and no tracker bit is set.
        onMutation();
        this.selectPos_SkuWrapper = selectPos;
        return this;
    }

    public PaymentSkuItemModel product(SkuWrapper product) {
        // The bit is set even for a null product, so null still passes the addTo check.
        _epoxyModelStateTracker.set(1);
        onMutation();
        this.product_SkuWrapper = product;
        return this;
    }

    public PaymentSkuItemModel listener(kotlin.jvm.functions.Function1<? super SkuWrapper, kotlin.Unit> listener) {
        onMutation();
        this.listener_Lkotlin_jvm_functions_Function1 = listener;
        return this;
    }
}
