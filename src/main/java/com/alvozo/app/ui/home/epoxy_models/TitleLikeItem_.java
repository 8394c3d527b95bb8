/*
 * Epoxy model for a single-title row using the layout item_home_recommend_title_like. Its only
 * state beyond the base model is title, which feeds equals, hashCode and toString. Epoxy uses the
 * hash to check, between add and bind, that a model was not changed after being added.
 * Builder-style setters return this for chaining, and title changes go through onMutation.
 */
package com.alvozo.app.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.hotbuku.hotbuku.R;
import com.alvozo.app.ui.home.model_helpers.ViewBindingHolder;

public class TitleLikeItem_ extends TitleLikeItem implements GeneratedModel {

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_home_recommend_title_like;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object obj, int i) {
        // Runs before binding. A title change since addTo alters the hash and fails this check
        // with the given message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TitleLikeItem_{title=");
        sb.append(this.title);
        sb.append("}");
        // The base class text follows the title part; for example, TitleLikeItem_{title=Top} is
        // followed by the base string.
        return sb.toString() + super.toString();
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final int hashCode() {
        // Adding 0 leaves the base hash times the multiplier. A null title adds nothing, which
        // matches equals, where two null titles are equal.
        int hashCode = (super.hashCode() * 28629151) + 0;
        String str = this.title;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    public final TitleLikeItem_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /** The title setter HomeController calls. */
    public final TitleLikeItem_ title(String title) {
        // onMutation runs before the assignment so the base model can reject a change to a model
        // already added to a controller.
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * Returns TitleLikeItem_ rather than EpoxyModel so callers can keep chaining title and the
     * other subtype setters.
     */
    public final TitleLikeItem_ withId(String str) {
        super.id(str);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TitleLikeItem_)) {
            return false;
        }
        TitleLikeItem_ titleLikeItem_ = (TitleLikeItem_) obj;
        // The base model state must match before title is compared, and the title comparison is
        // null-safe.
        if (!super.equals(obj)) {
            return false;
        }
        String str = this.title;
        if (str == null ? titleLikeItem_.title != null : !str.equals(titleLikeItem_.title)) {
            return false;
        }
        return true;
    }

    @Override
    public final EpoxyModel id(long j, long j6) {
        super.id(j, j6);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z9) {
        super.show(z9);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        // Title is cleared before the base reset, so a reused model starts with no title.
        this.title = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the base add so debug validation records the model as added.
        addWithDebugValidation(epoxyController);
    }
}
