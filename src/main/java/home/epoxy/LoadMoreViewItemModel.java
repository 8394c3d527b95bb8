/*
 * Describes a grid row whose view, a LoadMoreViewItem, is created in code by buildView instead of
 * from a layout resource. The model holds a single night flag that is set through the night
 * method, copied into the view by bind, and followed by applyTheme in handlePostBind. bind with a
 * previous model updates the view only when night differs. The flag feeds equals and hashCode, so
 * Epoxy's diffing sees a change in it. The row fills every span of the grid, and layout calls
 * throw.
 */
package home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.home.epoxy_models.LoadMoreViewItem;

public final class LoadMoreViewItemModel extends EpoxyModel<LoadMoreViewItem> implements GeneratedModel<LoadMoreViewItem>{

    /**
     * Holds the day or night setting passed to the view. reset sets it back to false, and equals,
     * hashCode and toString all include it.
     */
    public boolean night = false;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(LoadMoreViewItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called once bind has finished, so the view's theme is applied with the night value just
        // set.
        object.applyTheme();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, LoadMoreViewItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public LoadMoreViewItemModel setId(String id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> reset() {
        night = false;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> hide() {
        super.hide();
        return this;
    }

    public LoadMoreViewItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full grid regardless of position: a span count of 4 yields 4.
        return totalSpanCount;
    }

    @Override
    public EpoxyModel<LoadMoreViewItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(LoadMoreViewItem v) {
        super.unbind(v);
    }

    public String toString() {
        return "LoadMoreViewItemModel_{night_Boolean=" + night
                + "}" + super.toString();
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof LoadMoreViewItemModel))
            return false;
        if (!super.equals(o))
            return false;
        LoadMoreViewItemModel that = (LoadMoreViewItemModel) o;
        if ((night != that.night))
            return false;
        return true;
    }

    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Adds 1 when night is true, so a night row hashes one higher than an otherwise equal day
        // row.
        result = result + (night ? 1 : 0);
        return result;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        // getDefaultLayout throws here and no layout can be set, so the view type cannot come from
        // a layout resource and is fixed at 0.
        return 0;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LoadMoreViewItem v) {
        super.onVisibilityStateChanged(visibilityState, v);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadMoreViewItem v) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, v);
    }

    @Override
    public View buildView(ViewGroup parent) {
        LoadMoreViewItem v = new LoadMoreViewItem(parent.getContext());
        // Stretches across the parent and wraps its content in height. Margin params let margins
        // be applied by the parent.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void bind(LoadMoreViewItem v) {
        v.setNight(night);
    }

    @Override
    public void bind(LoadMoreViewItem v, EpoxyModel<?> previousModel) {
        // If the old model is not of this class, the view's current state is unknown, so a full
        // bind is done.
        if (!(previousModel instanceof LoadMoreViewItemModel)) {
            bind(v);
            return;
        }
        home.epoxy.LoadMoreViewItemModel that = (home.epoxy.LoadMoreViewItemModel) previousModel;
        // Skips the view call when the flag is unchanged. Only a switch such as false to true
        // calls setNight.
        if ((night != that.night)) {
            v.setNight(night);
        }
    }

    /** Sets night, as the comment detail dialog's controller does. */
    public LoadMoreViewItemModel night(boolean night) {
        // Checked first so that, if Epoxy refuses changes to a model already added, the flag is
        // not left half-updated.
        onMutation();
        this.night = night;
        return this;
    }
}
