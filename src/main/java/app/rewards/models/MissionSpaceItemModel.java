/*
 * Epoxy model for a spacer row inflated from mission_item_space; it has no attributes of its own.
 * Because its only state is EpoxyModel's, equals, hashCode and toString defer to the base class,
 * and binding runs only the base state checks. The id overloads, visibility callbacks and show,
 * hide and layout calls forward to EpoxyModel and return this model for chaining.
 */
package app.rewards.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.hotbuku.hotbuku.R;

/**
 * Model for MissionSpaceItem.
 */
public final class MissionSpaceItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * Called after binding: checks that the model was not changed.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        // No view refresh follows the check, because there is nothing to apply to the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Called before binding: checks that the model was not changed since it was added.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void unbind(Object view) {
        // Cast to plain View, the type the inflated spacer layout is handled as here.
        super.unbind((View) view);
    }

    @Override
    public final int getDefaultLayout() {
        // Default resource, replaceable through layout(int) before the model is added.
        return R.layout.mission_item_space;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        // Changes the inflated resource; returning this keeps the chain going.
        super.layout(layoutRes);
        return this;
    }

    /**
     * The caller picks the id string, so several spacers can sit in one list as long as each gets
     * a distinct string; it returns this model so a chain can start here.
     */
    public final MissionSpaceItemModel setStringId(String id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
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
    public final EpoxyModel id(CharSequence key) {
        // Returns EpoxyModel, so setStringId cannot be chained after it without a cast.
        super.id(key);
        return this;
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

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                          int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                (View) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (View) view);
    }

    @Override
    public final EpoxyModel reset() {
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MissionSpaceItemModel)) return false;
        // No fields of its own, so equality rests entirely on the base class.
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // 923521 == 31^4
        int _result = super.hashCode() * 923521;
        // A base hash of 3 gives 3 * 923521 = 2770563; nothing else is added.
        return _result;
    }

    @Override
    public final String toString() {
        return "MissionSpaceItem_{" +
                "}" + super.toString();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No required attributes, so nothing is checked after adding.
        addWithDebugValidation(controller);
    }
}
