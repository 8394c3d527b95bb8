/*
 * Describes one genre-group chip for an Epoxy list: it builds a GenreTopItem view in code and
 * hands it a group, its own position, the selected position and a two-argument listener. Callers
 * chain the setters at the bottom, and group(...) must be among them because addTo checks bit 2 of
 * the tracker. Epoxy then runs handlePreBind, one of the bind overloads and handlePostBind, which
 * calls bindGroup after all fields are set. unbind removes the listener. Listener identity never
 * counts in equals, hashCode or the diffing bind, only whether it is null.
 */
package app.genre.models;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.genre.epoxy_models.GenreTopItem;

import java.util.BitSet;

import app.model.NewGenreGroup;

public final class GenreTopItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Required: assigned through group(...), which also sets tracker bit 2.
     */
    public NewGenreGroup group_NewGenreGroup;
    /**
     * Only bit 2 is used here: group(...) sets it, addTo tests it, and reset clears it.
     */
    public final BitSet _epoxyModelStateTracker = new BitSet(4);
    public int realPos_Int = 0;
    /**
     * Kept apart from realPos so the view can compare its own position with the selected one. Both
     * default to 0.
     */
    public int selectPos_Int = 0;
    /**
     * Takes the group and an Integer. Only its null-ness is compared between models.
     */
    public Function2<? super NewGenreGroup, ? super Integer, Unit> listener_Lkotlin_jvm_functions_Function1 = null;

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenreTopItemModel) || !super.equals(obj)) {
            return false;
        }
        GenreTopItemModel genreTopItemModel = (GenreTopItemModel) obj;
        // Both positions are checked first as cheap int comparisons. A change of selectPos alone
        // makes models unequal, so moving the selection rebinds each chip whose selectPos value
        // changed.
        if (this.realPos_Int != genreTopItemModel.realPos_Int || this.selectPos_Int != genreTopItemModel.selectPos_Int) {
            return false;
        }
        NewGenreGroup newGenreGroup = this.group_NewGenreGroup;
        if (newGenreGroup == null ? genreTopItemModel.group_NewGenreGroup != null : !newGenreGroup.equals(genreTopItemModel.group_NewGenreGroup)) {
            return false;
        }
        // Different non-null lambdas count as equal, so a new lambda alone is not a change.
        return (this.listener_Lkotlin_jvm_functions_Function1 == null) == (genreTopItemModel.listener_Lkotlin_jvm_functions_Function1 == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        GenreTopItem genreTopItem = new GenreTopItem(viewGroup.getContext());
        // Both -2 (WRAP_CONTENT), so the chip takes its content's width and height, unlike a
        // full-width row.
        genreTopItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return genreTopItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count Epoxy passes first, so the item claims every span of its
        // row.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    public final int hashCode() {
        int hashCode = super.hashCode();
        NewGenreGroup newGenreGroup = this.group_NewGenreGroup;
        // The order follows equals: realPos, selectPos, group, then 1 or 0 for listener presence.
        // Example: with super hash h, realPos 1, selectPos 0, a null group and no listener, the
        // result is (((h*28629151+1)*31+0)*31+0)*31+0.
        int m = (((((hashCode * 28629151) + this.realPos_Int) * 31) + this.selectPos_Int) * 31) + (newGenreGroup != null ? newGenreGroup.hashCode() : 0);
        return (m * 31) + (this.listener_Lkotlin_jvm_functions_Function1 != null ? 1 : 0);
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
        // Casts to the view built in buildView before handing it to the parent.
        GenreTopItem genreTopItem = (GenreTopItem) obj;
        super.onVisibilityChanged(f, f2, i, i2, genreTopItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int i, Object obj) {
        GenreTopItem genreTopItem = (GenreTopItem) obj;
        super.onVisibilityStateChanged(i, genreTopItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Clearing the tracker forces group(...) to be called again before the next addTo.
        this._epoxyModelStateTracker.clear();
        this.realPos_Int = 0;
        this.selectPos_Int = 0;
        this.group_NewGenreGroup = null;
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
        // The listener is not printed.
        return "GenreTopItemModel_{realPos_Int=" + this.realPos_Int + ", selectPos_Int=" + this.selectPos_Int + ", group_NewGenreGroup=" + this.group_NewGenreGroup + "}" + super.toString();
    }

    /**
     * Returns GenreTopItemModel rather than EpoxyModel, so typed setters can follow in one chain.
     */
    public final GenreTopItemModel withId(String str) {
        super.id(str);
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
        // The missing-group exception is thrown only after both super calls have run.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this._epoxyModelStateTracker.get(2)) {
            throw new IllegalStateException("A value is required for group");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        // A previous model of another class means nothing can be diffed, so all four values are
        // pushed. Otherwise each is compared on its own. Example: if the old selectPos was 2 and
        // the new one is 0, with everything else equal, only setSelectPos(0) runs.
        GenreTopItem genreTopItem = (GenreTopItem) obj;
        if (!(epoxyModel instanceof GenreTopItemModel)) {
            genreTopItem.setSelectPos(this.selectPos_Int);
            genreTopItem.setListener(this.listener_Lkotlin_jvm_functions_Function1);
            genreTopItem.setRealPos(this.realPos_Int);
            genreTopItem.group = this.group_NewGenreGroup;
            return;
        }
        GenreTopItemModel genreTopItemModel = (GenreTopItemModel) epoxyModel;
        int i = this.selectPos_Int;
        if (i != genreTopItemModel.selectPos_Int) {
            genreTopItem.setSelectPos(i);
        }
        // The listener is reset only when it appears or disappears, not when one non-null lambda
        // replaces another.
        if ((this.listener_Lkotlin_jvm_functions_Function1 == null) != (genreTopItemModel.listener_Lkotlin_jvm_functions_Function1 == null)) {
            genreTopItem.setListener(this.listener_Lkotlin_jvm_functions_Function1);
        }
        int i2 = this.realPos_Int;
        if (i2 != genreTopItemModel.realPos_Int) {
            genreTopItem.setRealPos(i2);
        }
        NewGenreGroup newGenreGroup = this.group_NewGenreGroup;
        // Null-safe: two null groups match, otherwise NewGenreGroup.equals decides.
        if (newGenreGroup == null ? genreTopItemModel.group_NewGenreGroup != null : !newGenreGroup.equals(genreTopItemModel.group_NewGenreGroup)) {
            genreTopItem.group = this.group_NewGenreGroup;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        GenreTopItem genreTopItem = (GenreTopItem) obj;
        // Positions and the listener go through setters while the group is a field write. The view
        // uses the group when handlePostBind calls bindGroup.
        genreTopItem.setSelectPos(this.selectPos_Int);
        genreTopItem.setListener(this.listener_Lkotlin_jvm_functions_Function1);
        genreTopItem.setRealPos(this.realPos_Int);
        genreTopItem.group = this.group_NewGenreGroup;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        GenreTopItem genreTopItem = (GenreTopItem) obj;
        super.unbind(genreTopItem);
        // Clearing the listener keeps a recycled chip from calling back into this model's handler.
        genreTopItem.setListener(null);
    }

    // After binding: verifies the model was not changed during bind, then lets the view apply its properties.
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int i) {
        GenreTopItem genreTopItem = (GenreTopItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        genreTopItem.bindGroup();
    }

    // Before binding: verifies the model was not changed since it was added.
    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object obj, int i) {
        // The cast view is unused; only the state validation happens.
        GenreTopItem genreTopItem = (GenreTopItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /** The setters of the genreTopItem block: the group (required, bit 2), its and the selected position, the tap listener. */
    public final GenreTopItemModel group(NewGenreGroup group) {
        // A null group still sets bit 2, so it passes the addTo check.
        this._epoxyModelStateTracker.set(2);
        onMutation();
        this.group_NewGenreGroup = group;
        return this;
    }

    public final GenreTopItemModel realPos(int realPos) {
        onMutation();
        this.realPos_Int = realPos;
        return this;
    }

    public final GenreTopItemModel selectPos(int selectPos) {
        // Optional: without this call the selected position stays 0.
        onMutation();
        this.selectPos_Int = selectPos;
        return this;
    }

    public final GenreTopItemModel listener(Function2<? super NewGenreGroup, ? super Integer, Unit> listener) {
        onMutation();
        this.listener_Lkotlin_jvm_functions_Function1 = listener;
        return this;
    }
}
