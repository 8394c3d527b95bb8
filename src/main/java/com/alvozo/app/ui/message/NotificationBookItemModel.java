/*
 * Epoxy model for one notification row backed by a NotificationBookItem view. It holds the
 * message, a same-day flag and five optional callbacks, and records in a bit set which were set.
 * addTo insists the message was set, and Epoxy then runs handlePreBind, a full or diffed bind,
 * handlePostBind, visibility callbacks and unbind. Unlike a pass-through, the adapt helpers
 * reshape callbacks. The row and expand functions reach the view as-is. The action callback always
 * reports this row as its view. The visibility callbacks turn the view's (row, Boolean) calls into
 * (Boolean, message) for the controller.
 */
package com.alvozo.app.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import functions.TwoArgCallback;
import app.model.DLMessage;

public final class NotificationBookItemModel extends EpoxyModel implements GeneratedModel {
    public DLMessage message;
    /**
     * Bits by attribute: 0 sameDay, 1 message, 2 listener, 3 actionListener, 4
     * visibleChangeListener, 5 fullVisibleChangeListener, 6 expandListener. Only bit 1 is checked,
     * in addTo.
     */
    public final BitSet changedFlags = new BitSet(7);
    /**
     * These defaults are what reset restores.
     */
    public boolean sameDay = false;
    /**
     * Any callback may be null, and bindItem then gives the view null for it.
     */
    public kotlin.jvm.functions.Function1<? super DLMessage, kotlin.Unit> listener = null;
    /**
     * The controller's action function takes the message and a view, which the adapter fills with
     * this row.
     */
    public kotlin.jvm.functions.Function2<? super DLMessage, ? super View, kotlin.Unit> actionListener = null;
    public kotlin.jvm.functions.Function1<? super DLMessage, kotlin.Unit> expandListener = null;
    /**
     * The controller's visibility functions take the Boolean first and the message second.
     */
    public kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> visibleChangeListener = null;
    public kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> fullVisibleChangeListener = null;

    // Post-bind check
    @Override
    public final void handlePostBind(Object object, int position) {
        NotificationBookItem notificationBookItem = (NotificationBookItem) object;
        // Fails if the model changed during binding. afterPropsSet runs only after the check, once
        // every property is on the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        notificationBookItem.afterPropsSet();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Registration and debug validation happen before the message check, so a missing message
        // throws only after them.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The flag, not the field, is checked. message(null) passes, while never calling the
        // message setter throws IllegalStateException.
        if (!changedFlags.get(1)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    // Pre-bind check
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
        NotificationBookItem notificationBookItem = (NotificationBookItem) object;
        // Catches a model changed between addTo and binding, naming the position in the error.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void bind(Object object) {
        // Full bind, used when no previous model is available.
        this.bindItem(((NotificationBookItem) object));
    }

    @Override
    public final View buildView(ViewGroup parent) {
        NotificationBookItem view = new NotificationBookItem(parent.getContext());
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the list's
        // width and wraps its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return (View) view;
    }

    public final void bindItem(NotificationBookItem notificationBookItem) {
        // All attributes are set unconditionally, null callbacks included, so a recycled view
        // drops the previous row's callbacks. The message goes last, directly into the view's
        // field.
        notificationBookItem.setSameDay(this.sameDay);
        notificationBookItem.setVisibleChangeListener(adaptVisibleChangeListener(notificationBookItem, this.visibleChangeListener));
        notificationBookItem.setFullVisibleChangeListener(adaptFullVisibleChangeListener(notificationBookItem, this.fullVisibleChangeListener));
        notificationBookItem.setListener(adaptListener(notificationBookItem, this.listener));
        notificationBookItem.setActionListener(adaptActionListener(notificationBookItem, this.actionListener));
        notificationBookItem.setExpandListener(adaptExpandListener(notificationBookItem, this.expandListener));
        notificationBookItem.message = message;
    }

    public final NotificationBookItemModel withId(String s) {
        // Sets the id from the string as a CharSequence and keeps this model's type for chaining.
        super.id(((CharSequence) s));
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        // Callbacks are compared only by nullness, so freshly built lambdas do not make models
        // unequal. sameDay is compared by value and the message by its equals.
        if (other != this) {
            if (other instanceof NotificationBookItemModel && super.equals(other)) {
                NotificationBookItemModel that = (NotificationBookItemModel) other;
                if (sameDay == that.sameDay) {
                    DLMessage current = this.message;
                    if ((current != null ? current.equals(that.message) : that.message == null)
                            && (listener == null ? 1 : 0) == (that.listener == null ? 1 : 0)
                            && (actionListener == null ? 1 : 0) == (that.actionListener == null ? 1 : 0)
                            && (expandListener == null ? 1 : 0) == (that.expandListener == null ? 1 : 0)
                            && (visibleChangeListener == null ? 1 : 0) == (that.visibleChangeListener == null ? 1 : 0)
                            && (fullVisibleChangeListener == null ? 1 : 0) == (that.fullVisibleChangeListener == null ? 1 : 0)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        // Views are built in buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row takes every span of a grid line.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Matches equals, with each callback adding 1 when present. With super.hashCode() 0,
        // sameDay false and everything else null, the result is 0. Setting only
        // fullVisibleChangeListener gives 1, and setting only visibleChangeListener gives 31.
        int result = (super.hashCode() * 28629151 + (sameDay ? 1 : 0)) * 31;
        DLMessage current = this.message;
        return (((((result + (current != null ? current.hashCode() : 0)) * 31 + (listener != null ? 1 : 0)) * 31
                + (actionListener != null ? 1 : 0)) * 31 + (expandListener != null ? 1 : 0)) * 31
                + (visibleChangeListener != null ? 1 : 0)) * 31 + (fullVisibleChangeListener != null ? 1 : 0);
    }

    /**
     * hide, show, the id variants and spanSizeOverride defer to the base class and return this.
     */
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
        // Rejects any layout resource, matching getDefaultLayout.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        // Casts the view and passes the visibility numbers to the base class.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, ((NotificationBookItem) object));
    }

    // Forwards impression changes to the item's visibility listeners
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        NotificationBookItem notificationBookItem = (NotificationBookItem) object;
        // States 3 and 4 send false and true to the full-visibility callback. States 5 and 6 send
        // true and false to the visibility callback. States 0 to 2 only read the message id, and
        // the base handler runs last for every state.
        switch (visibilityState) {
            case 0:
                {
                    int messageId = notificationBookItem.getMessage().id;
                    break;
                }
            case 1:
                {
                    int messageId = notificationBookItem.getMessage().id;
                    break;
                }
            case 2:
                {
                    int messageId = notificationBookItem.getMessage().id;
                    break;
                }
            case 3:
                {
                    kotlin.jvm.functions.Function2 fullListener = notificationBookItem.getFullVisibleChangeListener();
                    if (fullListener != null) {
                        // The view's callback is called with the row first and the Boolean second.
                        // When it is the adapter from bindItem, the controller receives (false,
                        // message).
                        fullListener.invoke(notificationBookItem, Boolean.FALSE);
                    }
                    int messageId = notificationBookItem.getMessage().id;
                    break;
                }
            case 4:
                {
                    kotlin.jvm.functions.Function2 fullListener = notificationBookItem.getFullVisibleChangeListener();
                    if (fullListener != null) {
                        fullListener.invoke(notificationBookItem, Boolean.TRUE);
                    }
                    int messageId = notificationBookItem.getMessage().id;
                    break;
                }
            case 5:
                {
                    kotlin.jvm.functions.Function2 visibleListener = notificationBookItem.getVisibleChangeListener();
                    if (visibleListener != null) {
                        // Through the adapter, this reaches the controller as (true, message), the
                        // message read from the row at that moment.
                        visibleListener.invoke(notificationBookItem, Boolean.TRUE);
                    }
                    int messageId = notificationBookItem.getMessage().id;
                    break;
                }
            case 6:
                {
                    kotlin.jvm.functions.Function2 visibleListener = notificationBookItem.getVisibleChangeListener();
                    if (visibleListener != null) {
                        visibleListener.invoke(notificationBookItem, Boolean.FALSE);
                    }
                    int messageId = notificationBookItem.getMessage().id;
                    break;
                }
            default:
                {
                    notificationBookItem.getClass();
                    break;
                }
        }
        super.onVisibilityStateChanged(visibilityState, notificationBookItem);
    }

    @Override
    public final EpoxyModel reset() {
        // A reset model needs its message set again before addTo accepts it.
        this.changedFlags.clear();
        this.sameDay = false;
        this.message = null;
        this.listener = null;
        this.actionListener = null;
        this.expandListener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final String toString() {
        // Prints only sameDay and message.
        return "NotificationBookItemModel_{sameDay_Boolean=" + this.sameDay + ", message_DLMessage=" + this.message + "}" + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        NotificationBookItem notificationBookItem = (NotificationBookItem) object;
        super.unbind(notificationBookItem);
        // Only the callbacks are cleared. The message and sameDay remain on the view until it is
        // bound again.
        notificationBookItem.setListener(null);
        notificationBookItem.setActionListener(null);
        notificationBookItem.setExpandListener(null);
        notificationBookItem.setVisibleChangeListener(null);
        notificationBookItem.setFullVisibleChangeListener(null);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        NotificationBookItem notificationBookItem = (NotificationBookItem) object;
        // A previous model of another class cannot be diffed, so every attribute is set.
        if (!(previousModel instanceof NotificationBookItemModel)) {
            this.bindItem(notificationBookItem);
            return;
        }
        NotificationBookItemModel vb = (NotificationBookItemModel) previousModel;
        boolean isSameDay = this.sameDay;
        // Attributes are pushed only when they differ from the previous model. Previous sameDay
        // true and current false calls setSameDay(false), while equal values touch nothing.
        if (isSameDay != vb.sameDay) {
            notificationBookItem.setSameDay(isSameDay);
        }
        var visibleListener = this.visibleChangeListener;
        int i = 0;
        // Callbacks are compared by nullness alone. A change between null and non-null sets a
        // freshly adapted callback, while one non-null callback replacing another leaves the
        // view's earlier one.
        if ((visibleListener == null ? 1 : 0) != (vb.visibleChangeListener == null ? 1 : 0)) {
            notificationBookItem.setVisibleChangeListener(adaptVisibleChangeListener(notificationBookItem, visibleListener));
        }
        var fullVisibleListener = this.fullVisibleChangeListener;
        if ((fullVisibleListener == null ? 1 : 0) != (vb.fullVisibleChangeListener == null ? 1 : 0)) {
            notificationBookItem.setFullVisibleChangeListener(adaptFullVisibleChangeListener(notificationBookItem, fullVisibleListener));
        }
        var itemListener = this.listener;
        if ((itemListener == null ? 1 : 0) != (vb.listener == null ? 1 : 0)) {
            notificationBookItem.setListener(adaptListener(notificationBookItem, itemListener));
        }
        var action = this.actionListener;
        if ((action == null ? 1 : 0) != (vb.actionListener == null ? 1 : 0)) {
            notificationBookItem.setActionListener(adaptActionListener(notificationBookItem, action));
        }
        var expand = this.expandListener;
        if ((expand == null ? 1 : 0) != (vb.expandListener == null ? 1 : i)) {
            notificationBookItem.setExpandListener(adaptExpandListener(notificationBookItem, expand));
        }
        DLMessage current = this.message;
        DLMessage previous = vb.message;
        // The message is assigned when equals says the two differ, or when exactly one is null.
        if (current != null ? !current.equals(previous) : previous != null) {
            notificationBookItem.message = this.message;
        }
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
    public final EpoxyModel id(long id, long idCore) {
        super.id(id, idCore);
        return this;
    }

    @Override
    public final NotificationBookItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] keyCore) {
        super.id(key, keyCore);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long idCore) {
        super.id(key, idCore);
        return this;
    }

    // The controller's listeners in the shapes the row's view holds them: the action is reported
    // with the row as its view, a visibility change with the row's message.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static kotlin.jvm.functions.Function1 adaptListener(NotificationBookItem view, kotlin.jvm.functions.Function1 f) {
        // Passed through as-is, so the view stores the controller's function directly, and null
        // stays null.
        return f;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static kotlin.jvm.functions.Function1 adaptExpandListener(NotificationBookItem view, kotlin.jvm.functions.Function1 f) {
        // The expand function is also handed over unchanged.
        return f;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static kotlin.jvm.functions.Function2 adaptActionListener(NotificationBookItem view, kotlin.jvm.functions.Function2 f) {
        // The second argument the view reports is dropped and this row is sent in its place. So
        // the controller always receives (message, this row).
        return f == null ? null : (kotlin.jvm.functions.Function2) (message, action) -> f.invoke(message, view);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static kotlin.jvm.functions.Function2 adaptVisibleChangeListener(NotificationBookItem view, kotlin.jvm.functions.Function2 f) {
        // The view calls this with (row, visible), as onVisibilityStateChanged does, and the
        // wrapper reorders the call to (visible, message). The message comes from the row when the
        // event fires, not when the row was bound.
        return f == null ? null : (kotlin.jvm.functions.Function2) (title, visible) -> f.invoke(visible, view.getMessage());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static kotlin.jvm.functions.Function2 adaptFullVisibleChangeListener(NotificationBookItem view, kotlin.jvm.functions.Function2 f) {
        // Same reordering for the full-visibility callback: (row, full) becomes (full, current
        // message).
        return f == null ? null : (kotlin.jvm.functions.Function2) (title, full) -> f.invoke(full, view.getMessage());
    }

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model (message is attribute 1, the one addTo requires).
    public NotificationBookItemModel message(DLMessage message) {
        // Each setter sets its flag and calls onMutation before the assignment. So if onMutation
        // throws, the field is left as it was.
        changedFlags.set(1);
        onMutation();
        this.message = message;
        return this;
    }

    public NotificationBookItemModel sameDay(boolean sameDay) {
        changedFlags.set(0);
        onMutation();
        this.sameDay = sameDay;
        return this;
    }

    public NotificationBookItemModel listener(kotlin.jvm.functions.Function1<? super DLMessage, kotlin.Unit> listener) {
        changedFlags.set(2);
        onMutation();
        this.listener = listener;
        return this;
    }

    public NotificationBookItemModel actionListener(kotlin.jvm.functions.Function2<? super DLMessage, ? super View, kotlin.Unit> actionListener) {
        changedFlags.set(3);
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    public NotificationBookItemModel visibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> visibleChangeListener) {
        changedFlags.set(4);
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public NotificationBookItemModel fullVisibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> fullVisibleChangeListener) {
        changedFlags.set(5);
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    public NotificationBookItemModel expandListener(kotlin.jvm.functions.Function1<? super DLMessage, kotlin.Unit> expandListener) {
        // expandListener holds the highest bit, 6, so the bit set is sized 7.
        changedFlags.set(6);
        onMutation();
        this.expandListener = expandListener;
        return this;
    }
}
