/*
 * Describes one spacer row for an Epoxy-driven list. It inflates R.layout.home_item_space and
 * binds no data, so its equality and hashing come only from the base model state. A controller
 * adds it through addTo, which first makes sure its id counts as set, then hands it to the base
 * add and to debug validation. The pre-bind and post-bind hooks then check that the model was not
 * altered after being added. The remaining overrides forward to the base class and return this so
 * calls can be chained.
 */
package home.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.hotbuku.hotbuku.R;

public final class HomeSpaceItemModel extends EpoxyModel<View> implements GeneratedModel<View>{

    @Override
    public int getDefaultLayout() {
        return R.layout.home_item_space;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The home list adds its spacers with id() (Kotlin's getter, sets no id): each keeps the unique id it was made with.
        if (id() < 0) id(id());
        super.addTo(controller);
        // Runs after the plain add and lets Epoxy's debug checks track this model, so a later
        // change to it can be reported at bind time.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Uses a fixed string key, so every model given this id ends up with the same id value.
     */
    public HomeSpaceItemModel setHomeSpaceId() {
        super.id("homeSpaceItem");
        return this;
    }

    @Override
    public EpoxyModel<View> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<View> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<View> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<View> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<View> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<View> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<View> layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EpoxyModel<View> reset() {
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel<View> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<View> show() {
        super.show();
        return this;

    }

    @Override
    public EpoxyModel<View> hide() {
        super.hide();
        return this;
    }

    public HomeSpaceItemModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public EpoxyModel<View> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View v) {
        super.onVisibilityStateChanged(visibilityState, v);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View v) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, v);
    }

    @Override
    public void unbind(View v) {
        super.unbind(v);
    }

    public String toString() {
        return "HomeSpaceItem_{}" + super.toString();
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof HomeSpaceItemModel))
            return false;
        if (!super.equals(o))
            return false;
        return true;
    }

    public int hashCode() {
        // 923521 == 31^4
        int result = super.hashCode() * 923521;
        return result;
    }
}
