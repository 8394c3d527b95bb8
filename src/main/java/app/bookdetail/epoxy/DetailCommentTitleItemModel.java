/*
 * Describes the title row above the comments for an Epoxy list. It builds a DetailCommentTitleItem
 * in code and has a single zero-argument listener as its only attribute. Binding copies that
 * listener onto the view and unbind clears it. equals and hashCode look only at whether the
 * listener is null, so the row counts as unchanged unless the listener appears or disappears. No
 * attribute is required, so addTo does nothing beyond Epoxy's debug validation.
 */
package app.bookdetail.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCommentTitleItem;

public final class DetailCommentTitleItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Public field with no flag bit. Both bind paths, equals and hashCode read it, and reset
     * returns it to null.
     */
    public functions.ZeroArgFunction listener;

    public DetailCommentTitleItemModel() {
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        DetailCommentTitleItem v = new DetailCommentTitleItem(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height; the view is built in code, not inflated, so
        // the layout-resource methods throw.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * With no earlier model to compare against, the listener is always written, even when null.
     */
    @Override
    public final void bind(Object object) {
        ((DetailCommentTitleItem) object).setListener(this.listener);
    }

    @Override
    public final void bind(Object view, EpoxyModel previousModel) {
        DetailCommentTitleItem object = (DetailCommentTitleItem) view;
        // When the previous model was this class, the listener is rewritten only if it switched
        // between null and non-null. A different non-null listener leaves the old one on the view.
        if(!(previousModel instanceof DetailCommentTitleItemModel)) {
            object.setListener(this.listener);
        } else {
            DetailCommentTitleItemModel that = (DetailCommentTitleItemModel)previousModel;

            Object current = this.listener;
            if((current == null) != (that.listener == null)) {
                object.setListener(this.listener);
            }

        }
    }

    @Override
    public final void unbind(Object view) {
        DetailCommentTitleItem object = (DetailCommentTitleItem) view;
        super.unbind(object);
        // Clearing the listener keeps a recycled view from calling back into this model.
        object.setListener((functions.ZeroArgFunction)null);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public final DetailCommentTitleItemModel withDefaultId() {
        // Every instance gets this same fixed id, so any two such models share an identity in the
        // controller.
        super.id("detailCommentTitleItem");
        return this;
    }

    public final DetailCommentTitleItemModel withSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    // Runs after the view was bound; the model must not have changed meanwhile.
    @Override
    public final void handlePostBind(Object object, int position) {
        // afterPropsSet is reached only after the state check passes and after bind has set the
        // listener.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((DetailCommentTitleItem) object).afterPropsSet();
    }

    // Runs before binding; the model must not have changed since it was added.
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof DetailCommentTitleItemModel)) {
            return false;
        } else {
            boolean superEquals = super.equals(o);
            if(!superEquals) {
                return false;
            } else {
                DetailCommentTitleItemModel that = (DetailCommentTitleItemModel)o;
                // After the base state, only the listener's null-ness is compared, so two title
                // models holding different non-null listeners are equal.
                int thisIsNull = (this.listener == null)?1:0;
                int thatIsNull = (that.listener == null)?1:0;
                if(thisIsNull != thatIsNull) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: with a base hash of 0, a model with a listener hashes to 1 and one without
        // hashes to 0. Equal models always get the same value, as equals needs.
        return super.hashCode() * 28629151 + (this.listener != null ? 1 : 0);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * These id overloads return EpoxyModel rather than this class, so a chain continuing after
     * them needs a cast; withDefaultId keeps the type.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, so the title spans the grid's whole width.
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel reset() {
        // There are no flags to clear; only the listener goes back to null before the base reset.
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final String toString() {
        // No fields are printed, only the class tag and the base model's text.
        return "DetailCommentTitleItemModel_{}" + super.toString();
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }
}
