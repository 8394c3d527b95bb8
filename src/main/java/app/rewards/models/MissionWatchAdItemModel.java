/*
 * Epoxy model that creates a MissionWatchAdItem view in code and gives it a single AdsItem. A
 * controller calls ad(...) and then addTo, which fails if ad(...) was never called. Epoxy then
 * binds the ad into the view: fully, or, when the previous model is of this type, only if the ad
 * differs. After binding it calls updateView. Besides the base state, the ad alone decides equals,
 * hashCode and toString.
 */
package app.rewards.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.rewards.epoxy.MissionWatchAdItem;
import app.reward.AdsItem;

import java.util.BitSet;

/**
 * Model for MissionWatchAdItem.
 */
public final class MissionWatchAdItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * A single bit for ad: set by ad(...), tested in addTo and cleared by reset.
     */
    public final BitSet assignedFields = new BitSet(1);
    public AdsItem ad;

    /**
     * Called after binding: checks that the model was not changed and refreshes the view.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        MissionWatchAdItem view = (MissionWatchAdItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Refreshes the view once the state check passes, after bind has written the ad field.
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
        MissionWatchAdItem view = new MissionWatchAdItem(parent.getContext());
        // WRAP_CONTENT for both width and height, so the view sizes to its content, while
        // getSpanSize still gives it the whole row.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    /**
     * Writes the ad as a plain field on every full bind.
     */
    @Override
    public final void bind(Object object) {
        ((MissionWatchAdItem) object).ad = ad;
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        MissionWatchAdItem view = (MissionWatchAdItem) object;
        if (!(previousModel instanceof MissionWatchAdItemModel)) {
            bind(view);
            return;
        }
        MissionWatchAdItemModel that = (MissionWatchAdItemModel) previousModel;
        // Null-safe comparison: two nulls mean no change, a single null means a change, and
        // otherwise AdsItem.equals decides. Passing the same ad object therefore leaves the view
        // untouched.
        if (this.ad == null ? that.ad != null : !this.ad.equals(that.ad)) {
            view.ad = ad;
        }
    }

    @Override
    public final void unbind(Object object) {
        MissionWatchAdItem view = (MissionWatchAdItem) object;
        // Nothing else is cleared, because this model gives the view no callback.
        super.unbind(view);
    }

    @Override
    public final int getDefaultLayout() {
        // The view is built in buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid of 2 the item gets 2.
        return totalSpanCount;
    }

    /**
     * Returns void, so it ends a chain; use id(CharSequence) to keep chaining.
     */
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
     * Returns the concrete type, so ad(...) can follow in the same chain.
     */
    @Override
    public final MissionWatchAdItemModel id(CharSequence key) {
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
                (MissionWatchAdItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (MissionWatchAdItem) view);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the bit and the ad before the base reset, so a reused instance must get ad(...)
        // again.
        assignedFields.clear();
        ad = null;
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
        if (!(o instanceof MissionWatchAdItemModel)) return false;
        if (!super.equals(o)) return false;
        MissionWatchAdItemModel that = (MissionWatchAdItemModel) o;
        if (ad != null ? !ad.equals(that.ad) : that.ad != null) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int _result = super.hashCode() * 28629151;
        // Example: a base hash of 0 and an ad hash of 7 give 0 * 28629151 + 7 = 7; a null ad adds
        // 0.
        _result += (ad != null ? ad.hashCode() : 0);
        return _result;
    }

    @Override
    public final String toString() {
        return "MissionWatchAdItemModel_{" +
                "ad_AdsItem=" + ad +
                "}" + super.toString();
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only tests whether ad(...) was called since the last reset, so ad(null) passes.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for ad");
        }
    }

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model.
    public MissionWatchAdItemModel ad(AdsItem ad) {
        assignedFields.set(0);
        // onMutation lets Epoxy refuse the change once the model has been added to a controller.
        onMutation();
        this.ad = ad;
        return this;
    }

}
