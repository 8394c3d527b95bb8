/*
 * Epoxy model that builds a PaymentGroupItem view in code and gives it two lists of child Epoxy
 * models, a percentage, a first-item flag and a top-up callback. A controller sets these values
 * through chained setters; the list setters copy their input and mark it in assignedFields. Epoxy
 * then binds everything, or only what changed when the previous model is of this type, and calls
 * updateView afterwards. A list that was never given reaches the view as an empty Kotlin list. The
 * callback counts only as present or absent in equals, hashCode and diffing.
 */
package app.rewards.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.rewards.epoxy.PaymentGroupItem;

import java.util.ArrayList;
import java.util.BitSet;

import kotlin.collections.EmptyList;

/**
 * Model for PaymentGroupItem.
 */
public final class PaymentGroupItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Defaults to 0 and false, set both in the constructor and again in reset.
     */
    public int upPercent;
    public boolean first;
    /**
     * Bit 0 marks models and bit 1 marks channelModels as given; the two bind paths read these
     * bits to choose between the stored list and an empty one.
     */
    public final BitSet assignedFields = new BitSet(5);
    public kotlin.jvm.functions.Function0<kotlin.Unit> topUpClickedListener = null;
    /**
     * The list setters store copies, so later changes to the caller's list do not reach this
     * model.
     */
    public ArrayList models;
    public ArrayList channelModels;

    public PaymentGroupItemModel() {
        this.upPercent = 0;
        this.first = false;
    }

    /**
     * Called after binding: checks that the model was not changed and refreshes the view.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        PaymentGroupItem view = (PaymentGroupItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after the check, by which point bind has passed every attribute to the view.
        view.updateView();
    }

    /**
     * Called before binding: checks that the model was not changed since it was added.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        PaymentGroupItem view = new PaymentGroupItem(parent.getContext());
        // Full parent width (MATCH_PARENT) and content height (WRAP_CONTENT).
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final void bind(Object object) {
        bind((PaymentGroupItem) object);
    }

    /**
     * Full bind pushes all five attributes, channel models before models. A list whose bit is
     * clear is sent as EmptyList.INSTANCE, so the view always receives a list from this path.
     */
    public final void bind(PaymentGroupItem view) {
        view.setUpPercent(upPercent);
        view.setFirst(first);
        if (assignedFields.get(1)) {
            view.setChannelModels(channelModels);
        } else {
            view.setChannelModels(EmptyList.INSTANCE);
        }
        if (assignedFields.get(0)) {
            view.setModels(models);
        } else {
            view.setModels(EmptyList.INSTANCE);
        }
        view.setTopUpClickedListener(topUpClickedListener);
    }

    /**
     * Diffing bind. For each list there are four cases: set now but not before pushes the list;
     * set in both pushes it only if ArrayList.equals finds the contents differ; set only before
     * pushes the empty list; set in neither does nothing. For example, a previous model with
     * models [a] followed by this one with none sends the empty list.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        PaymentGroupItem view = (PaymentGroupItem) object;
        if (!(previousModel instanceof PaymentGroupItemModel)) {
            bind(view);
            return;
        }
        PaymentGroupItemModel that = (PaymentGroupItemModel) previousModel;
        if (this.upPercent != that.upPercent) {
            view.setUpPercent(upPercent);
        }
        if (this.first != that.first) {
            view.setFirst(first);
        }
        if (assignedFields.get(1)) {
            if (!that.assignedFields.get(1)) {
                view.setChannelModels(channelModels);
            } else if (channelModels != null ? !channelModels.equals(that.channelModels) : that.channelModels != null) {
                view.setChannelModels(channelModels);
            }
        } else if (that.assignedFields.get(1)) {
            view.setChannelModels(EmptyList.INSTANCE);
        }
        if (assignedFields.get(0)) {
            if (!that.assignedFields.get(0)) {
                view.setModels(models);
            } else if (models != null ? !models.equals(that.models) : that.models != null) {
                view.setModels(models);
            }
        } else if (that.assignedFields.get(0)) {
            view.setModels(EmptyList.INSTANCE);
        }
        // Only a switch between null and non-null is pushed; a new non-null callback replacing an
        // old one does not reach the view here.
        if ((this.topUpClickedListener == null) != (that.topUpClickedListener == null)) {
            view.setTopUpClickedListener(topUpClickedListener);
        }
    }

    @Override
    public final void unbind(Object object) {
        PaymentGroupItem view = (PaymentGroupItem) object;
        super.unbind(view);
        // Clears the callback after the base unbind, so a recycled view does not keep this model's
        // lambda.
        view.setTopUpClickedListener(null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public final PaymentGroupItemModel setPaymentGroupId() {
        // Fixed id string: more than one model created this way in a controller would share an id.
        super.id("paymentGroupItem");
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * Returns EpoxyModel, so the typed setters below cannot follow it without a cast.
     */
    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                          int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                (PaymentGroupItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (PaymentGroupItem) view);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears both list bits and restores the constructor defaults before the base reset.
        assignedFields.clear();
        models = null;
        channelModels = null;
        upPercent = 0;
        first = false;
        topUpClickedListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PaymentGroupItemModel)) return false;
        if (!super.equals(o)) return false;
        PaymentGroupItemModel that = (PaymentGroupItemModel) o;
        // Lists are compared element by element, so equality depends on the child models' own
        // equals.
        if (models != null ? !models.equals(that.models) : that.models != null) return false;
        if (channelModels != null ? !channelModels.equals(that.channelModels) : that.channelModels != null) return false;
        if (upPercent != that.upPercent) return false;
        if (first != that.first) return false;
        if ((topUpClickedListener == null) != (that.topUpClickedListener == null)) return false;
        return true;
    }

    /**
     * Worked example: a base hash of 0, both lists null, upPercent 5, first true and no callback
     * give 0, then 0, then 5, then 31 * 5 + 1 = 156, then 31 * 156 + 0 = 4836.
     */
    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int _result = super.hashCode() * 28629151;
        _result += (models != null ? models.hashCode() : 0);
        _result = 31 * _result + (channelModels != null ? channelModels.hashCode() : 0);
        _result = 31 * _result + upPercent;
        _result = 31 * _result + (first ? 1 : 0);
        _result = 31 * _result + (topUpClickedListener != null ? 1 : 0);
        return _result;
    }

    @Override
    public final String toString() {
        // The callback is left out of the string; the other four attributes are listed.
        return "PaymentGroupItemModel_{" +
                "models_List=" + models +
                ", channelModels_List=" + channelModels +
                ", upPercent_Int=" + upPercent +
                ", first_Boolean=" + first +
                "}" + super.toString();
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No attribute is required: lists never given bind as empty, and the others fall back to
        // their defaults.
        addWithDebugValidation(controller);
    }

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model.
    public PaymentGroupItemModel first(boolean first) {
        // first, upPercent and the callback set no bit, because their defaults are usable values.
        onMutation();
        this.first = first;
        return this;
    }

    public PaymentGroupItemModel upPercent(int upPercent) {
        onMutation();
        this.upPercent = upPercent;
        return this;
    }

    public PaymentGroupItemModel topUpClickedListener(kotlin.jvm.functions.Function0<kotlin.Unit> topUpClickedListener) {
        onMutation();
        this.topUpClickedListener = topUpClickedListener;
        return this;
    }

    public PaymentGroupItemModel models(java.util.List<? extends EpoxyModel<?>> models) {
        assignedFields.set(0);
        onMutation();
        // The copy is made here; a null argument makes the ArrayList constructor throw
        // NullPointerException.
        this.models = new ArrayList(models);
        return this;
    }

    public PaymentGroupItemModel channelModels(java.util.List<? extends EpoxyModel<?>> channelModels) {
        assignedFields.set(1);
        onMutation();
        // Copied like models, so the stored list is independent of the caller's list.
        this.channelModels = new ArrayList(channelModels);
        return this;
    }
}
