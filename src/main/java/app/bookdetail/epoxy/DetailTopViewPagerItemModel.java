/*
 * Epoxy model that builds a DetailTopViewPagerItem in code and pushes a BookDetailViewPagerInfo
 * and an optional select callback into it. A controller adds it through addTo, which demands bit 0
 * of assignedAttributes. Epoxy then validates in handlePreBind and binds, either fully or through
 * the diffing overload. handlePostBind validates again and calls afterPropsSet, and unbind clears
 * both listeners. Equality and hashCode cover the info value but only whether a select listener is
 * present, and that decides whether the diff rebinds. The id, show, hide and span overrides
 * delegate to EpoxyModel and return this for chaining.
 */
package app.bookdetail.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem;

import java.util.BitSet;

import app.model.BookDetailViewPagerInfo;

public final class DetailTopViewPagerItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Required value: addTo rejects the model unless bit 0 of assignedAttributes is set, and bind
     * hands this reference to the view's field as is.
     */
    public BookDetailViewPagerInfo bookDetailViewPagerInfo;

    /**
     * Only bit 0 is read here, by addTo; reset clears every bit.
     */
    public final BitSet assignedAttributes = new BitSet(3);

    /**
     * Null means no select callback; equals and hashCode look only at whether it is null, not at
     * which callback it is.
     */
    public functions.Callback2 selectListener = null;

    @Override
    public final void handlePostBind(Object object, int position) {
        DetailTopViewPagerItem view = (DetailTopViewPagerItem) object;
        // Epoxy's check fails if this model changed while binding; afterPropsSet runs only when
        // that check passes.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.afterPropsSet();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // A model whose bit 0 is clear fails here with IllegalStateException.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for bookDetailViewPagerInfo");
        }
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void bind(Object object) {
        DetailTopViewPagerItem view = (DetailTopViewPagerItem) object;
        view.bookDetailViewPagerInfo = bookDetailViewPagerInfo;
        // A full bind clears the general listener and installs the current select listener, so a
        // recycled view keeps no callback from an earlier model.
        view.setListener(null);
        view.setListenerSelect(selectListener);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new DetailTopViewPagerItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the item fills the parent's width and takes
        // its own height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public final DetailTopViewPagerItemModel defaultId() {
        // A fixed string id, so two models given defaultId in one controller share an id.
        super.id("detailTopViewPagerItem");
        return this;
    }

    public final DetailTopViewPagerItemModel withSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof DetailTopViewPagerItemModel && super.equals(other)) {
                DetailTopViewPagerItemModel that = (DetailTopViewPagerItemModel) other;
                BookDetailViewPagerInfo info = this.bookDetailViewPagerInfo;
                // Info is compared with equals, with null matching only null; listeners match when
                // both are null or both are non-null.
                if ((info != null ? info.equals(that.bookDetailViewPagerInfo) : that.bookDetailViewPagerInfo == null)
                        && (selectListener == null) == (that.selectListener == null)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item take a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Worked case: super hash 0, null info and a non-null listener give (0 + 0) * 31 + 1 = 1,
        // then 1 * 31 = 31.
        int result = super.hashCode() * 28629151;
        BookDetailViewPagerInfo info = this.bookDetailViewPagerInfo;
        return ((result + (info != null ? info.hashCode() : 0)) * 31 + (selectListener != null ? 1 : 0)) * 31;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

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
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                (DetailTopViewPagerItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (DetailTopViewPagerItem) view);
    }

    @Override
    public final EpoxyModel reset() {
        // After reset, addTo throws until bit 0 is set again.
        assignedAttributes.clear();
        bookDetailViewPagerInfo = null;
        selectListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        return "DetailTopViewPagerItemModel_{bookDetailViewPagerInfo_BookDetailViewPagerInfo=" + bookDetailViewPagerInfo + "}"
                + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        DetailTopViewPagerItem view = (DetailTopViewPagerItem) object;
        super.unbind(view);
        // The view is left holding neither of this model's listeners.
        view.setListenerSelect(null);
        view.setListener(null);
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    // Rebinds only what differs from the previously bound model.
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        DetailTopViewPagerItem view = (DetailTopViewPagerItem) object;
        // With no comparable previous model (another class, or null), everything is bound as in
        // bind(Object).
        if (!(previousModel instanceof DetailTopViewPagerItemModel)) {
            view.bookDetailViewPagerInfo = this.bookDetailViewPagerInfo;
            view.setListener(null);
            view.setListenerSelect(this.selectListener);
            return;
        }
        DetailTopViewPagerItemModel that = (DetailTopViewPagerItemModel) previousModel;
        BookDetailViewPagerInfo info = this.bookDetailViewPagerInfo;
        // Info is reassigned only when it differs by equals from the previous value, with null
        // matching null.
        if (info != null ? !info.equals(that.bookDetailViewPagerInfo) : that.bookDetailViewPagerInfo != null) {
            view.bookDetailViewPagerInfo = this.bookDetailViewPagerInfo;
        }
        functions.Callback2 listener = this.selectListener;
        // The select listener is set again only when it changes between null and non-null; a
        // change from one non-null callback to another makes no call here.
        if ((listener == null) != (that.selectListener == null)) {
            view.setListenerSelect(listener);
        }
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
}
