/*
 * Describes one comment row for an Epoxy list. It builds a DetailCommentItem view in code, holds
 * the row's values and callbacks as public fields, and copies them onto the view when Epoxy binds
 * it. The chained setters report each change through onMutation. comment() also sets bit 5, which
 * addTo checks after the model has joined a controller. When a view last showed another model of
 * this class, bind(view, previous) calls only the view setters whose values differ, while equals
 * and hashCode let Epoxy's diffing decide whether the row changed at all.
 */
package app.bookdetail.epoxy;

import android.view.View;
import android.view.ViewGroup;

import functions.Callback2;
import functions.TwoArgCallback;
import comment.Comment;
import app.sensor.ContinuationUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCommentItem;

import java.util.BitSet;

public final class DetailCommentItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Start padding handed to setCustomPaddingStart, but bindFields uses it only when bit 2 of
     * setFlags$ is set and otherwise applies dpToPx(0). It takes part in equals and hashCode
     * whether or not that bit is set.
     */
    public int customPaddingStart;
    // Bits of the attributes that were assigned; bit 2 is the padding, bit 5 the required comment.
    public final BitSet setFlags$ = new BitSet(10);
    /**
     * Passed to the view through setIndex. It also counts toward equality, so the same comment at
     * a different position makes the model unequal and gets rebound.
     */
    public int index = 0;
    public boolean showDivider = false;
    public boolean night = false;
    public boolean detail = false;
    /**
     * Required value, compared with Comment.equals in both the rebind diff and equals. It is
     * written straight into the view's public comment field rather than through a setter.
     */
    public Comment comment;
    /**
     * Three-argument callback filled by commentDetailListener(...), not by a method of its own
     * name. bindFields hands it to the view's setListener.
     */
    public kotlin.jvm.functions.Function3<Object, Object, Object, Object> listener = null;
    public functions.Callback2 fullVisibleChangeListener = null;
    public TwoArgCallback replyCommentListener = null;
    /**
     * Filled by detailClickListener(...) and passed to the view's setCommentDetailListener.
     */
    public Callback2 commentDetailListener = null;

    public DetailCommentItemModel() {
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // super.addTo registers the model with the controller before the required-value test below
        // runs, so a missing comment is reported only after the add.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // comment() sets bit 5 even when its argument is null, so a null comment passes. Only a
        // model whose comment() was never called, or was reset since, fails here.
        if(!this.setFlags$.get(5)) {
            throw new IllegalStateException("A value is required for comment");
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The view is constructed directly from the parent's context and no layout resource is
        // inflated, which is why getDefaultLayout and layout() throw.
        DetailCommentItem v = new DetailCommentItem(parent.getContext());
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, given as margin-capable layout
        // params.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Full bind: every field is pushed onto the view without comparison, for the case where no
     * earlier model of this class can be diffed against.
     */
    public final void bindFields(DetailCommentItem object) {
        object.setShowDivider(showDivider);
        if(setFlags$.get(2)) {
            object.setCustomPaddingStart(customPaddingStart);
        } else {
            object.setCustomPaddingStart((int) ContinuationUtils.dpToPx(0));
        }

        object.setFullVisibleChangeListener(fullVisibleChangeListener);
        object.setDetail(detail);
        object.setReplyCommentListener(replyCommentListener);
        object.setIndex(index);
        object.setListener(listener);
        object.comment = comment;
        object.setNight(night);
        object.setCommentDetailListener(commentDetailListener);
    }

    @Override
    public final void bind(Object object) {
        this.bindFields((DetailCommentItem) object);
    }

    @Override
    public final void bind(Object view, EpoxyModel previousModel) {
        DetailCommentItem object = (DetailCommentItem) view;
        // A previous model of another class says nothing about the view's current state, so every
        // field is written as in a first bind.
        if(!(previousModel instanceof DetailCommentItemModel)) {
            this.bindFields(object);
        } else {
            DetailCommentItemModel that = (DetailCommentItemModel)previousModel;
            if(this.showDivider != that.showDivider) {
                object.setShowDivider(this.showDivider);
            }

            // Padding has three cases. If this model set it and the value differs, it is applied.
            // If this model did not set it but the previous one did, dpToPx(0) is restored. If
            // neither set it, nothing is called. Example: previous set 24 and this left it unset,
            // so the view goes back to dpToPx(0).
            if(this.setFlags$.get(2)) {
                if(this.customPaddingStart != that.customPaddingStart) {
                    object.setCustomPaddingStart(this.customPaddingStart);
                }
            } else if(that.setFlags$.get(2)) {
                object.setCustomPaddingStart((int) ContinuationUtils.dpToPx(0));
            }

            // Listeners are compared only by whether they are null. Swapping one non-null listener
            // for another makes no setter call, and the view keeps the earlier instance.
            Object current = this.fullVisibleChangeListener;
            if((current == null) != (that.fullVisibleChangeListener == null)) {
                object.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            }

            if(this.detail != that.detail) {
                object.setDetail(this.detail);
            }

            int thisIsNull = (this.replyCommentListener == null)?1:0;
            int thatIsNull = (that.replyCommentListener == null)?1:0;
            if(thisIsNull != thatIsNull) {
                object.setReplyCommentListener(this.replyCommentListener);
            }

            // Example: the previous index was 3 and this one is 4 with all else equal, so this is
            // the single view call made, setIndex(4).
            if(this.index != that.index) {
                object.setIndex(this.index);
            }

            thisIsNull = (this.listener == null)?1:0;
            thatIsNull = (that.listener == null)?1:0;
            if(thisIsNull != thatIsNull) {
                object.setListener(this.listener);
            }

            // Null-safe comparison: a non-null comment is written only when equals reports a
            // difference, and a null comment only when the previous one was non-null.
            Object thisComment = this.comment;
            if(thisComment != null) {
                if(!thisComment.equals(that.comment)) {
                    object.comment = this.comment;
                }
            } else if(that.comment != null) {
                object.comment = this.comment;
            }

            if(this.night != that.night) {
                object.setNight(this.night);
            }

            thisIsNull = (this.commentDetailListener == null)?1:0;
            thatIsNull = (that.commentDetailListener == null)?1:0;
            if(thisIsNull != thatIsNull) {
                object.setCommentDetailListener(this.commentDetailListener);
            }

        }
    }

    @Override
    public final void unbind(Object view) {
        DetailCommentItem object = (DetailCommentItem) view;
        super.unbind(object);
        // Only the four callbacks are cleared, after super.unbind, so a recycled view holds no
        // handler from this model. Plain values stay until the next bind overwrites them.
        object.setListener((kotlin.jvm.functions.Function3<Object, Object, Object, Object>)null);
        object.setFullVisibleChangeListener((functions.Callback2)null);
        object.setReplyCommentListener((TwoArgCallback)null);
        object.setCommentDetailListener((Callback2)null);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        // The view hears about the new visibility state before the base class handles it.
        DetailCommentItem item = (DetailCommentItem) object;
        item.onVisibilityStateChanged(visibilityState);
        super.onVisibilityStateChanged(visibilityState, item);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    // The attribute setters, as the comment detail dialog's controller calls them.
    public final DetailCommentItemModel comment(Comment comment) {
        // Bit 5 is set before the assignment and regardless of null, marking the required
        // attribute as supplied for addTo. onMutation runs before every assignment so Epoxy can
        // catch changes made after the model was added.
        this.setFlags$.set(5);
        this.onMutation();
        this.comment = comment;
        return this;
    }

    public final DetailCommentItemModel index(int index) {
        this.onMutation();
        this.index = index;
        return this;
    }

    public final DetailCommentItemModel showDivider(boolean showDivider) {
        this.onMutation();
        this.showDivider = showDivider;
        return this;
    }

    public final DetailCommentItemModel night(boolean night) {
        this.onMutation();
        this.night = night;
        return this;
    }

    public final DetailCommentItemModel detail(boolean detail) {
        this.onMutation();
        this.detail = detail;
        return this;
    }

    /** The reply count: the row's index and the comment. */
    public final DetailCommentItemModel replyCommentListener(kotlin.jvm.functions.Function2<? super Integer, ? super Comment, ?> listener) {
        this.onMutation();
        // Adapts the Kotlin two-argument function to TwoArgCallback by casting the arguments to
        // Integer and Comment. A null argument stays null, so equality treats the listener as
        // absent.
        this.replyCommentListener = listener == null ? null : (index, comment) -> listener.invoke((Integer) index, (Comment) comment);
        return this;
    }

    /** The like and more buttons: the tapped view, the comment and the row's index. */
    public final DetailCommentItemModel commentDetailListener(kotlin.jvm.functions.Function3<? super View, ? super Comment, ? super Integer, ?> listener) {
        this.onMutation();
        // The wrapped function is stored in the listener field, not in commentDetailListener, and
        // its arguments are cast to View, Comment and Integer.
        this.listener = listener == null ? null : (view, comment, index) -> listener.invoke((View) view, (Comment) comment, (Integer) index);
        return this;
    }

    /** A tap on the comment itself. */
    public final DetailCommentItemModel detailClickListener(kotlin.jvm.functions.Function1<? super Comment, ?> listener) {
        this.onMutation();
        // Stored in commentDetailListener, which reaches the view through
        // setCommentDetailListener; the single argument is cast to Comment.
        this.commentDetailListener = listener == null ? null : comment -> listener.invoke((Comment) comment);
        return this;
    }

    public final DetailCommentItemModel withId(String stableId) {
        // Returns this class rather than EpoxyModel, so a setter chain can continue after setting
        // the id.
        super.id(stableId);
        return this;
    }

    public final DetailCommentItemModel withSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    // Runs after the view was bound; the model must not have changed meanwhile.
    @Override
    public final void handlePostBind(Object object, int position) {
        // The state check runs first, then afterPropsSet, so the view gets that call only after
        // every setter of this bind has run.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((DetailCommentItem) object).afterPropsSet();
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
        } else if(!(o instanceof DetailCommentItemModel)) {
            return false;
        } else {
            // After the base state, plain values are compared, then the comment by equals, then
            // each listener only by null-ness. Two models differing only in non-null callbacks are
            // therefore equal, and Epoxy does not rebind for that change.
            boolean superEquals = super.equals(o);
            if(!superEquals) {
                return false;
            } else {
                DetailCommentItemModel that = (DetailCommentItemModel)o;
                if(this.index != that.index) {
                    return false;
                } else if(this.showDivider != that.showDivider) {
                    return false;
                } else if(this.customPaddingStart != that.customPaddingStart) {
                    return false;
                } else if(this.night != that.night) {
                    return false;
                } else if(this.detail != that.detail) {
                    return false;
                } else {
                    Object thisComment = this.comment;
                    if(thisComment != null) {
                        if(!thisComment.equals(that.comment)) {
                            return false;
                        }
                    } else if(that.comment != null) {
                        return false;
                    }

                    int thisIsNull = (this.listener == null)?1:0;
                    int thatIsNull = (that.listener == null)?1:0;
                    if(thisIsNull != thatIsNull) {
                        return false;
                    } else if((this.fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
                        return false;
                    } else if((this.replyCommentListener == null) != (that.replyCommentListener == null)) {
                        return false;
                    } else {
                        return (this.commentDetailListener == null) == (that.commentDetailListener == null);
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Mirrors equals field by field: the comment adds its own hashCode and each listener adds
        // 1 or 0, so equal models hash alike. Example: a base hash of 0 and index 2 give 2, then
        // each later field multiplies by 31 and adds its part, wrapping on int overflow.
        int result = super.hashCode() * 28629151 + this.index;
        result = 31 * result + (this.showDivider ? 1 : 0);
        result = 31 * result + this.customPaddingStart;
        result = 31 * result + (this.night ? 1 : 0);
        result = 31 * result + (this.detail ? 1 : 0);
        result = 31 * result + (this.comment != null ? this.comment.hashCode() : 0);
        result = 31 * result + (this.listener != null ? 1 : 0);
        result = 31 * result + (this.fullVisibleChangeListener != null ? 1 : 0);
        result = 31 * result + (this.replyCommentListener != null ? 1 : 0);
        result = 31 * result + (this.commentDetailListener != null ? 1 : 0);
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

    /**
     * The inherited id overloads return EpoxyModel, so a chain that uses them loses this class's
     * setters, whereas withId keeps the type.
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
        // Always the full span count, so the row spans the entire width in a grid.
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing setFlags$ drops bit 5, so addTo throws after a reset until comment() is called
        // again. The fields return to the same defaults as their initialisers.
        this.setFlags$.clear();
        this.index = 0;
        this.showDivider = false;
        this.customPaddingStart = 0;
        this.night = false;
        this.detail = false;
        this.comment = null;
        this.listener = null;
        this.fullVisibleChangeListener = null;
        this.replyCommentListener = null;
        this.commentDetailListener = null;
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
        // Only the plain values and the comment are printed, followed by the base model's text;
        // the callbacks are left out.
        return "DetailCommentItemModel_{index_Int=" + this.index + ", showDivider_Boolean=" + this.showDivider + ", customPaddingStart_Int=" + this.customPaddingStart + ", night_Boolean=" + this.night + ", detail_Boolean=" + this.detail + ", comment_Comment=" + this.comment + "}" + super.toString();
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
