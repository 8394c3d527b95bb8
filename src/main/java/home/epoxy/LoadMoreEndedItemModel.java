/*
 * Describes a grid row built in code as a LoadMoreEndedItem instead of being inflated from a
 * layout resource. Its one piece of state, night, goes from the night setter into bind, which
 * passes it to the view's setNight. handlePostBind then calls applyTheme, so the theme is applied
 * after the flag is set. The row always spans the full grid width, night takes part in equals and
 * hashCode, and reset returns night to false. Any call that would give it a layout resource
 * throws.
 */
package home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.home.epoxy_models.LoadMoreEndedItem;

public final class LoadMoreEndedItemModel extends EpoxyModel<LoadMoreEndedItem> implements GeneratedModel<LoadMoreEndedItem>{

    /**
     * Day or night flag for the row. It is part of equals, hashCode and toString, so a different
     * value makes Epoxy treat the model as changed.
     */
    public boolean night = false;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(LoadMoreEndedItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind, so the view already holds the current night value when its theme is
        // applied.
        object.applyTheme();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, LoadMoreEndedItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        // The base view type comes from the layout resource, which this model never has because
        // both layout calls throw, so a fixed type is returned instead.
        return 0;
    }

    public LoadMoreEndedItemModel setId(String id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> reset() {
        night = false;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> hide() {
        super.hide();
        return this;
    }

    public LoadMoreEndedItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes a full row: with 3 grid spans it returns 3, at every position.
        return totalSpanCount;
    }

    @Override
    public EpoxyModel<LoadMoreEndedItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LoadMoreEndedItem v) {
        super.onVisibilityStateChanged(visibilityState, v);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadMoreEndedItem v) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, v);
    }

    @Override
    public View buildView(ViewGroup parent) {
        LoadMoreEndedItem v = new LoadMoreEndedItem(parent.getContext());
        // Fills the parent's width and is only as tall as its content. MarginLayoutParams lets the
        // parent apply margins.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void unbind(LoadMoreEndedItem v) {
        super.unbind(v);
    }

    public String toString() {
        return "LoadMoreEndedItemModel_{night_Boolean=" + night
                + "}" + super.toString();
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof LoadMoreEndedItemModel))
            return false;
        if (!super.equals(o))
            return false;
        LoadMoreEndedItemModel that = (LoadMoreEndedItemModel) o;
        if ((night != that.night))
            return false;
        return true;
    }

    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Adds 1 for night and 0 otherwise, so two models that are equal apart from night differ
        // in hash by exactly one.
        result = result + (night ? 1 : 0);
        return result;
    }

    @Override
    public void bind(LoadMoreEndedItem v) {
        v.setNight(night);
    }

    @Override
    public void bind(LoadMoreEndedItem v, EpoxyModel<?> previousModel) {
        // A previous model of another type says nothing about the view's current state, so
        // everything is bound again.
        if (!(previousModel instanceof LoadMoreEndedItemModel)) {
            bind(v);
            return;
        }
        home.epoxy.LoadMoreEndedItemModel that = (home.epoxy.LoadMoreEndedItemModel) previousModel;
        // Calls setNight only when the value changed. A previous false and a current true calls
        // setNight(true), while equal values skip the call.
        if ((night != that.night)) {
            v.setNight(night);
        }
    }

    /** Sets night, as the comment detail dialog's controller does. */
    public LoadMoreEndedItemModel night(boolean night) {
        // Runs before the field is written, so if Epoxy rejects a change to a model it has already
        // added, night keeps its old value.
        onMutation();
        this.night = night;
        return this;
    }
}
