/*
 * Describes one full-width MissionBalanceItem row for an Epoxy list. A controller sets data,
 * exchangePage and two Kotlin listeners through the builder setters, and addTo insists only on
 * data. Epoxy builds the view in code and binds it. Full bind pushes every field and also sets the
 * view's balance to 0, while partial bind pushes only what differs from the previous model. equals
 * and hashCode cover the same fields, with the listeners counted only by whether they are null,
 * and handlePostBind lets the view apply what bind set.
 */
package app.rewards.models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.reward.MissionHeaderData;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.rewards.epoxy.MissionBalanceItem;
import functions.Callback2;
import functions.ZeroArgFunction;

import java.util.BitSet;

public final class MissionBalanceItemModel
        extends EpoxyModel<MissionBalanceItem>
        implements GeneratedModel<MissionBalanceItem> {

    /**
     * Only bit 2 is checked, and only the data setter sets a bit.
     */
    public final BitSet assignedAttributes = new BitSet(5);

    /**
     * Defaults to false and returns to false on reset. It is part of equals and hashCode, so
     * toggling it makes partial bind push the new flag.
     */
    public boolean exchangePage = false;

    public MissionHeaderData data;

    public kotlin.jvm.functions.Function0<kotlin.Unit> getCoinsListener = null;

    /**
     * Private, unlike getCoinsListener, so callers set it only through the balanceClickListener
     * setter.
     */
    private kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> balanceClickListener = null;



    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        // Only data is required. A model added without it throws IllegalStateException, while
        // exchangePage and both listeners may stay at their defaults.
        if (!this.assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for data");
        }

    }

    @Override
    public EpoxyModel<MissionBalanceItem> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * The String overload returns the concrete model type, so further setters can be chained
     * without a cast.
     */
    public MissionBalanceItemModel id(String key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<MissionBalanceItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        MissionBalanceItem v = new MissionBalanceItem(viewGroup.getContext());
        // Full width, with the height of the content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void bind(MissionBalanceItem object) {
        object.data = this.data;
        object.setExchangePage(this.exchangePage);
        object.setGetCoinsListener(this.getCoinsListener);
        object.setBalanceClickListener(this.balanceClickListener);
        // Balance is fixed at 0 on each full bind. No model field feeds it, and partial bind does
        // not touch it.
        object.setBalance(0);
    }

    @Override
    public void bind(MissionBalanceItem object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof MissionBalanceItemModel)) {
            bind(object);
            return;
        }
        MissionBalanceItemModel that = (MissionBalanceItemModel) previousModel;
        if ((this.data != null ? !this.data.equals(that.data) : that.data != null)) {
            object.data = this.data;
        }
        // A primitive compare is enough for the flag. The two listeners below are compared only by
        // nullness, as in equals.
        if (this.exchangePage != that.exchangePage) {
            object.setExchangePage(this.exchangePage);
        }
        if ((this.getCoinsListener == null) != (that.getCoinsListener == null)) {
            object.setGetCoinsListener(this.getCoinsListener);
        }

        if ((this.balanceClickListener == null) != (that.balanceClickListener == null)) {
            object.setBalanceClickListener(this.balanceClickListener);
        }
    }

    @Override
    public void unbind(MissionBalanceItem object) {
        super.unbind(object);
        // Listeners are dropped on unbind; data and exchangePage stay on the view.
        object.setGetCoinsListener(null);
        object.setBalanceClickListener(null);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MissionBalanceItemModel that = (MissionBalanceItemModel) o;

        if (exchangePage != that.exchangePage) return false;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        // A change from one non-null listener to another still leaves the models equal.
        if ((getCoinsListener == null) != (that.getCoinsListener == null)) {
            return false;
        }
        if ((balanceClickListener == null) != (that.balanceClickListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public EpoxyModel<MissionBalanceItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<MissionBalanceItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<MissionBalanceItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public int hashCode() {
        // Worked case: with exchangePage true, base hash S and everything else null, the steps are
        // S*887503681+1, then times 31 three times. The arithmetic wraps on overflow.
        int result = super.hashCode() * 887503681 + (exchangePage ? 1 : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (getCoinsListener != null ? 1 : 0);
        result = 31 * result + (balanceClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // balance_Int is always printed as 0, the same value bind gives the view. Listeners are
        // not printed.
        return "MissionBalanceItemModel_{" +
                "balance_Int=" + 0 +
                ", exchangePage_Boolean=" + exchangePage +
                ", data_MissionHeaderData=" + data +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MissionBalanceItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, MissionBalanceItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public EpoxyModel<MissionBalanceItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<MissionBalanceItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<MissionBalanceItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<MissionBalanceItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<MissionBalanceItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<MissionBalanceItem> reset() {
        this.assignedAttributes.clear();
        // Every field goes back to its declared default before the base reset, and the cleared
        // bits make data required again.
        exchangePage = false;
        data = null;
        getCoinsListener = null;
        balanceClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Full width in any grid: with 4 spans it returns 4.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void handlePostBind(MissionBalanceItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // After the check that bind did not change the model, the view's own bind runs with the
        // fields now in place.
        object.bind();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, MissionBalanceItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public EpoxyModel<MissionBalanceItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    // Builder setters, as Epoxy's generated model has them: each records its attribute and
    // returns this model.
    public MissionBalanceItemModel data(MissionHeaderData data) {
        // Bit 2 is set even for a null argument, so addTo accepts an explicitly null data.
        assignedAttributes.set(2);
        onMutation();
        this.data = data;
        return this;
    }

    /**
     * Unlike data, this setter records no bit, so exchangePage is optional.
     */
    public MissionBalanceItemModel exchangePage(boolean exchangePage) {
        onMutation();
        this.exchangePage = exchangePage;
        return this;
    }

    public MissionBalanceItemModel getCoinsListener(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        onMutation();
        this.getCoinsListener = listener;
        return this;
    }

    public MissionBalanceItemModel balanceClickListener(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> listener) {
        onMutation();
        this.balanceClickListener = listener;
        return this;
    }
}
