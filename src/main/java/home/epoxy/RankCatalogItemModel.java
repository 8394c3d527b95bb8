/*
 * Describes a block of ranking tabs for an Epoxy list and binds it to a RankCatalogItem view. data
 * is the only required setter, and addTo checks it. bind passes the listeners and index through
 * the view's setters and assigns the list field, or the two-argument bind does this only for
 * values that differ from the previous model. handlePostBind then calls bindTabs, after those
 * values are in place. unbind clears both listeners. equals and hashCode compare the index and
 * list but only whether each listener is set.
 */
package home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.alvozo.app.ui.home.epoxy_models.RankCatalogItem;

import java.util.BitSet;
import java.util.List;

public final class RankCatalogItemModel extends EpoxyModel<RankCatalogItem>
        implements GeneratedModel<RankCatalogItem> {
    /**
     * Only bit 1 is used, for data. position and the two click setters set no flag.
     */
    public final BitSet assignedProps = new BitSet(4);
    /**
     * Defaults to 0 when position is never called, and reset puts it back to 0.
     */
    public int index_Int = 0;
    public List list;
    /**
     * Both listeners are stored exactly as the caller passed them, with no wrapper.
     */
    public Function2 listener_HomeControllerCallback = null;
    public Function1 allRankingListener_HomeControllerDispatcher1 = null;

    @Override
    public View buildView(final ViewGroup parent) {
        RankCatalogItem view = new RankCatalogItem(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height, so the block spans the parent and sizes its
        // height to its tabs.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Throws IllegalStateException unless data ran; data(null) still passes because the bit is
        // set regardless of the value.
        if (!assignedProps.get(1)) {
            throw new IllegalStateException("A value is required for list");
        }
    }

    @SuppressWarnings({"unchecked", "ResourceType"})
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, final RankCatalogItem object, final int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @SuppressWarnings({"unchecked", "ResourceType"})
    @Override
    public void bind(final RankCatalogItem object) {
        // All four values are written on every full bind, nulls included.
        object.setAllRankingListener(allRankingListener_HomeControllerDispatcher1);
        object.setIndex(index_Int);
        object.setListener(listener_HomeControllerCallback);
        object.list = list;
    }

    @Override
    public void handlePostBind(final RankCatalogItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind, so bindTabs sees the list and index this model just set.
        object.bindTabs();
    }

    @SuppressWarnings({"unchecked", "ResourceType"})
    @Override
    public void bind(final RankCatalogItem object, EpoxyModel previousModel) {
        // A previous model of another class gives no basis for a diff, so every value is written.
        if (!(previousModel instanceof RankCatalogItemModel)) {
            bind(object);
            return;
        }

        RankCatalogItemModel that = (RankCatalogItemModel)previousModel;
        // Listeners are replaced only when one side is null and the other is not.
        if ((allRankingListener_HomeControllerDispatcher1 == null) != (that.allRankingListener_HomeControllerDispatcher1 == null)) {
            object.setAllRankingListener(allRankingListener_HomeControllerDispatcher1);
        }
        // A different index is pushed and an equal one is skipped: going from 2 to 3 calls
        // setIndex(3), and 2 to 2 does nothing.
        if (index_Int !=  that.index_Int) {
            object.setIndex(index_Int);
        }
        if ((listener_HomeControllerCallback == null) != (that.listener_HomeControllerCallback == null)) {
            object.setListener(listener_HomeControllerCallback);
        }
        // The list is compared with equals, so an equal new list keeps the view's earlier list
        // instance.
        if (list != null)            {
            if (!list.equals(that.list)) {
                object.list = list;
            }
        } else if (that.list != null) {
            object.list = list;
        }
    }

    @Override
    public void unbind(RankCatalogItem object) {
        super.unbind(object);
        // Clears both listeners so a recycled view holds no callbacks from this model.
        object.setListener(null);
        object.setAllRankingListener(null);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        // assignedProps is not compared, so position(0) equals never calling position.
        RankCatalogItemModel that = (RankCatalogItemModel) o;
        if (index_Int != that.index_Int) {
            return false;
        }
        if (list != null ? !list.equals(that.list) : that.list != null) {
            return false;
        }
        if ((listener_HomeControllerCallback == null) != (that.listener_HomeControllerCallback == null)) {
            return false;
        }
        if ((allRankingListener_HomeControllerDispatcher1 == null) != (that.allRankingListener_HomeControllerDispatcher1 == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        // Folded in equals order; listeners add 1 if set and 0 if not.
        result = 31 * result + index_Int;
        result = 31 * result + (list != null ? list.hashCode() : 0);
        result = 31 * result + (listener_HomeControllerCallback != null ? 1 : 0);
        result = 31 * result + (allRankingListener_HomeControllerDispatcher1 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out of the text.
        return "RankCatalogItemModel_{" +
                "index_Int=" + index_Int +
                ", list_List=" + list +
                "}" + super.toString();
    }

    public void onVisibilityStateChanged(int visibilityState,
            final RankCatalogItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final RankCatalogItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Takes every span, so the block always fills a full grid row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Fixed at 0 instead of being derived from a layout this model lacks.
        return 0;
    }

    /**
     * The id, show and hide overloads forward to the base and return this for chaining.
     */
    public RankCatalogItemModel id(String key) {
        super.id(key);
        return this;
    }

    @Override
    public RankCatalogItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RankCatalogItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public RankCatalogItemModel id(long mostSignificantBits, long leastSignificantBits) {
        super.id(mostSignificantBits, leastSignificantBits);
        return this;
    }

    @Override
    public RankCatalogItemModel layout(@LayoutRes int layoutRes) {
        // Refused because the view is built in code by buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public RankCatalogItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RankCatalogItemModel id(@Nullable CharSequence key1,
            @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public RankCatalogItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public RankCatalogItemModel show() {
        super.show();
        return this;
    }

    public RankCatalogItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    public RankCatalogItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public RankCatalogItemModel reset() {
        // Clearing bit 1 means a reused model must be given data again before addTo accepts it.
        assignedProps.clear();
        index_Int = 0;
        list = null;
        listener_HomeControllerCallback = null;
        allRankingListener_HomeControllerDispatcher1 = null;
        super.reset();
        return this;
    }

    @Override
    public RankCatalogItemModel spanSizeOverride(@Nullable SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /*
     * The setters HomeController calls: the ranking tabs, the section's index, a tab's explore
     * click (its index and tab) and the all-rankings click (the selected tab).
     */
    public RankCatalogItemModel data(List list) {
        // Sets the one flag addTo requires, then lets onMutation object if the model is already
        // added.
        assignedProps.set(1);
        onMutation();
        this.list = list;
        return this;
    }

    public RankCatalogItemModel position(int index) {
        // Sets no flag, so the index stays optional.
        onMutation();
        this.index_Int = index;
        return this;
    }

    public RankCatalogItemModel exploreClick(Function2<? super Integer, ? super app.model.RankTitle, Unit> listener) {
        onMutation();
        // Compared only by nullness, so swapping one set listener for another does not make the
        // model differ.
        this.listener_HomeControllerCallback = listener;
        return this;
    }

    public RankCatalogItemModel onItemClick(Function1<? super app.model.RankTitle, Unit> listener) {
        onMutation();
        // Stored in the all-rankings field, which bind passes to setAllRankingListener.
        this.allRankingListener_HomeControllerDispatcher1 = listener;
        return this;
    }
}
