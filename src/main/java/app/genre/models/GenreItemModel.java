/*
 * Describes one genre row for an Epoxy list: it builds a GenreItem view in code and pushes a
 * genre, its position and a one-argument tap listener onto that view. Callers set values through
 * the chained setters at the bottom, each of which goes through onMutation, and genre also sets
 * bit 1 of the state tracker. addTo then requires that bit. Epoxy calls handlePreBind, then one of
 * the bind overloads, then handlePostBind, which calls bindGenre once the fields are in place.
 * unbind detaches the listener. equals, hashCode and the diffing bind compare the listener only as
 * present or absent.
 */
package app.genre.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.genre.epoxy_models.GenreItem;

import java.util.BitSet;

import app.model.NewGenreItem;

public final class GenreItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Only bit 1 is read or written here: genre(...) sets it, addTo requires it, and reset clears
     * it.
     */
    public final BitSet _epoxyModelStateTracker = new BitSet(3);
    /**
     * Stays 0 when realPos(...) is never called, and reset returns it to 0.
     */
    public int realPos_Int = 0;
    public NewGenreItem genre_NewGenreItem;
    /**
     * Equality, hashing and the diffing bind look only at whether this is null, never at which
     * function it holds.
     */
    public kotlin.jvm.functions.Function1 listener_Lkotlin_jvm_functions_Function1 = null;

    /**
     * Because the listener counts only as present or absent, two models with equal genre and
     * position but different non-null lambdas are equal. Swapping only the lambda therefore does
     * not make Epoxy see a change.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreItemModel) || !super.equals(obj)) {
            return false;
        }
        GenreItemModel genreItemModel = (GenreItemModel) obj;
        if (this.realPos_Int != genreItemModel.realPos_Int) {
            return false;
        }
        NewGenreItem newGenreItem = this.genre_NewGenreItem;
        // This is a null-safe comparison: two null genres match, and otherwise NewGenreItem.equals
        // decides.
        if (newGenreItem == null ? genreItemModel.genre_NewGenreItem != null : !newGenreItem.equals(genreItemModel.genre_NewGenreItem)) {
            return false;
        }
        return (this.listener_Lkotlin_jvm_functions_Function1 == null) == (genreItemModel.listener_Lkotlin_jvm_functions_Function1 == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // The view comes from buildView, so asking for a layout resource always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        GenreItem genreItem = new GenreItem(viewGroup.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row spans the parent's width and sizes
        // its height to its content.
        genreItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return genreItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int i2, int i3) {
        // Epoxy passes the total span count first, so returning it unchanged makes the row fill a
        // whole grid row. For example, with 3 spans the result is 3.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    public final int hashCode() {
        int hashCode = super.hashCode();
        NewGenreItem newGenreItem = this.genre_NewGenreItem;
        // Fields are mixed in the same order equals checks them, and the listener adds only 1 or 0
        // to keep hashCode consistent with equals. Example: with super hash h, realPos 2, a null
        // genre and a listener set, the result is ((h*28629151+2)*31+0)*31+1. Int overflow just
        // wraps.
        int hashCode2 = (((hashCode * 28629151) + this.realPos_Int) * 31) + (newGenreItem != null ? newGenreItem.hashCode() : 0);
        return (hashCode2 * 31) + (this.listener_Lkotlin_jvm_functions_Function1 != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        // The cast assumes Epoxy hands over the view from buildView; any other type throws
        // ClassCastException.
        GenreItem genreItem = (GenreItem) obj;
        super.onVisibilityChanged(f, f2, i, i2, genreItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int i, Object obj) {
        GenreItem genreItem = (GenreItem) obj;
        super.onVisibilityStateChanged(i, genreItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Clearing the tracker means a reused model fails the addTo check until genre(...) is
        // called again.
        this._epoxyModelStateTracker.clear();
        this.realPos_Int = 0;
        this.genre_NewGenreItem = null;
        this.listener_Lkotlin_jvm_functions_Function1 = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public final String toString() {
        // The listener is left out of the text.
        return "GenreItemModel_{realPos_Int=" + this.realPos_Int + ", genre_NewGenreItem=" + this.genre_NewGenreItem + "}" + super.toString();
    }

    /**
     * This calls the String id and returns the concrete type, so chaining can continue into
     * genre(...) and the other setters.
     */
    public final GenreItemModel withId(String str) {
        super.id(str);
        return this;
    }

    public final GenreItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        // The required-genre check runs only after both super calls have finished.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this._epoxyModelStateTracker.get(1)) {
            throw new IllegalStateException("A value is required for genre");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        // When the previous model is of another class, every field is pushed as in a full bind.
        // Otherwise only changed fields are pushed. Example: if the previous model had realPos 3
        // and this one has 4, with the same genre and listener presence, only setRealPos(4) runs.
        GenreItem genreItem = (GenreItem) obj;
        if (!(epoxyModel instanceof GenreItemModel)) {
            genreItem.genre = this.genre_NewGenreItem;
            genreItem.setListener(this.listener_Lkotlin_jvm_functions_Function1);
            genreItem.setRealPos(this.realPos_Int);
            return;
        }
        GenreItemModel genreItemModel = (GenreItemModel) epoxyModel;
        NewGenreItem newGenreItem = this.genre_NewGenreItem;
        if (newGenreItem == null ? genreItemModel.genre_NewGenreItem != null : !newGenreItem.equals(genreItemModel.genre_NewGenreItem)) {
            genreItem.genre = this.genre_NewGenreItem;
        }
        // A new non-null listener replacing an old non-null one is not pushed, which matches
        // equals.
        if ((this.listener_Lkotlin_jvm_functions_Function1 == null) != (genreItemModel.listener_Lkotlin_jvm_functions_Function1 == null)) {
            genreItem.setListener(this.listener_Lkotlin_jvm_functions_Function1);
        }
        int i = this.realPos_Int;
        if (i != genreItemModel.realPos_Int) {
            genreItem.setRealPos(i);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        GenreItem genreItem = (GenreItem) obj;
        // The genre is stored as a plain field. The view only acts on it when handlePostBind calls
        // bindGenre.
        genreItem.genre = this.genre_NewGenreItem;
        genreItem.setListener(this.listener_Lkotlin_jvm_functions_Function1);
        genreItem.setRealPos(this.realPos_Int);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        GenreItem genreItem = (GenreItem) obj;
        super.unbind(genreItem);
        // Dropping the listener stops a recycled view from keeping this model's callback.
        genreItem.setListener(null);
    }

    // After binding: verifies the model was not changed during bind, then lets the view apply its properties.
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int i) {
        GenreItem genreItem = (GenreItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        genreItem.bindGenre();
    }

    // Before binding: verifies the model was not changed since it was added.
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object obj, int i) {
        // The view is cast but not used; only the validation runs.
        GenreItem genreItem = (GenreItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /** The setters of the genreItem block: the genre (required, bit 1), its position and the tap listener. */
    public final GenreItemModel genre(NewGenreItem genre) {
        // The bit is set even when genre is null, so a null genre still passes the addTo check.
        // onMutation runs before the write so that Epoxy's validation can catch changes made after
        // the model was added.
        this._epoxyModelStateTracker.set(1);
        onMutation();
        this.genre_NewGenreItem = genre;
        return this;
    }

    public final GenreItemModel realPos(int realPos) {
        // Optional: no tracker bit, and the default of 0 is used if this is never called.
        onMutation();
        this.realPos_Int = realPos;
        return this;
    }

    public final GenreItemModel listener(kotlin.jvm.functions.Function1<? super NewGenreItem, kotlin.Unit> listener) {
        // Tap callback taking the NewGenreItem; unbind clears it from the view.
        onMutation();
        this.listener_Lkotlin_jvm_functions_Function1 = listener;
        return this;
    }
}
