/*
 * Describes one full-width MissionAdsGroupItem row for an Epoxy list. A controller fills the model
 * through the builder setters, and addTo checks that adsGroup and models were set. Epoxy then
 * creates the view in code in buildView and pushes the model's state into it in bind. Partial bind
 * copies only the fields that differ from the previous model, and equals and hashCode compare the
 * same fields. The two Kotlin listeners count only by whether they are null. After binding,
 * handlePostBind calls the view's own bind so it can use the fields just set.
 */
package app.rewards.models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.reward.AdsGroup;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.rewards.epoxy.MissionAdsGroupItem;

import java.util.ArrayList;
import java.util.BitSet;

public final class MissionAdsGroupItemModel extends EpoxyModel<MissionAdsGroupItem> implements GeneratedModel<MissionAdsGroupItem> {
    /**
     * Bit 0 records that models was set and bit 1 that adsGroup was set. addTo fails unless both
     * are on, and reset clears them.
     */
    public final BitSet assignedAttributes = new BitSet(4);
    /**
     * Raw list holding the copy made in the models setter. bind hands it to the view, and equals
     * compares it element by element through ArrayList.equals.
     */
    public ArrayList models;
    public AdsGroup adsGroup;
    /**
     * Null until the setter assigns one. unbind clears it from the view, so a recycled row does
     * not keep the callback.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> timerFinishedListener = null;
    private kotlin.jvm.functions.Function1<? super app.reward.AdsItem, kotlin.Unit> adClickedListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // Required attributes are checked only after registration and debug validation. A model
        // built without adsGroup or models throws IllegalStateException at this point.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for adsGroup");
        }
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> layout(@LayoutRes int layoutRes) {
        // The view is built in code by buildView, so no layout id applies and every call throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Fixed string id, so every model built through this method shares one id.
     */
    public MissionAdsGroupItemModel withMissionWatchAdId() {
        super.id("MissionWatchAdItemModel");
        return this;
    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        MissionAdsGroupItem v = new MissionAdsGroupItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the parent's width and takes
        // the height of its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void bind(MissionAdsGroupItem object) {
        // Full bind pushes every field, null listeners included, so a recycled view drops whatever
        // the last model gave it.
        object.adsGroup = this.adsGroup;
        object.setTimerFinishedListener(this.timerFinishedListener);
        object.setAdClickedListener(adClickedListener);
        object.setModels(this.models);
    }

    @Override
    public void bind(MissionAdsGroupItem object, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to compare against, so this falls back to
        // a full bind.
        if (!(previousModel instanceof MissionAdsGroupItemModel)) {
            bind(object);
            return;
        }
        MissionAdsGroupItemModel that = (MissionAdsGroupItemModel) previousModel;
        // Null-safe inequality: the field is assigned when exactly one side is null, or when both
        // are non-null and not equal.
        if ((this.adsGroup != null ? !this.adsGroup.equals(that.adsGroup) : that.adsGroup != null)) {
            object.adsGroup = this.adsGroup;
        }

        // Listeners are compared only by nullness, matching equals. Going from one non-null
        // listener to another non-null one leaves the view's listener as it was.
        if((this.timerFinishedListener == null) != (that.timerFinishedListener == null)) {
            object.setTimerFinishedListener(this.timerFinishedListener);
        }
        if ((adClickedListener == null) != (that.adClickedListener == null)) {
            object.setAdClickedListener(this.adClickedListener);
        }

        // A list equal element by element to the previous one is not passed to the view again.
        if (this.models != null ? !this.models.equals(that.models) : that.models != null) {
            object.setModels(this.models);
        }

    }

    @Override
    public void unbind(MissionAdsGroupItem object) {
        super.unbind(object);
        // Only the listeners are cleared. adsGroup and models stay on the view until the next bind
        // replaces them.
        object.setTimerFinishedListener(null);
        object.setAdClickedListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals this model.
        // super.equals compares the base model state.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MissionAdsGroupItemModel that = (MissionAdsGroupItemModel) o;

        if (models != null ? !models.equals(that.models) : that.models != null) return false;
        if (adsGroup != null ? !adsGroup.equals(that.adsGroup) : that.adsGroup != null) return false;
        // Only the listeners' nullness counts, so two models with different non-null lambdas are
        // equal and diffing treats them as unchanged.
        if ((timerFinishedListener == null) != (that.timerFinishedListener == null)) {
            return false;
        }
        if ((adClickedListener == null) != (that.adClickedListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal models hash alike, and the arithmetic wraps on
        // overflow. With base hash S, both listeners set and the other fields null, the steps are
        // S*28629151, then times 31, then times 31 plus 1, then times 31 plus 1.
        int result = super.hashCode() * 28629151 + (models != null ? models.hashCode() : 0);
        result = 31 * result + (adsGroup != null ? adsGroup.hashCode() : 0);
        result = 31 * result + (timerFinishedListener != null ? 1 : 0);
        result = 31 * result + (adClickedListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out of the text. models prints through the list's own toString.
        return "MissionAdsGroupItemModel_{" +
                "models_List=" + models +
                ", adsGroup_AdsGroup=" + adsGroup +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MissionAdsGroupItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, MissionAdsGroupItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> reset() {
        // Returns the model to its unassigned state. With the bits cleared, addTo fails again
        // until both required setters run.
        this.assignedAttributes.clear();
        models = null;
        adsGroup = null;
        timerFinishedListener = null;
        adClickedListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the whole row: with a grid of 3 spans it returns 3.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void handlePostBind(MissionAdsGroupItem object, int position) {
        // Throws if the model was changed while binding, then lets the view apply the fields that
        // bind set.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bind();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, MissionAdsGroupItem object, int position) {
        // Throws if the model changed after addTo. Nothing else runs before bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public EpoxyModel<MissionAdsGroupItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model.
    public MissionAdsGroupItemModel adsGroup(AdsGroup adsGroup) {
        // Marks adsGroup as assigned even when null is passed, so addTo accepts a null adsGroup.
        // onMutation comes before the write so the base model can check the change first.
        assignedAttributes.set(1);
        onMutation();
        this.adsGroup = adsGroup;
        return this;
    }

    public MissionAdsGroupItemModel models(java.util.List<? extends EpoxyModel<?>> models) {
        assignedAttributes.set(0);
        onMutation();
        // Copies the given list, so later changes to the caller's list do not reach this model. A
        // null list throws NullPointerException from the ArrayList constructor.
        this.models = new ArrayList(models);
        return this;
    }

    public MissionAdsGroupItemModel timerFinishedListener(kotlin.jvm.functions.Function0<kotlin.Unit> timerFinishedListener) {
        onMutation();
        this.timerFinishedListener = timerFinishedListener;
        return this;
    }

    public MissionAdsGroupItemModel adClickedListener(kotlin.jvm.functions.Function1<? super app.reward.AdsItem, kotlin.Unit> adClickedListener) {
        onMutation();
        this.adClickedListener = adClickedListener;
        return this;
    }

}
