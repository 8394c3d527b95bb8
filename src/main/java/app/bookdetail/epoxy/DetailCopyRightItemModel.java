package app.bookdetail.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCopyRightItem;

import app.model.Book;

import java.util.BitSet;

public final class DetailCopyRightItemModel extends EpoxyModel implements GeneratedModel {
    // Bits of the attributes that were assigned; bit 1 marks the required book.
    public final BitSet setFlags$ = new BitSet(4);
    public boolean showMore = false;
    /**
     * Required value, assigned directly to the view's public book field and compared with
     * Book.equals when rebinding.
     */
    public Book book;
    public functions.Callback2 listener = null;
    /**
     * Passed to the view's setListenerReport. Like listener, it is compared only by whether it is
     * null.
     */
    public functions.ZeroArgFunction listenerReport = null;

    public DetailCopyRightItemModel() {
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // The test runs after the model was already added and looks only at the bit, so it does
        // not check that book is non-null.
        if(!this.setFlags$.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        DetailCopyRightItem v = new DetailCopyRightItem(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height, since no layout resource is inflated.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void bind(Object view) {
        // Writes the report callback, the book and the listener in that order on every call, with
        // no comparison.
        DetailCopyRightItem object = (DetailCopyRightItem) view;
        object.setListenerReport(this.listenerReport);
        object.book = this.book;
        object.setListener(this.listener);
    }

    @Override
    public final void bind(Object view, EpoxyModel previousModel) {
        DetailCopyRightItem object = (DetailCopyRightItem) view;
        // A previous model of another class gives no usable baseline, so the same three writes as
        // bind(view) happen.
        if(!(previousModel instanceof DetailCopyRightItemModel)) {
            object.setListenerReport(this.listenerReport);
            object.book = this.book;
            object.setListener(this.listener);
        } else {
            DetailCopyRightItemModel that = (DetailCopyRightItemModel)previousModel;

            Object current = this.listenerReport;
            if((current == null) != (that.listenerReport == null)) {
                object.setListenerReport(this.listenerReport);
            }

            // Null-safe book diff. If the previous book was A and this is an unequal B, B is
            // written. If both are null, nothing is written. If this is null after a non-null
            // book, null is written so the view drops the old one.
            if(this.book != null) {
                if(!this.book.equals(that.book)) {
                    object.book = this.book;
                }
            } else if(that.book != null) {
                object.book = this.book;
            }

            // A replacement non-null listener is not written here, because only the null state is
            // compared.
            current = this.listener;
            if((current == null) != (that.listener == null)) {
                object.setListener(this.listener);
            }

        }
    }

    @Override
    public final void unbind(Object view) {
        DetailCopyRightItem object = (DetailCopyRightItem) view;
        // Only the callbacks are cleared on unbind; the book reference stays on the view until the
        // next bind replaces it.
        super.unbind(object);
        object.setListener((functions.Callback2)null);
        object.setListenerReport((functions.ZeroArgFunction)null);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public final DetailCopyRightItemModel withDefaultId() {
        // Fixed id shared by every instance of this model.
        super.id("detailCopyRightItem");
        return this;
    }

    public final DetailCopyRightItemModel withSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    // Runs after the view was bound; the model must not have changed meanwhile.
    @Override
    public final void handlePostBind(Object object, int position) {
        // afterPropsSet runs only once the state check passes and bind has written the book and
        // callbacks.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((DetailCopyRightItem) object).afterPropsSet();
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
        } else if(!(o instanceof DetailCopyRightItemModel)) {
            return false;
        } else {
            boolean superEquals = super.equals(o);
            if(!superEquals) {
                return false;
            } else {
                DetailCopyRightItemModel that = (DetailCopyRightItemModel)o;
                // showMore is compared first, then the book by equals, then both callbacks by
                // null-ness. The final ternary returns false on a listener mismatch and otherwise
                // the report-callback comparison.
                if(this.showMore != that.showMore) {
                    return false;
                } else {
                    if(this.book != null) {
                        if(!this.book.equals(that.book)) {
                            return false;
                        }
                    } else if(that.book != null) {
                        return false;
                    }

                    int thisIsNull = (this.listener == null)?1:0;
                    int thatIsNull = (that.listener == null)?1:0;
                    return thisIsNull != thatIsNull?false:(this.listenerReport == null) == (that.listenerReport == null);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, in the same order: the book adds its own hash and each
        // callback adds 1 or 0. Example: a base hash of 0, showMore true, no book and no callbacks
        // give 1, then 31, 961 and 29791.
        int result = super.hashCode() * 28629151 + (this.showMore ? 1 : 0);
        result = 31 * result + (this.book != null ? this.book.hashCode() : 0);
        result = 31 * result + (this.listener != null ? 1 : 0);
        result = 31 * result + (this.listenerReport != null ? 1 : 0);
        return result;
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

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        // Throws because the view is created in code, matching getDefaultLayout.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The full span count, so the row spans the grid's whole width.
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the flags makes addTo throw again until bit 1 is set anew; the fields return to
        // their initial defaults before the base reset.
        this.setFlags$.clear();
        this.showMore = false;
        this.book = null;
        this.listener = null;
        this.listenerReport = null;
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
        // Only showMore and the book are printed; the callbacks are left out.
        return "DetailCopyRightItemModel_{showMore_Boolean=" + this.showMore + ", book_Book=" + this.book + "}" + super.toString();
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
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

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }
}
