/*
 * Epoxy model for one notification row built in code. It holds the row's message, a same-day flag
 * and five optional callbacks, records which were set in a bit set, and pushes them onto a
 * NotificationActiveItem view. A controller fills it through the chained setters, and addTo
 * insists the message was set. Epoxy then runs handlePreBind, a full or diffed bind,
 * handlePostBind, visibility callbacks and unbind. The adapt helpers wrap the controller's
 * functions into the callback types the view stores, and Epoxy's visibility states are turned into
 * calls on those stored callbacks.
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

public final class NotificationActiveItemModel extends EpoxyModel implements GeneratedModel {
    public DLMessage message;
    /**
     * One bit per attribute: 0 sameDay, 1 message, 2 listener, 3 actionListener, 4
     * visibleChangeListener, 5 fullVisibleChangeListener, 6 expandListener. Only bit 1 is ever
     * checked, in addTo.
     */
    public final BitSet changedFlags = new BitSet(7);
    /**
     * These defaults are what reset restores, so a recycled model starts from false and null
     * callbacks.
     */
    public boolean sameDay = false;
    /**
     * Each callback may be null, and bindItem then gives the view null for it.
     */
    public kotlin.jvm.functions.Function1<? super DLMessage, kotlin.Unit> listener = null;
    /**
     * The action callback receives the message and the view that raised the action.
     */
    public kotlin.jvm.functions.Function2<? super DLMessage, ? super View, kotlin.Unit> actionListener = null;
    public kotlin.jvm.functions.Function1<? super DLMessage, kotlin.Unit> expandListener = null;
    /**
     * Visibility callbacks receive whether the row became visible, then its message.
     */
    public kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> visibleChangeListener = null;
    public kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> fullVisibleChangeListener = null;

    // Post-bind check
    @Override
    public final void handlePostBind(Object object, int position) {
        // The model must not have been changed while it was being bound. afterPropsSet runs only
        // once that check passes and every property is on the view.
        NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        notificationActiveItem.afterPropsSet();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is registered with the controller and debug-validated before the message check
        // runs. So a missing message throws only after those two steps.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check reads the flag, not the field. message(null) passes, while a model whose
        // message setter was never called throws IllegalStateException.
        if (!changedFlags.get(1)) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    // Pre-bind check
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
        NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
        // Catches a model changed between addTo and binding, naming the adapter position in the
        // error.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void bind(Object object) {
        // Full bind, used when there is no previous model to diff against.
        this.bindItem(((NotificationActiveItem) object));
    }

    @Override
    public final View buildView(ViewGroup parent) {
        NotificationActiveItem view = new NotificationActiveItem(parent.getContext());
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the list and
        // sizes to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return (View) view;
    }

    public final void bindItem(NotificationActiveItem notificationActiveItem) {
        // Every attribute is set unconditionally, null callbacks included, so a reused view never
        // keeps callbacks from an earlier row. The message is written last, straight to the view's
        // field.
        notificationActiveItem.setSameDay(this.sameDay);
        notificationActiveItem.setVisibleChangeListener(adaptVisibleChangeListener(notificationActiveItem, this.visibleChangeListener));
        notificationActiveItem.setFullVisibleChangeListener(adaptFullVisibleChangeListener(notificationActiveItem, this.fullVisibleChangeListener));
        notificationActiveItem.setListener(adaptListener(notificationActiveItem, this.listener));
        notificationActiveItem.setActionListener(adaptActionListener(notificationActiveItem, this.actionListener));
        notificationActiveItem.setExpandListener(adaptExpandListener(notificationActiveItem, this.expandListener));
        notificationActiveItem.message = message;
    }

    public final NotificationActiveItemModel withId(String s) {
        // Sets the id from the string as a CharSequence and returns this model's own type for
        // chaining.
        super.id(((CharSequence) s));
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        // Callbacks count only by whether they are null, so lambdas recreated on each build still
        // compare equal. sameDay is compared by value and the message by its own equals. Two
        // models that differ only in which non-null listener they hold are therefore equal.
        if (other != this) {
            if (other instanceof NotificationActiveItemModel && super.equals(other)) {
                NotificationActiveItemModel that = (NotificationActiveItemModel) other;
                if (sameDay == that.sameDay) {
                    DLMessage current = message;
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
        // The view is created in buildView, so a layout resource is never used.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the row take a full line in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: each callback adds 1 when present and 0 when absent, weighted by its
        // position. With super.hashCode() 0, sameDay true, a null message and only listener set,
        // the result is 31 before the message step. The steps then give 962, 29822, 924482,
        // 28658942 and finally 888427202.
        int result = (super.hashCode() * 28629151 + (sameDay ? 1 : 0)) * 31;
        DLMessage current = message;
        return (((((result + (current != null ? current.hashCode() : 0)) * 31 + (listener != null ? 1 : 0)) * 31
                + (actionListener != null ? 1 : 0)) * 31 + (expandListener != null ? 1 : 0)) * 31
                + (visibleChangeListener != null ? 1 : 0)) * 31 + (fullVisibleChangeListener != null ? 1 : 0);
    }

    /**
     * hide, show, the id variants and spanSizeOverride call the base class and return this so a
     * chain can continue.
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
        // Only casts the view and hands the visibility numbers to the base class.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, ((NotificationActiveItem) object));
    }

    // Forwards impression changes to the item's visibility listeners
    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
        // States 3 and 4 report false and true to the full-visibility callback. States 5 and 6
        // report true and false to the visibility callback. States 0 to 2 only read the message
        // id. A null callback is skipped, and the base handler runs after every state.
        switch (visibilityState) {
            case 0:
                {
                    int messageId = notificationActiveItem.getMessage().id;
                    break;
                }
            case 1:
                {
                    int messageId = notificationActiveItem.getMessage().id;
                    break;
                }
            case 2:
                {
                    int messageId = notificationActiveItem.getMessage().id;
                    break;
                }
            case 3:
                {
                    TwoArgCallback fullListener = notificationActiveItem.getFullVisibleChangeListener();
                    if (fullListener != null) {
                        fullListener.invoke(Boolean.FALSE, notificationActiveItem.getMessage());
                    }
                    int messageId = notificationActiveItem.getMessage().id;
                    break;
                }
            case 4:
                {
                    TwoArgCallback fullListener = notificationActiveItem.getFullVisibleChangeListener();
                    if (fullListener != null) {
                        fullListener.invoke(Boolean.TRUE, notificationActiveItem.getMessage());
                    }
                    int messageId = notificationActiveItem.getMessage().id;
                    break;
                }
            case 5:
                {
                    TwoArgCallback visibleListener = notificationActiveItem.getVisibleChangeListener();
                    if (visibleListener != null) {
                        visibleListener.invoke(Boolean.TRUE, notificationActiveItem.getMessage());
                    }
                    int messageId = notificationActiveItem.getMessage().id;
                    break;
                }
            case 6:
                {
                    TwoArgCallback visibleListener = notificationActiveItem.getVisibleChangeListener();
                    if (visibleListener != null) {
                        visibleListener.invoke(Boolean.FALSE, notificationActiveItem.getMessage());
                    }
                    int messageId = notificationActiveItem.getMessage().id;
                    break;
                }
            default:
                {
                    notificationActiveItem.getClass();
                    break;
                }
        }
        super.onVisibilityStateChanged(visibilityState, notificationActiveItem);
    }

    @Override
    public final EpoxyModel reset() {
        // With the flags cleared, a reset model must have its message set again before addTo
        // accepts it.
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
        // Only sameDay and message are printed; callbacks are left out.
        return "NotificationActiveItemModel_{sameDay_Boolean=" + this.sameDay + ", message_DLMessage=" + this.message + "}" + super.toString();
    }

    @Override
    public final void unbind(Object object) {
        NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
        super.unbind(notificationActiveItem);
        // Only the five callbacks are cleared. The message and sameDay stay on the view until the
        // next bind.
        notificationActiveItem.setListener(null);
        notificationActiveItem.setActionListener(null);
        notificationActiveItem.setExpandListener(null);
        notificationActiveItem.setVisibleChangeListener(null);
        notificationActiveItem.setFullVisibleChangeListener(null);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        NotificationActiveItem notificationActiveItem = (NotificationActiveItem) object;
        // A previous model of another class gives nothing to compare against, so every attribute
        // is set as in a full bind.
        if (!(previousModel instanceof NotificationActiveItemModel)) {
            this.bindItem(notificationActiveItem);
            return;
        }
        NotificationActiveItemModel vb = (NotificationActiveItemModel) previousModel;
        boolean isSameDay = this.sameDay;
        // Each attribute is pushed only when it differs from the previous model. For example,
        // previous sameDay false and current true leads to setSameDay(true), while equal values
        // touch nothing.
        if (isSameDay != vb.sameDay) {
            notificationActiveItem.setSameDay(isSameDay);
        }
        var visibleListener = this.visibleChangeListener;
        int i = 0;
        // As in equals, callbacks are compared only by nullness. A change between null and
        // non-null re-adapts and sets the callback, while replacing one non-null callback with
        // another leaves the view's earlier one in place.
        if ((visibleListener == null ? 1 : 0) != (vb.visibleChangeListener == null ? 1 : 0)) {
            notificationActiveItem.setVisibleChangeListener(adaptVisibleChangeListener(notificationActiveItem, visibleListener));
        }
        var fullVisibleListener = this.fullVisibleChangeListener;
        if ((fullVisibleListener == null ? 1 : 0) != (vb.fullVisibleChangeListener == null ? 1 : 0)) {
            notificationActiveItem.setFullVisibleChangeListener(adaptFullVisibleChangeListener(notificationActiveItem, fullVisibleListener));
        }
        var itemListener = this.listener;
        if ((itemListener == null ? 1 : 0) != (vb.listener == null ? 1 : 0)) {
            notificationActiveItem.setListener(adaptListener(notificationActiveItem, itemListener));
        }
        var action = this.actionListener;
        if ((action == null ? 1 : 0) != (vb.actionListener == null ? 1 : 0)) {
            notificationActiveItem.setActionListener(adaptActionListener(notificationActiveItem, action));
        }
        var expand = this.expandListener;
        if ((expand == null ? 1 : 0) != (vb.expandListener == null ? 1 : i)) {
            notificationActiveItem.setExpandListener(adaptExpandListener(notificationActiveItem, expand));
        }
        DLMessage current = this.message;
        DLMessage previous = vb.message;
        // The message is assigned when the two differ by equals, including when exactly one of
        // them is null.
        if (current != null ? !current.equals(previous) : previous != null) {
            notificationActiveItem.message = this.message;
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
    public final NotificationActiveItemModel id(CharSequence key) {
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

    // The controller's listeners in the shapes the row's view holds them (a message callback, and
    // two-argument callbacks told (message, view) and (visible, message)).
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static functions.Callback2 adaptListener(NotificationActiveItem view, kotlin.jvm.functions.Function1 f) {
        // A null function stays null, so the view gets no callback. Otherwise the wrapper hands
        // the message to the controller's function unchanged.
        return f == null ? null : (functions.Callback2) message -> f.invoke(message);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static functions.Callback2 adaptExpandListener(NotificationActiveItem view, kotlin.jvm.functions.Function1 f) {
        // Expand uses the same one-argument wrapping as the row listener.
        return adaptListener(view, f);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static functions.TwoArgCallback adaptActionListener(NotificationActiveItem view, kotlin.jvm.functions.Function2 f) {
        // Passes both arguments through in their order; a null function yields a null callback.
        return f == null ? null : (functions.TwoArgCallback) (a, b) -> f.invoke(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static functions.TwoArgCallback adaptVisibleChangeListener(NotificationActiveItem view, kotlin.jvm.functions.Function2 f) {
        // The visibility callback reuses the pass-through, so the controller gets (visible,
        // message) exactly as onVisibilityStateChanged sends it.
        return adaptActionListener(view, f);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static functions.TwoArgCallback adaptFullVisibleChangeListener(NotificationActiveItem view, kotlin.jvm.functions.Function2 f) {
        // The full-visibility callback also uses the pass-through, so it too receives (visible,
        // message).
        return adaptActionListener(view, f);
    }

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model (message is attribute 1, the one addTo requires).
    public NotificationActiveItemModel message(DLMessage message) {
        // Every setter sets its flag and calls onMutation before writing the field. So if
        // onMutation throws, the field keeps its old value.
        changedFlags.set(1);
        onMutation();
        this.message = message;
        return this;
    }

    public NotificationActiveItemModel sameDay(boolean sameDay) {
        changedFlags.set(0);
        onMutation();
        this.sameDay = sameDay;
        return this;
    }

    public NotificationActiveItemModel listener(kotlin.jvm.functions.Function1<? super DLMessage, kotlin.Unit> listener) {
        changedFlags.set(2);
        onMutation();
        this.listener = listener;
        return this;
    }

    public NotificationActiveItemModel actionListener(kotlin.jvm.functions.Function2<? super DLMessage, ? super View, kotlin.Unit> actionListener) {
        changedFlags.set(3);
        onMutation();
        this.actionListener = actionListener;
        return this;
    }

    public NotificationActiveItemModel visibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> visibleChangeListener) {
        changedFlags.set(4);
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public NotificationActiveItemModel fullVisibleChangeListener(kotlin.jvm.functions.Function2<? super Boolean, ? super DLMessage, kotlin.Unit> fullVisibleChangeListener) {
        changedFlags.set(5);
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    public NotificationActiveItemModel expandListener(kotlin.jvm.functions.Function1<? super DLMessage, kotlin.Unit> expandListener) {
        // expandListener is bit 6, the highest attribute, which is why the bit set is sized 7.
        changedFlags.set(6);
        onMutation();
        this.expandListener = expandListener;
        return this;
    }
}
