/*
 * Describes a grid row built in code as a LoadMoreFailedItem rather than inflated from a layout
 * resource. The night setter stores a flag that bind hands to the view's setNight. After binding,
 * handlePostBind validates the model and calls applyTheme on the view. night also drives equals,
 * hashCode and toString, and reset clears it to false. The row always covers every grid span, and
 * both ways of assigning a layout resource throw.
 */
package home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.home.epoxy_models.LoadMoreFailedItem;

public final class LoadMoreFailedItemModel extends EpoxyModel<LoadMoreFailedItem> implements GeneratedModel<LoadMoreFailedItem>{

    /**
     * Only state this model carries. Because equality and hashing include it, two models with
     * different values are seen as different items when Epoxy diffs them.
     */
    public boolean night = false;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(LoadMoreFailedItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Happens after bind has already pushed night into the view, so applyTheme sees the
        // up-to-date flag.
        object.applyTheme();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, LoadMoreFailedItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        // Without a layout resource the base view type cannot be derived, since layout() and
        // getDefaultLayout() both throw, so a constant is returned.
        return 0;
    }

    public LoadMoreFailedItemModel setId(String id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> reset() {
        night = false;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> hide() {
        super.hide();
        return this;
    }

    public LoadMoreFailedItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Ignores position and item count and spans the whole row. For a grid of 2 spans, every
        // position gets 2.
        return totalSpanCount;
    }

    @Override
    public EpoxyModel<LoadMoreFailedItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LoadMoreFailedItem v) {
        super.onVisibilityStateChanged(visibilityState, v);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadMoreFailedItem v) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, v);
    }

    @Override
    public View buildView(ViewGroup parent) {
        LoadMoreFailedItem v = new LoadMoreFailedItem(parent.getContext());
        // Width matches the parent and height wraps the content. The margin-aware params allow the
        // parent to set margins on the row.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void unbind(LoadMoreFailedItem v) {
        super.unbind(v);
    }

    public String toString() {
        return "LoadMoreFailedItemModel_{night_Boolean=" + night
                + "}" + super.toString();
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof LoadMoreFailedItemModel))
            return false;
        if (!super.equals(o))
            return false;
        LoadMoreFailedItemModel that = (LoadMoreFailedItemModel) o;
        if ((night != that.night))
            return false;
        return true;
    }

    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // The night flag adds one to the scaled base hash. With a base hash of 1, night false
        // gives 28629151 and night true gives 28629152.
        result = result + (night ? 1 : 0);
        return result;
    }

    @Override
    public void bind(LoadMoreFailedItem v) {
        v.setNight(night);
    }

    @Override
    public void bind(LoadMoreFailedItem v, EpoxyModel<?> previousModel) {
        // When the earlier model was a different class, a partial update is not possible, so the
        // full bind runs.
        if (!(previousModel instanceof LoadMoreFailedItemModel)) {
            bind(v);
            return;
        }
        home.epoxy.LoadMoreFailedItemModel that = (home.epoxy.LoadMoreFailedItemModel) previousModel;
        // Only a changed flag reaches the view. Going from true to false calls setNight(false),
        // and an unchanged value does nothing.
        if ((night != that.night)) {
            v.setNight(night);
        }
    }

    /** Sets night, as the comment detail dialog's controller does. */
    public LoadMoreFailedItemModel night(boolean night) {
        // The mutation check comes before the assignment, so a change rejected by Epoxy after the
        // model was added leaves the old night value in place.
        onMutation();
        this.night = night;
        return this;
    }
}
