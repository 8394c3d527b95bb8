/*
 * Describes one full-width MissionCheckInItem row for an Epoxy list, carrying the CheckInGroup
 * sign and two Kotlin listeners that the view receives on bind. A controller fills the model
 * through the builder setters, addTo rejects it unless sign was set, and Epoxy builds the view in
 * code. Full bind pushes all three fields, while partial bind pushes only those that differ from
 * the previous model. equals and hashCode use the same fields, with the listeners counting only by
 * nullness, and handlePostBind runs the view's own bind once the fields are in place.
 */
package app.rewards.models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.reward.CheckInGroup;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.rewards.epoxy.MissionCheckInItem;

import java.util.BitSet;

public final class MissionCheckInItemModel
        extends EpoxyModel<MissionCheckInItem>
        implements GeneratedModel<MissionCheckInItem> {
    /**
     * Only bit 0 is ever set or checked, and only by the sign setter and addTo.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    public CheckInGroup sign;
    /**
     * Public and null by default. bind passes it to the view as is, null included, and unbind sets
     * the view's copy to null.
     */
    public kotlin.jvm.functions.Function1<? super CheckInGroup, kotlin.Unit> checkInListener = null;

    public kotlin.jvm.functions.Function0<kotlin.Unit> checkRuleListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only sign is required; both listeners may be left null.
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for sign");
        }
    }

    @Override
    public EpoxyModel<MissionCheckInItem> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Fixed string id, so every model built through this method shares it.
     */
    public MissionCheckInItemModel withMissionCheckInId() {
        super.id("missionCheckIn");
        return this;
    }

    @Override
    public EpoxyModel<MissionCheckInItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        MissionCheckInItem v = new MissionCheckInItem(viewGroup.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void bind(MissionCheckInItem object) {
        // Full bind order is rule listener, then sign, then check-in listener. Partial bind
        // follows the same order.
        object.setCheckRuleListener(this.checkRuleListener);
        object.sign = this.sign;
        object.setCheckInListener(this.checkInListener);
    }

    @Override
    public void bind(MissionCheckInItem object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof MissionCheckInItemModel)) {
            bind(object);
            return;
        }
        MissionCheckInItemModel that = (MissionCheckInItemModel) previousModel;

        if ((checkRuleListener == null) != (that.checkRuleListener == null)) {
            object.setCheckRuleListener(this.checkRuleListener);
        }

        // Null-safe inequality through CheckInGroup.equals; an equal sign is not assigned again.
        if ((this.sign != null ? !this.sign.equals(that.sign) : that.sign != null)) {
            object.sign = this.sign;
        }

        if ((checkInListener == null) != (that.checkInListener == null)) {
            object.setCheckInListener(this.checkInListener);
        }
    }

    @Override
    public void unbind(MissionCheckInItem object) {
        super.unbind(object);
        // Listeners are cleared on unbind. sign stays on the view until the next bind.
        object.setCheckInListener(null);
        object.setCheckRuleListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MissionCheckInItemModel that = (MissionCheckInItemModel) o;

        if (sign != null ? !sign.equals(that.sign) : that.sign != null) return false;
        if ((checkInListener == null) != (that.checkInListener == null)) {
            return false;
        }

        // Returns the last check directly: true only when both models have a check-rule listener
        // or both lack one.
        return (checkRuleListener == null) == (that.checkRuleListener == null);
    }

    @Override
    public EpoxyModel<MissionCheckInItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<MissionCheckInItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<MissionCheckInItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public int hashCode() {
        // With base hash S, a null sign and both listeners set, the steps are S*28629151, then
        // times 31 plus 1, then times 31 plus 1. Overflow wraps.
        int result = super.hashCode() * 28629151 + (sign != null ? sign.hashCode() : 0);
        result = 31 * result + (checkInListener != null ? 1 : 0);
        result = 31 * result + (checkRuleListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only sign is printed; the listeners are left out.
        return "MissionCheckInItemModel_{" +
                "sign_CheckInGroup=" + sign +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MissionCheckInItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, MissionCheckInItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public EpoxyModel<MissionCheckInItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<MissionCheckInItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<MissionCheckInItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<MissionCheckInItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<MissionCheckInItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<MissionCheckInItem> reset() {
        // Clearing the bits makes sign required again before the next addTo.
        this.assignedAttributes.clear();
        sign = null;
        checkInListener = null;
        checkRuleListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole row in a grid: with 2 spans it returns 2.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }


    @Override
    public void handlePostBind(MissionCheckInItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after the check that bind left the model unchanged, so the view works from the sign
        // and listeners just set.
        object.bind();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, MissionCheckInItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public EpoxyModel<MissionCheckInItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model.
    public MissionCheckInItemModel sign(CheckInGroup sign) {
        // Bit 0 is set even for a null sign, so addTo then accepts it.
        assignedAttributes.set(0);
        onMutation();
        this.sign = sign;
        return this;
    }

    public MissionCheckInItemModel checkInListener(kotlin.jvm.functions.Function1<? super CheckInGroup, kotlin.Unit> checkInListener) {
        // No bit is recorded, so this listener is optional. onMutation still runs before the
        // write.
        onMutation();
        this.checkInListener = checkInListener;
        return this;
    }

    public MissionCheckInItemModel checkRuleListener(kotlin.jvm.functions.Function0<kotlin.Unit> checkRuleListener) {
        onMutation();
        this.checkRuleListener = checkRuleListener;
        return this;
    }

}
