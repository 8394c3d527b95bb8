/*
 * Describes one book card for an Epoxy list and binds it to a PersonalizedBookGridItem view.
 * Callers chain the setters, and addTo requires book and sensorData. bind copies the book, its
 * sensor data and two listeners to the view, or the two-argument bind copies only the values that
 * differ from the previous model. handlePostBind then calls bindBook. Visibility states are also
 * forwarded to the view's visibilityCallback with a true or false flag. The stored position takes
 * part in equals and hashCode and is read back by getIndex, but it is never pushed to the view.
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
import kotlin.jvm.functions.Function2;
import com.alvozo.app.ui.home.ItemSensorData;
import com.alvozo.app.ui.home.epoxy_models.PersonalizedBookGridItem;

import app.model.Book;
import functions.TwoArgCallback;

import java.util.BitSet;

public final class PersonalizedBookGridItemModel extends EpoxyModel<PersonalizedBookGridItem>
        implements GeneratedModel<PersonalizedBookGridItem> {
    /**
     * Bits 1 and 2 record book and sensorData. position and the listener setters leave the set
     * untouched.
     */
    public final BitSet assignedProps = new BitSet(5);
    public int realPos_Int = 0;
    public Book book_Book;
    public ItemSensorData sensorData_ItemSensorData;
    /**
     * Both hold wrappers made by onVisibleChange and onBookClickWithSensorData. They are compared
     * and hashed only by whether they are null.
     */
    public Function2 visibleChangeListener_HomeControllerCallback = null;
    public Function2 listener_HomeControllerCallback = null;

    @Override
    public View buildView(final ViewGroup parent) {
        PersonalizedBookGridItem view = new PersonalizedBookGridItem(parent.getContext());
        // -1 width is MATCH_PARENT and -2 height is WRAP_CONTENT, so the card takes the width its
        // parent offers and sizes its height to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Throws IllegalStateException when book or sensorData was never set. A null passed to
        // either setter still counts as set.
        if (!assignedProps.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!assignedProps.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    @SuppressWarnings({"unchecked", "ResourceType"})
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, final PersonalizedBookGridItem object, final int position) {
        // Fails if a setter ran after the model was added to the controller.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @SuppressWarnings({"unchecked", "ResourceType"})
    @Override
    public void bind(final PersonalizedBookGridItem object) {
        // All four values are copied unconditionally, nulls included. realPos_Int is not among
        // them.
        object.setVisibleChangeListener(visibleChangeListener_HomeControllerCallback);
        object.book = book_Book;
        object.sensorData = sensorData_ItemSensorData;
        object.setListener(listener_HomeControllerCallback);
    }

    @Override
    public void handlePostBind(final PersonalizedBookGridItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind, so bindBook reads the book and sensor data just assigned.
        object.bindBook();
    }

    @SuppressWarnings({"unchecked", "ResourceType"})
    @Override
    public void bind(final PersonalizedBookGridItem object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff against, so the full bind runs.
        if (!(previousModel instanceof PersonalizedBookGridItemModel)) {
            bind(object);
            return;
        }

        PersonalizedBookGridItemModel that = (PersonalizedBookGridItemModel)previousModel;
        // Listeners are passed on only when one side is null and the other is not.
        if ((visibleChangeListener_HomeControllerCallback == null) != (that.visibleChangeListener_HomeControllerCallback == null)) {
            object.setVisibleChangeListener(visibleChangeListener_HomeControllerCallback);
        }
        // Book is compared with equals, so an equal but distinct Book leaves the view's current
        // instance in place.
        if (book_Book != null)            {
            if (!book_Book.equals(that.book_Book)) {
                object.book = book_Book;
            }
        } else if (that.book_Book != null) {
            object.book = book_Book;
        }

        // Same rule for sensor data: going from set to null writes null, and both null leaves the
        // field alone.
        if (sensorData_ItemSensorData != null)            {
            if (!sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData)) {
                object.sensorData = sensorData_ItemSensorData;
            }
        } else if (that.sensorData_ItemSensorData != null) {
            object.sensorData = sensorData_ItemSensorData;
        }

        if ((listener_HomeControllerCallback == null) != (that.listener_HomeControllerCallback == null)) {
            object.setListener(listener_HomeControllerCallback);
        }
    }

    @Override
    public void unbind(PersonalizedBookGridItem object) {
        super.unbind(object);
        // Drops both listeners so a recycled card stops calling this model's callbacks.
        object.setVisibleChangeListener(null);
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

        PersonalizedBookGridItemModel that = (PersonalizedBookGridItemModel) o;
        // realPos_Int counts here even though bind never sends it to the view, so two models that
        // differ only in position are seen as changed by the diff.
        if (realPos_Int != that.realPos_Int) {
            return false;
        }
        if (book_Book != null ? !book_Book.equals(that.book_Book) : that.book_Book != null) {
            return false;
        }
        if (sensorData_ItemSensorData != null ? !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData) : that.sensorData_ItemSensorData != null) {
            return false;
        }
        if ((visibleChangeListener_HomeControllerCallback == null) != (that.visibleChangeListener_HomeControllerCallback == null)) {
            return false;
        }
        if ((listener_HomeControllerCallback == null) != (that.listener_HomeControllerCallback == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        // Folded in the same order equals checks. Each listener adds 1 if set and 0 if not, so
        // replacing a lambda does not change the hash.
        result = 31 * result + realPos_Int;
        result = 31 * result + (book_Book != null ? book_Book.hashCode() : 0);
        result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
        result = 31 * result + (visibleChangeListener_HomeControllerCallback != null ? 1 : 0);
        result = 31 * result + (listener_HomeControllerCallback != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PersonalizedBookGridItemModel_{" +
                "realPos_Int=" + realPos_Int +
                ", book_Book=" + book_Book +
                ", sensorData_ItemSensorData=" + sensorData_ItemSensorData +
                "}" + super.toString();
    }

    public void onVisibilityStateChanged(int visibilityState,
            final PersonalizedBookGridItem object) {
        // States 5 and 6 report the item becoming visible or invisible, with its sensor data
        switch (visibilityState) {
            // The callback is read from the view each time and skipped when null; TRUE is sent
            // with the view's current sensor data.
            case 5: {
                TwoArgCallback callback = object.visibilityCallback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE, object.getSensorData());
                }
                break;
            }
            // Sends FALSE for state 6. Any other state only reaches the base call below.
            case 6: {
                TwoArgCallback callback = object.visibilityCallback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE, object.getSensorData());
                }
                break;
            }
        }
        // The base handler runs after the switch for every state, including 5 and 6.
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final PersonalizedBookGridItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int getDefaultLayout() {
        // The view is built in code, so no layout resource exists and the call throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Returns the whole span count, for example 2 of 2, so the card fills a full grid row.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * The id, show and hide overloads only forward to the base and return this for chaining.
     */
    public PersonalizedBookGridItemModel id(String key) {
        super.id(key);
        return this;
    }

    @Override
    public PersonalizedBookGridItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PersonalizedBookGridItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PersonalizedBookGridItemModel id(long mostSignificantBits, long leastSignificantBits) {
        super.id(mostSignificantBits, leastSignificantBits);
        return this;
    }

    @Override
    public PersonalizedBookGridItemModel layout(@LayoutRes int layoutRes) {
        // Refused because the card's view comes from buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public PersonalizedBookGridItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PersonalizedBookGridItemModel id(@Nullable CharSequence key1,
            @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public PersonalizedBookGridItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PersonalizedBookGridItemModel show() {
        super.show();
        return this;
    }

    public PersonalizedBookGridItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    public PersonalizedBookGridItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PersonalizedBookGridItemModel reset() {
        // Clearing the bits means a reused model must again be given book and sensorData before
        // addTo accepts it.
        assignedProps.clear();
        realPos_Int = 0;
        book_Book = null;
        sensorData_ItemSensorData = null;
        visibleChangeListener_HomeControllerCallback = null;
        listener_HomeControllerCallback = null;
        super.reset();
        return this;
    }

    @Override
    public PersonalizedBookGridItemModel spanSizeOverride(@Nullable SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /*
     * The setters HomeController calls. position is stored for equality only; a tap reports the
     * book's id and its sensor data, and the card's exposure is reported as visible.
     */
    public PersonalizedBookGridItemModel book(Book book) {
        // Sets bit 1, which addTo checks, then lets onMutation object if the model is already
        // added, then stores the book.
        assignedProps.set(1);
        onMutation();
        this.book_Book = book;
        return this;
    }

    public PersonalizedBookGridItemModel sensorData(ItemSensorData sensorData) {
        // Bit 2 is the second flag addTo requires.
        assignedProps.set(2);
        onMutation();
        this.sensorData_ItemSensorData = sensorData;
        return this;
    }

    /** The card's position, which HomeItemDecoration reads to pick its column's insets. */
    public int getIndex() {
        // Returns 0 when position was never called or after reset.
        return realPos_Int;
    }

    public PersonalizedBookGridItemModel position(int position) {
        // Sets no flag; the value only affects equals, hashCode and getIndex.
        onMutation();
        this.realPos_Int = position;
        return this;
    }

    public PersonalizedBookGridItemModel onBookClickWithSensorData(Function2<? super Integer, ? super ItemSensorData, Unit> listener) {
        onMutation();
        // The wrapper ignores the view argument and reads book_Book when the tap happens, so it
        // reports the book the model holds at that moment, even if book() ran after this setter.
        // The second argument is cast to ItemSensorData.
        this.listener_HomeControllerCallback = (view, sensorData) -> listener.invoke(book_Book.getId(), (ItemSensorData) sensorData);
        return this;
    }

    public PersonalizedBookGridItemModel onVisibleChange(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        onMutation();
        // The first argument is dropped and the second is cast to ItemSensorData, so any other
        // type throws ClassCastException. The wrapper is non-null even if listener is null.
        this.visibleChangeListener_HomeControllerCallback = (view, sensorData) -> listener.invoke(true, (ItemSensorData) sensorData);
        return this;
    }
}
