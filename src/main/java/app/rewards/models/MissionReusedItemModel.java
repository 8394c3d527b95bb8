/*
 * Epoxy model that builds a MissionReusedItem view in code and passes it a benefit item and a
 * click callback. A controller configures it through the chained dailyBenefit and dailyListener
 * setters, then calls addTo, which records the model and requires that a benefit was given. Epoxy
 * then calls handlePreBind, one of the bind overloads, and handlePostBind, which asks the view to
 * update; unbind clears the callback. In equals, hashCode and the diffing bind the listener counts
 * only as present or absent, so replacing one non-null callback with another is not a change.
 */
package app.rewards.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.rewards.epoxy.MissionReusedItem;
import app.model.BenefitItem;

import java.util.BitSet;

/**
 * Model for MissionReusedItem.
 */
public final class MissionReusedItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Bit 0 is set by dailyBenefit(...), tested in addTo and cleared by reset; no other bit is
     * touched in this class.
     */
    public final BitSet assignedFields = new BitSet(2);
    /**
     * Optional and null by default; only its nullness takes part in equals, hashCode and the
     * diffing bind.
     */
    public kotlin.jvm.functions.Function1<? super BenefitItem, kotlin.Unit> dailyListener = null;
    public BenefitItem dailyBenefit;

    /**
     * Called after binding: checks that the model was not changed and refreshes the view.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        MissionReusedItem view = (MissionReusedItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after the state check passes, by which time bind has given the view its listener
        // and benefit.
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
        MissionReusedItem view = new MissionReusedItem(parent.getContext());
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so the item fills the parent's
        // width and sizes its height to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final void bind(Object object) {
        MissionReusedItem view = (MissionReusedItem) object;
        view.setDailyListener(dailyListener);
        // Assigned as a plain field, not through a setter, on every full bind.
        view.daily = dailyBenefit;
    }

    /**
     * Diffing bind: if the previous model is of another type, everything is bound; otherwise only
     * changed values are pushed. For example, if both the previous model and this one have
     * non-null listeners, the view keeps the old listener even when the two lambdas differ.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        MissionReusedItem view = (MissionReusedItem) object;
        if (!(previousModel instanceof MissionReusedItemModel)) {
            bind(view);
            return;
        }
        MissionReusedItemModel that = (MissionReusedItemModel) previousModel;
        if ((this.dailyListener == null) != (that.dailyListener == null)) {
            view.setDailyListener(dailyListener);
        }
        // Null-safe comparison: two nulls mean no change, null against a value means a change, and
        // otherwise BenefitItem.equals decides.
        if (this.dailyBenefit == null ? that.dailyBenefit != null : !this.dailyBenefit.equals(that.dailyBenefit)) {
            view.daily = dailyBenefit;
        }
    }

    @Override
    public final void unbind(Object object) {
        MissionReusedItem view = (MissionReusedItem) object;
        // The listener is cleared after the base unbind, so a recycled view keeps no callback from
        // this model.
        super.unbind(view);
        view.setDailyListener(null);
    }

    /**
     * The view comes from buildView, so asking for a layout resource is an error, and so is
     * setting one in layout(int) below.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Returns the full span count, so in a grid the item takes the whole row: with 3 spans it gets
     * 3.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public final void setStringId(String id) {
        super.id(id);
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
     * Returns the concrete type, unlike the other id overloads, so the chained setters below can
     * still follow it.
     */
    @Override
    public final MissionReusedItemModel id(CharSequence key) {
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
                (MissionReusedItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (MissionReusedItem) view);
    }

    /**
     * Clears the required bit and both attributes before the base reset, so a reused instance
     * needs dailyBenefit(...) again before addTo passes.
     */
    @Override
    public final EpoxyModel reset() {
        assignedFields.clear();
        dailyBenefit = null;
        dailyListener = null;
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
        if (!(o instanceof MissionReusedItemModel)) return false;
        if (!super.equals(o)) return false;
        MissionReusedItemModel that = (MissionReusedItemModel) o;
        if (dailyBenefit != null ? !dailyBenefit.equals(that.dailyBenefit) : that.dailyBenefit != null) return false;
        if ((dailyListener == null) != (that.dailyListener == null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int _result = super.hashCode() * 28629151;
        // Worked example: a base hash of 1 gives 28629151; a benefit hash of 0 leaves it
        // unchanged; a set listener then gives 31 * 28629151 + 1 = 887503682. Larger values wrap
        // as int overflow.
        _result += (dailyBenefit != null ? dailyBenefit.hashCode() : 0);
        _result = 31 * _result + (dailyListener != null ? 1 : 0);
        return _result;
    }

    @Override
    public final String toString() {
        return "MissionReusedItemModel_{" +
                "daily_BenefitItem=" + dailyBenefit +
                "}" + super.toString();
    }

    /**
     * No layout resource backs this model, so there is no layout id to use as the view type, and 0
     * is returned instead.
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Only the bit is tested, so a benefit set through dailyBenefit(null) still satisfies the
     * check.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for daily");
        }
    }

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model.
    public MissionReusedItemModel dailyBenefit(BenefitItem dailyBenefit) {
        // Marks the attribute as given, even when the value passed is null.
        assignedFields.set(0);
        // onMutation lets Epoxy reject a change made after the model has been added to a
        // controller.
        onMutation();
        this.dailyBenefit = dailyBenefit;
        return this;
    }

    public MissionReusedItemModel dailyListener(kotlin.jvm.functions.Function1<? super BenefitItem, kotlin.Unit> dailyListener) {
        // Sets no bit, because the listener is optional and defaults to null.
        onMutation();
        this.dailyListener = dailyListener;
        return this;
    }
}
