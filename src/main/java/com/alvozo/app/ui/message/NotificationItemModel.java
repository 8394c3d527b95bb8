/*
 * Describes one notification row for an Epoxy list. The controller sets a message, a same-day flag
 * and up to four callbacks through the builder setters, addTo rejects a model that has no message,
 * and binding copies those values onto a NotificationItem view before handlePostBind asks the view
 * to bind the message. Epoxy compares models through equals and hashCode to decide what to rebind,
 * and both look only at whether each callback is null, not at which callback it is. Visibility
 * states reported by Epoxy are forwarded to the visible and full-visible callbacks the view holds,
 * and unbind drops all four callbacks from the view.
 */
package com.alvozo.app.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.DLMessage;

public final class NotificationItemModel extends EpoxyModel implements GeneratedModel
{
    /**
     * One bit per builder attribute: 0 sameDay, 1 message, 2 listener, 3 actionListener, 4
     * visibleChangeListener, 5 fullVisibleChangeListener; only bit 1 is ever checked, in addTo.
     */
    public final BitSet assignedAttributes = new BitSet(6);
    public boolean sameDay = false;
    public DLMessage message;
    public kotlin.jvm.functions.Function1<? super DLMessage, kotlin.Unit> listener = null;
    public kotlin.jvm.functions.Function2<? super DLMessage, ? super View, kotlin.Unit> actionListener = null;
    public kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> visibleChangeListener = null;
    public kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> fullVisibleChangeListener = null;

    /**
     * Runs after bind, so the view already holds this model's message and callbacks when
     * bindMessage is called; Epoxy's check fails if the model was mutated while binding.
     */
    @Override
    public void handlePostBind(Object view, int position) {
        NotificationItem object = (NotificationItem) view;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        NotificationItem notificationItem = object;
        notificationItem.bindMessage();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // Checked only after the model has been added, so a model built without message(...)
        // throws here even when the other five attributes were set.
        if (!this.assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object view, int position) {
        NotificationItem object = (NotificationItem) view;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(Object view) {
        this.bindFields((NotificationItem) view);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        NotificationItem notificationItem = new NotificationItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the list's width and its
        // height follows its content.
        notificationItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return notificationItem;
    }

    /**
     * Pushes every field to the view: sameDay and the four wrapped callbacks go through setters,
     * while message is written straight into the view's field with no setter; the view's
     * bindMessage runs later, in handlePostBind.
     */
    public final void bindFields(NotificationItem object) {
        object.setSameDay(this.sameDay);
        object.setVisibleChangeListener(adaptVisibleChangeListener(object, this.visibleChangeListener));
        object.setFullVisibleChangeListener(adaptFullVisibleChangeListener(object, this.fullVisibleChangeListener));
        object.setListener(adaptListener(object, this.listener));
        object.setActionListener(adaptActionListener(object, this.actionListener));
        NotificationItem notificationItem = object;
        DLMessage message = this.message;
        notificationItem.message = message;
    }

    /**
     * Same effect as id(CharSequence), but the return type lets builder calls continue without a
     * cast.
     */
    public final NotificationItemModel withStringId(String id) {
        super.id(id);
        return this;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof NotificationItemModel == false) {
            return false;
        }
        if (super.equals(object) == false) {
            return false;
        }
        NotificationItemModel notificationItem = (NotificationItemModel) object;
        if (this.sameDay != notificationItem.sameDay) {
            return false;
        }
        DLMessage message = this.message;
        // Callbacks count as equal whenever both are null or both are non-null, so replacing one
        // lambda with another non-null one neither makes the models unequal nor, through
        // bind(view, previous), reaches the view.
        if ((message != null ? message.equals(notificationItem.message) : notificationItem.message == null) && (this.listener == null) == (notificationItem.listener == null) && (this.actionListener == null) == (notificationItem.actionListener == null) && (this.visibleChangeListener == null) == (notificationItem.visibleChangeListener == null) && (this.fullVisibleChangeListener == null) == (notificationItem.fullVisibleChangeListener == null)) {
            return true;
        }
        return false;
    }

    /**
     * Views are built in code by buildView, so there is no layout resource and asking for one
     * throws.
     */
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the whole span count makes the row fill a grid line, e.g. 3 of 3 spans.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public int hashCode() {
        // 28629151 is 31 to the fifth power; like equals, the hash adds only 1 or 0 for each
        // callback's nullness, so models that are equal always hash alike.
        int result = (super.hashCode() * 28629151 + (this.sameDay ? 1 : 0)) * 31;
        DLMessage message = this.message;
        return ((((result + (message != null ? message.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.actionListener != null ? 1 : 0)) * 31
                + (this.visibleChangeListener != null ? 1 : 0)) * 31 + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override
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
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (NotificationItem) view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object view) {
        NotificationItem object = (NotificationItem) view;
        // States 3 and 4 send false and true to the full-visible callback, 5 and 6 send true and
        // false to the visible callback, 0 to 2 only read the message id, and any other state
        // skips straight to the base call.
        switch (visibilityState) {
            case 0: {
                int id = object.getMessage().id;
                break;
            }
            case 1: {
                int id = object.getMessage().id;
                break;
            }
            case 2: {
                int id = object.getMessage().id;
                break;
            }
            case 3: {
                if (object.getFullVisibleChangeListener() != null) {
                    object.getFullVisibleChangeListener().invoke(Boolean.FALSE, object.getMessage());
                }
                int id = object.getMessage().id;
                break;
            }
            case 4: {
                if (object.getFullVisibleChangeListener() != null) {
                    object.getFullVisibleChangeListener().invoke(Boolean.TRUE, object.getMessage());
                }
                int id = object.getMessage().id;
                break;
            }
            case 5: {
                if (object.getVisibleChangeListener() != null) {
                    object.getVisibleChangeListener().invoke(Boolean.TRUE, object.getMessage());
                }
                int id = object.getMessage().id;
                break;
            }
            case 6: {
                if (object.getVisibleChangeListener() != null) {
                    object.getVisibleChangeListener().invoke(Boolean.FALSE, object.getMessage());
                }
                int id = object.getMessage().id;
                break;
            }
            default:
                break;
        }
        // The base implementation runs for every state, after any callback.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public EpoxyModel reset() {
        // Clearing the bits matters as much as clearing the fields: without it addTo would accept
        // a reused model whose message had been set back to null.
        this.assignedAttributes.clear();
        this.sameDay = false;
        this.message = null;
        this.listener = null;
        this.actionListener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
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

    /**
     * Callbacks are left out of the text; only sameDay and message appear before the base
     * description.
     */
    public String toString() {
        return "NotificationItemModel_{sameDay_Boolean=" + this.sameDay + ", message_DLMessage=" + this.message + "}" + super.toString();
    }

    /**
     * Only the four callbacks are cleared, so a recycled view keeps no reference to this model's
     * lambdas; message and sameDay stay on the view until the next bind overwrites them.
     */
    public void unbind(Object view) {
        NotificationItem object = (NotificationItem) view;
        super.unbind(object);
        NotificationItem notificationItem = object;
        notificationItem.setListener(null);
        NotificationItem notificationItem2 = object;
        notificationItem2.setActionListener(null);
        NotificationItem notificationItem3 = object;
        notificationItem3.setVisibleChangeListener(null);
        NotificationItem notificationItem4 = object;
        notificationItem4.setFullVisibleChangeListener(null);
    }

    /**
     * Partial rebind: when the view last showed another NotificationItemModel, only values that
     * differ are pushed; any other previous model gets a full bindFields.
     */
    public void bind(Object view, EpoxyModel previousModel) {
        NotificationItem object = (NotificationItem) view;
        if (previousModel instanceof NotificationItemModel) {
            NotificationItemModel notificationItem = (NotificationItemModel) previousModel;
            if (this.sameDay != notificationItem.sameDay) {
                NotificationItem notificationItem2 = object;
                notificationItem2.setSameDay(this.sameDay);
            }
            // Callbacks are re-adapted only when their nullness flips, matching equals, so a
            // changed non-null lambda leaves the view holding the earlier one.
            if (this.visibleChangeListener == null != (notificationItem.visibleChangeListener == null)) {
                NotificationItem notificationItem3 = object;
                notificationItem3.setVisibleChangeListener(adaptVisibleChangeListener(notificationItem3, this.visibleChangeListener));
            }
            if (this.fullVisibleChangeListener == null != (notificationItem.fullVisibleChangeListener == null)) {
                NotificationItem notificationItem4 = object;
                notificationItem4.setFullVisibleChangeListener(adaptFullVisibleChangeListener(notificationItem4, this.fullVisibleChangeListener));
            }
            if (this.listener == null != (notificationItem.listener == null)) {
                NotificationItem notificationItem5 = object;
                notificationItem5.setListener(adaptListener(notificationItem5, this.listener));
            }
            if (this.actionListener == null != (notificationItem.actionListener == null)) {
                NotificationItem notificationItem6 = object;
                notificationItem6.setActionListener(adaptActionListener(notificationItem6, this.actionListener));
            }
            DLMessage message = this.message;
            // The message is compared with equals; when it differs only the view's field is
            // replaced, and handlePostBind then runs bindMessage on it.
            if (!(message != null ? message.equals(notificationItem.message) : notificationItem.message == null)) {
                NotificationItem notificationItem7 = object;
                notificationItem7.message = this.message;
                return;
            }
            return;
        }
        this.bindFields((NotificationItem) view);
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

    public NotificationItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    // The controller's listeners in the shapes the row's view holds them (a message callback, and
    // two-argument callbacks told (message, view) and (visible, message)).
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static functions.Callback2 adaptListener(NotificationItem view, kotlin.jvm.functions.Function1 f) {
        // A null callback stays null rather than becoming an empty wrapper, so the view is handed
        // null when no callback was given.
        return f == null ? null : (functions.Callback2) message -> f.invoke(message);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static functions.Callback2 adaptExpandListener(NotificationItem view, kotlin.jvm.functions.Function1 f) {
        return adaptListener(view, f);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static functions.TwoArgCallback adaptActionListener(NotificationItem view, kotlin.jvm.functions.Function2 f) {
        return f == null ? null : (functions.TwoArgCallback) (a, b) -> f.invoke(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static functions.TwoArgCallback adaptVisibleChangeListener(NotificationItem view, kotlin.jvm.functions.Function2 f) {
        // The visible and full-visible callbacks reuse the same two-argument wrapper, which passes
        // both arguments through in the order the view supplies them.
        return adaptActionListener(view, f);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static functions.TwoArgCallback adaptFullVisibleChangeListener(NotificationItem view, kotlin.jvm.functions.Function2 f) {
        return adaptActionListener(view, f);
    }

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model (message is attribute 1, the one addTo requires).
    public NotificationItemModel message(DLMessage message) {
        assignedAttributes.set(1);
        // onMutation runs before the field changes, so Epoxy can reject an edit to a model already
        // added to a controller.
        onMutation();
        this.message = message;
        return this;
    }

    public NotificationItemModel sameDay(boolean sameDay) {
        assignedAttributes.set(0);
        onMutation();
        this.sameDay = sameDay;
        return this;
    }

    public NotificationItemModel listener(kotlin.jvm.functions.Function1<? super DLMessage, kotlin.Unit> listener) {
        assignedAttributes.set(2);
        onMutation();
        this.listener = listener;
        return this;
    }

    public NotificationItemModel actionListener(kotlin.jvm.functions.Function2<? super DLMessage, ? super View, kotlin.Unit> actionListener) {
        assignedAttributes.set(3);
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    public NotificationItemModel visibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> visibleChangeListener) {
        assignedAttributes.set(4);
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public NotificationItemModel fullVisibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> fullVisibleChangeListener) {
        assignedAttributes.set(5);
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }
}
