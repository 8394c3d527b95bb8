/*
 * Describes the header row of the notification list for Epoxy: builder setters store a type, a
 * show-read-all flag and a zero-argument listener, and binding copies them onto a
 * NotificationTopItem view in the order listener, type, showReadAll, before handlePostBind calls
 * bindView. No attribute is required, so addTo never rejects a model. Equality and hashing compare
 * the type and the flag by value but the listener only by whether it is null, which also decides
 * what a partial rebind updates.
 */
package com.alvozo.app.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class NotificationTopItemModel extends EpoxyModel implements GeneratedModel
{
    /**
     * These defaults (0, false, null) are the values reset() restores.
     */
    public int type = 0;
    public boolean showReadAll = false;
    public functions.ZeroArgFunction listener;

    @Override
    public void handlePostBind(Object view, int position) {
        // Runs after bind, so bindView sees the listener, type and flag already set; Epoxy's check
        // fails if the model was mutated while binding.
        NotificationTopItem object = (NotificationTopItem) view;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        NotificationTopItem notificationTopItem = object;
        notificationTopItem.bindView();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object view, int position) {
        NotificationTopItem object = (NotificationTopItem) view;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(Object view) {
        NotificationTopItem notificationTopItem = (NotificationTopItem) view;
        NotificationTopItem notificationTopItem2 = notificationTopItem;
        notificationTopItem2.setListener(this.listener);
        NotificationTopItem notificationTopItem3 = notificationTopItem;
        notificationTopItem3.setType(this.type);
        NotificationTopItem notificationTopItem4 = notificationTopItem;
        notificationTopItem4.setShowReadAll(this.showReadAll);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        NotificationTopItem notificationTopItem = new NotificationTopItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height wrapped to the content.
        notificationTopItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return notificationTopItem;
    }

    public final NotificationTopItemModel withStringId(String id) {
        super.id(id);
        return this;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof NotificationTopItemModel == false) {
            return false;
        }
        if (super.equals(object) == false) {
            return false;
        }
        NotificationTopItemModel notificationTopItem = (NotificationTopItemModel) object;
        if (this.type != notificationTopItem.type) {
            return false;
        }
        if (this.showReadAll != notificationTopItem.showReadAll) {
            return false;
        }
        // Two different non-null listeners compare equal, so swapping only the listener does not
        // trigger a rebind.
        return (this.listener == null) == (notificationTopItem.listener == null);
    }

    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the full span count makes the header fill a whole grid row.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public int getViewType() {
        return 0;
    }

    public int hashCode() {
        // Mirrors equals: type adds its own value, showReadAll adds 1 or 0, and the listener adds
        // 1 only when non-null.
        return ((super.hashCode() * 28629151 + this.type) * 31 + (this.showReadAll ? 1 : 0)) * 31 + (this.listener != null ? 1 : 0);
    }

    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (NotificationTopItem) view);
    }

    public void onVisibilityStateChanged(int visibilityState, Object view) {
        // No callbacks here; visibility states go straight to the base model.
        super.onVisibilityStateChanged(visibilityState, (NotificationTopItem) view);
    }

    /**
     * There are no attribute bits to clear, since this model tracks none.
     */
    public EpoxyModel reset() {
        this.type = 0;
        this.showReadAll = false;
        this.listener = null;
        super.reset();
        return this;
    }

    public EpoxyModel show() {
        super.show();
        return this;
    }

    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public String toString() {
        // The listener is left out of the text.
        return "NotificationTopItemModel_{type_Int=" + this.type + ", showReadAll_Boolean=" + this.showReadAll + "}" + super.toString();
    }

    /**
     * Only the listener is dropped, so the recycled view holds no reference to it; type and flag
     * stay until the next bind.
     */
    public void unbind(Object view) {
        NotificationTopItem object = (NotificationTopItem) view;
        super.unbind(object);
        NotificationTopItem notificationTopItem = object;
        notificationTopItem.setListener(null);
    }

    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public NotificationTopItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * With a previous header model, type and flag are set only if they differ, e.g. type 1 to 3
     * calls setType(3) while an unchanged flag is skipped, and the listener is replaced only when
     * its nullness flips; any other previous model gets all three setters.
     */
    public void bind(Object view, EpoxyModel previousModel) {
        NotificationTopItem object = (NotificationTopItem) view;
        if (previousModel instanceof NotificationTopItemModel) {
            NotificationTopItemModel notificationTopItem = (NotificationTopItemModel) previousModel;
            functions.ZeroArgFunction bookDetailSupplier = this.listener;
            if (bookDetailSupplier == null != (notificationTopItem.listener == null)) {
                NotificationTopItem notificationTopItem2 = object;
                notificationTopItem2.setListener(bookDetailSupplier);
            }
            int type = this.type;
            if (type != notificationTopItem.type) {
                NotificationTopItem notificationTopItem3 = object;
                notificationTopItem3.setType(type);
            }
            boolean showReadAll = this.showReadAll;
            if (showReadAll != notificationTopItem.showReadAll) {
                NotificationTopItem notificationTopItem4 = object;
                notificationTopItem4.setShowReadAll(showReadAll);
                return;
            }
            return;
        }
        // Same order as bind(Object): listener, then type, then showReadAll.
        NotificationTopItem notificationTopItem5 = object;
        notificationTopItem5.setListener(this.listener);
        NotificationTopItem notificationTopItem6 = object;
        notificationTopItem6.setType(this.type);
        NotificationTopItem notificationTopItem7 = object;
        notificationTopItem7.setShowReadAll(this.showReadAll);
    }

    public EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    // Builder setters, as Epoxy's generated model has them: each sets its attribute and returns
    // this model.
    public NotificationTopItemModel type(int type) {
        // onMutation comes first so Epoxy can reject a change to a model already added; unlike the
        // item rows, nothing records that the attribute was set.
        onMutation();
        this.type = type;
        return this;
    }

    public NotificationTopItemModel showReadAll(boolean showReadAll) {
        onMutation();
        this.showReadAll = showReadAll;
        return this;
    }

    public NotificationTopItemModel listener(functions.ZeroArgFunction listener) {
        onMutation();
        this.listener = listener;
        return this;
    }
}
