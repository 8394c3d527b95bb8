/*
 * Describes one row of books for an Epoxy list and pushes its values into a PersonCollectionItem
 * view. Callers chain the setters, which record in assignedProps which values were given, then add
 * the model to a controller. addTo rejects the model unless books and navigation were set. On
 * binding, bind copies every value, or the two-argument bind copies only the values that differ
 * from the previously bound model, and handlePostBind then has the view render its books. equals
 * and hashCode cover the data values but only whether each listener is present, so a fresh lambda
 * on each build does not by itself mark the model as changed.
 */
package home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.home.ItemSensorData;
import com.alvozo.app.ui.home.epoxy_models.PersonCollectionItem;

import app.model.StoreRecommend;

import java.util.BitSet;
import java.util.List;

public final class PersonCollectionItemModel extends EpoxyModel<PersonCollectionItem>
        implements GeneratedModel<PersonCollectionItem> {
    /**
     * Bits record which setters ran: 0 for indexInPage, 1 for recommendIndex, 3 for books and 4
     * for navigation. position and the three listener setters set no bit.
     */
    public final BitSet assignedProps = new BitSet(8);
    public int indexInPage_Int;
    public int indexRecommend_Int;
    /**
     * Defaults to 0 and is copied to pageOffset on every full bind, whether or not position was
     * called.
     */
    public int realPos_Int = 0;
    public List books_List;
    public StoreRecommend recommend_StoreRecommend;
    /**
     * The listener fields are compared and hashed only by whether they are null, never by
     * identity.
     */
    public Function2 visibleChangeListener_HomeControllerCallback = null;
    public Function2 fullVisibleChangeListener_HomeControllerCallback = null;
    /**
     * Holds the wrapper built in onBookClickWithSensorData, not the caller's lambda.
     */
    public Function1 listener_MultiLambda = null;

    @Override
    public View buildView(final ViewGroup parent) {
        PersonCollectionItem view = new PersonCollectionItem(parent.getContext());
        // -2 is WRAP_CONTENT for both width and height, so the view sizes itself to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model is handed to the controller: a missing books (bit 3) or
        // recommend (bit 4) throws IllegalStateException. books(null) still passes, because the
        // setter sets the bit whatever the value.
        if (!assignedProps.get(3)) {
            throw new IllegalStateException("A value is required for books");
        }
        if (!assignedProps.get(4)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @SuppressWarnings({"unchecked", "ResourceType"})
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, final PersonCollectionItem object, final int position) {
        // Fails if a setter ran after the model was added, because Epoxy compares the model's
        // state at add time with its state now.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @SuppressWarnings({"unchecked", "ResourceType"})
    @Override
    public void bind(final PersonCollectionItem object) {
        // categoryId takes recommendIndex only when it was set. For example, recommendIndex(3)
        // gives 3, while a model that never called it writes 0, so a recycled view does not keep
        // another row's value.
        if (assignedProps.get(1)) {
            object.categoryId = indexRecommend_Int;
        }
        else  {
            object.categoryId = 0;
        }

        // books, recommend and the three listeners are copied as they are, null included.
        object.books = books_List;
        object.setVisibleChangeListener(visibleChangeListener_HomeControllerCallback);
        object.setFullVisibleChangeListener(fullVisibleChangeListener_HomeControllerCallback);
        // Same rule as categoryId: indexInPage(5) gives rankOffset 5, and an unset indexInPage
        // gives 0.
        if (assignedProps.get(0)) {
            object.rankOffset = indexInPage_Int;
        }
        else  {
            object.rankOffset = 0;
        }

        object.setListener(listener_MultiLambda);
        object.recommend = recommend_StoreRecommend;
        object.pageOffset = realPos_Int;
    }

    @Override
    public void handlePostBind(final PersonCollectionItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after whichever bind overload ran, so renderBooks sees categoryId, rankOffset,
        // books, recommend and pageOffset already updated.
        object.renderBooks();
    }

    @SuppressWarnings({"unchecked", "ResourceType"})
    @Override
    public void bind(final PersonCollectionItem object, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to diff against, so every value
        // is copied.
        if (!(previousModel instanceof PersonCollectionItemModel)) {
            bind(object);
            return;
        }

        PersonCollectionItemModel that = (PersonCollectionItemModel)previousModel;
        // Each value is written only when it differs from the previous model's. Previous 2 and now
        // 2 leaves categoryId alone. If this model never set it but the previous one did, 0 is
        // written. If both are unset, the 0 from the earlier bind stays.
        if (assignedProps.get(1)) {
            if (indexRecommend_Int !=  that.indexRecommend_Int) {
                object.categoryId = indexRecommend_Int;
            }
        }
        else if (that.assignedProps.get(1)) {
            object.categoryId = 0;
        }
        // Lists are compared with equals, so a new list holding equal elements does not reassign
        // books, and the view keeps the earlier list instance.
        if (books_List != null)            {
            if (!books_List.equals(that.books_List)) {
                object.books = books_List;
            }
        } else if (that.books_List != null) {
            object.books = books_List;
        }

        // A listener is passed on only when it switches between null and non-null. Replacing one
        // set listener with another does not call the setter.
        if ((visibleChangeListener_HomeControllerCallback == null) != (that.visibleChangeListener_HomeControllerCallback == null)) {
            object.setVisibleChangeListener(visibleChangeListener_HomeControllerCallback);
        }
        if ((fullVisibleChangeListener_HomeControllerCallback == null) != (that.fullVisibleChangeListener_HomeControllerCallback == null)) {
            object.setFullVisibleChangeListener(fullVisibleChangeListener_HomeControllerCallback);
        }
        if (assignedProps.get(0)) {
            if (indexInPage_Int !=  that.indexInPage_Int) {
                object.rankOffset = indexInPage_Int;
            }
        }
        else if (that.assignedProps.get(0)) {
            object.rankOffset = 0;
        }

        if ((listener_MultiLambda == null) != (that.listener_MultiLambda == null)) {
            object.setListener(listener_MultiLambda);
        }
        if (recommend_StoreRecommend != null)            {
            if (!recommend_StoreRecommend.equals(that.recommend_StoreRecommend)) {
                object.recommend = recommend_StoreRecommend;
            }
        } else if (that.recommend_StoreRecommend != null) {
            object.recommend = recommend_StoreRecommend;
        }

        // realPos_Int always has a value, so it is compared directly and needs no flag check.
        if (realPos_Int !=  that.realPos_Int) {
            object.pageOffset = realPos_Int;
        }
    }

    @Override
    public void unbind(PersonCollectionItem object) {
        // Clears all three listeners so a recycled view no longer calls into this model's
        // callbacks.
        super.unbind(object);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
        object.setListener(null);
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

        PersonCollectionItemModel that = (PersonCollectionItemModel) o;
        if (indexInPage_Int != that.indexInPage_Int) {
            return false;
        }
        if (indexRecommend_Int != that.indexRecommend_Int) {
            return false;
        }
        if (realPos_Int != that.realPos_Int) {
            return false;
        }
        if (books_List != null ? !books_List.equals(that.books_List) : that.books_List != null) {
            return false;
        }
        if (recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null) {
            return false;
        }
        if ((visibleChangeListener_HomeControllerCallback == null) != (that.visibleChangeListener_HomeControllerCallback == null)) {
            return false;
        }
        if ((fullVisibleChangeListener_HomeControllerCallback == null) != (that.fullVisibleChangeListener_HomeControllerCallback == null)) {
            return false;
        }
        if ((listener_MultiLambda == null) != (that.listener_MultiLambda == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        // Fields are folded in the same order equals checks them, each as result times 31 plus the
        // field, with int overflow wrapping. Each listener adds 1 if set and 0 if not, matching
        // the null-only test in equals.
        result = 31 * result + indexInPage_Int;
        result = 31 * result + indexRecommend_Int;
        result = 31 * result + realPos_Int;
        result = 31 * result + (books_List != null ? books_List.hashCode() : 0);
        result = 31 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
        result = 31 * result + (visibleChangeListener_HomeControllerCallback != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener_HomeControllerCallback != null ? 1 : 0);
        result = 31 * result + (listener_MultiLambda != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only the data fields and leaves the listeners out, then appends the base model's
        // text.
        return "PersonCollectionItemModel_{" +
                "indexInPage_Int=" + indexInPage_Int +
                ", indexRecommend_Int=" + indexRecommend_Int +
                ", realPos_Int=" + realPos_Int +
                ", books_List=" + books_List +
                ", recommend_StoreRecommend=" + recommend_StoreRecommend +
                "}" + super.toString();
    }

    /**
     * Passes straight to the base class; this model adds no work of its own on visibility state
     * changes.
     */
    public void onVisibilityStateChanged(int visibilityState,
            final PersonCollectionItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final PersonCollectionItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return and the call
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Takes every span, so in a grid the row fills the full width; with 3 spans it returns 3.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        // Fixed at 0 instead of being derived from a layout, which this model cannot supply.
        return 0;
    }

    /**
     * The id, show and hide overloads only forward to the base and return this, so they chain with
     * the setters below.
     */
    public PersonCollectionItemModel id(String key) {
        super.id(key);
        return this;
    }

    @Override
    public PersonCollectionItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PersonCollectionItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PersonCollectionItemModel id(long mostSignificantBits, long leastSignificantBits) {
        super.id(mostSignificantBits, leastSignificantBits);
        return this;
    }

    @Override
    public PersonCollectionItemModel layout(@LayoutRes int layoutRes) {
        // Layout resources are refused because the view is built in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public PersonCollectionItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PersonCollectionItemModel id(@Nullable CharSequence key1,
            @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public PersonCollectionItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PersonCollectionItemModel show() {
        super.show();
        return this;
    }

    public PersonCollectionItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    public PersonCollectionItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PersonCollectionItemModel reset() {
        // Clears the flags and every value before the base reset, so a reused model starts as if
        // new and must be given books and navigation again.
        assignedProps.clear();
        indexInPage_Int = 0;
        indexRecommend_Int = 0;
        realPos_Int = 0;
        books_List = null;
        recommend_StoreRecommend = null;
        visibleChangeListener_HomeControllerCallback = null;
        fullVisibleChangeListener_HomeControllerCallback = null;
        listener_MultiLambda = null;

        super.reset();
        return this;
    }

    @Override
    public PersonCollectionItemModel spanSizeOverride(@Nullable SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /*
     * The setters HomeController calls. position is the group's page (the view's pageOffset),
     * indexInPage the page position of its first book (rankOffset) and recommendIndex the
     * section's index (categoryId). A tapped book is reported as its id with no sensor data.
     */
    public PersonCollectionItemModel books(List books) {
        // Order: set the flag, call onMutation, then store the value. onMutation is Epoxy's check
        // against changing a model after it has been added to a controller.
        assignedProps.set(3);
        onMutation();
        this.books_List = books;
        return this;
    }

    public PersonCollectionItemModel navigation(StoreRecommend recommend) {
        // Bit 4 is the flag addTo requires; the value is kept as recommend_StoreRecommend and
        // bound to the view's recommend.
        assignedProps.set(4);
        onMutation();
        this.recommend_StoreRecommend = recommend;
        return this;
    }

    public PersonCollectionItemModel indexInPage(int indexInPage) {
        assignedProps.set(0);
        onMutation();
        this.indexInPage_Int = indexInPage;
        return this;
    }

    public PersonCollectionItemModel recommendIndex(int recommendIndex) {
        assignedProps.set(1);
        onMutation();
        this.indexRecommend_Int = recommendIndex;
        return this;
    }

    public PersonCollectionItemModel position(int position) {
        // No flag is set, so position stays optional and defaults to 0.
        onMutation();
        this.realPos_Int = position;
        return this;
    }

    public PersonCollectionItemModel onVisibleChange(Function2<? super View, ? super ItemSensorData, Unit> listener) {
        // Stored as given; bind passes it to setVisibleChangeListener.
        onMutation();
        this.visibleChangeListener_HomeControllerCallback = listener;
        return this;
    }

    public PersonCollectionItemModel onFullVisibleChange(Function2<? super View, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.fullVisibleChangeListener_HomeControllerCallback = listener;
        return this;
    }

    public PersonCollectionItemModel onBookClickWithSensorData(
            Function1<? super kotlin.Pair<String, ? extends ItemSensorData>, Unit> listener) {
        onMutation();
        // The wrapper casts its argument to app.model.Book, so any other type throws
        // ClassCastException, and it turns the id into text: id 42 becomes 42 as a String. The
        // wrapper is non-null even when listener is null, so equals treats a listener as set.
        this.listener_MultiLambda = book -> listener.invoke(
                new kotlin.Pair<String, ItemSensorData>(String.valueOf(((app.model.Book) book).getId()), null));
        return this;
    }
}
