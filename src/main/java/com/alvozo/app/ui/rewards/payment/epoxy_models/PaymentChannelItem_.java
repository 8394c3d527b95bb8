/*
 * Extends PaymentChannelItem with the Epoxy model plumbing for one payment-channel row. It adds
 * builder setters for the channel, its type, a selection flag and a click listener, value equality
 * over those fields, and checks around binding. Each setter calls onMutation first, so Epoxy can
 * catch a change made after the model was added to a controller. handlePreBind and handlePostBind
 * then confirm that the state did not move during binding. The base builder methods are overridden
 * to return this, so chained calls keep working.
 */
package com.alvozo.app.ui.rewards.payment.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.hotbuku.hotbuku.R;
import com.alvozo.app.ui.home.model_helpers.ViewBindingHolder;

import app.model.PaymentChannel;

public class PaymentChannelItem_ extends PaymentChannelItem implements GeneratedModel {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model against this controller so that the later bind checks can compare its
        // state with its state when it was added.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
        ViewBindingHolder holder = (ViewBindingHolder) object;
        // Compares the current state, as given by hashCode, with the state recorded at add time;
        // hashCode must therefore cover every field that binding reads.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals must hold first. Then the listener, channel, type and selection are
        // compared, and two nulls count as equal.
        if (obj instanceof PaymentChannelItem_ && super.equals(obj)) {
            PaymentChannelItem_ other = (PaymentChannelItem_) obj;
            kotlin.jvm.functions.Function1<? super String, kotlin.Unit> missionFunction = super.channelListener;
            if (missionFunction == null && other.channelListener == null || missionFunction != null && missionFunction.equals(other.channelListener)) {
                PaymentChannel paymentChannel = super.paymentChannel;
                if (paymentChannel == null && other.paymentChannel == null || paymentChannel != null && paymentChannel.equals(other.paymentChannel)) {
                    // Two items that differ only in selected are unequal, so toggling a channel's
                    // selection makes Epoxy rebind that row.
                    return super.channelType == other.channelType && super.selected == other.selected;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int getDefaultLayout() {
        // Used whenever no other layout has been set through layout(int).
        return R.layout.mission_payment_item_channel;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        ViewBindingHolder holder = (ViewBindingHolder) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public int hashCode() {
        // Multiplies the parent hash by 28629151, then folds in the listener, channel, type and
        // selection with a factor of 31 at each step, and int overflow simply wraps. Example: with
        // parent hash 0, a null listener and channel, channelType 2 and selected true, the first
        // part gives 0, and then (0*31+2)*31+1 = 63.
        int result = (super.hashCode() * 28629151 + (super.channelListener != null ? super.channelListener.hashCode() : 0)) * 31;
        return ((((result + (super.paymentChannel != null ? super.paymentChannel.hashCode() : 0)) * 31) + super.channelType) * 31) + (super.selected ? 1 : 0);
    }

    /**
     * This override and the ones that follow call the base method and return this same instance,
     * so a chain can continue.
     */
    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public EpoxyModel reset() {
        // The four fields are cleared before the base reset runs, so a reused model keeps no
        // earlier channel or listener.
        super.channelListener = null;
        super.paymentChannel = null;
        super.channelType = 0;
        super.selected = false;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The listener is left out of the text, and the parent's description follows the closing
        // brace.
        builder.append("PaymentChannelItem_{paymentChannel=");
        builder.append(super.paymentChannel);
        builder.append(", channelType=");
        builder.append(super.channelType);
        builder.append(", selected=");
        builder.append(super.selected);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Returns the concrete type, so a chain can go on to the setters below after id(key).
     */
    @Override
    public PaymentChannelItem_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public void setId(String payment_id) {
		// Keys the model id on the payment id string, so the same channel keeps the same id across
		// rebuilds and Epoxy can diff it.
		super.id(payment_id);
    }

    // Builder setters, as Epoxy's generated model has them: each returns this model.
    public PaymentChannelItem_ paymentChannel(PaymentChannel paymentChannel) {
        // Runs before the field is written, so the check sees the model as it was when added.
        onMutation();
        super.paymentChannel = paymentChannel;
        return this;
    }

    public PaymentChannelItem_ channelType(int channelType) {
        onMutation();
        super.channelType = channelType;
        return this;
    }

    public PaymentChannelItem_ selected(boolean selected) {
        onMutation();
        super.selected = selected;
        return this;
    }

    public PaymentChannelItem_ channelListener(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> channelListener) {
        onMutation();
        // The listener takes part in equals and hashCode. Passing a new listener instance that
        // lacks its own equals on every build makes the model unequal to its previous copy and
        // forces a rebind.
        super.channelListener = channelListener;
        return this;
    }
}
