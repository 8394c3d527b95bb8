/*
 * Epoxy model that binds a book, its recommendation group, sensor data and three optional
 * listeners onto a LibraryRecommendItem view built in code. Callers fill the public fields, mark
 * the required bits and add the model to a controller, and addTo rejects it if any required bit is
 * missing. On bind the values are copied to the view, either all at once or, given the previous
 * model, only those that changed, and afterPropsSet runs once binding finishes. Epoxy visibility
 * states become calls on the view's comment and visible callbacks, and unbind drops the listeners.
 */
package com.alvozo.app.ui.library;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.Book;
import app.model.RecommendGroup;

import com.alvozo.app.ui.home.ItemSensorData;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a0_2;

import functions.TwoArgCallback;

public final class LibraryRecommendItemModel extends EpoxyModel implements GeneratedModel {
    public Book book;
    public RecommendGroup recommend;
    public ItemSensorData sensorData;
    /**
     * Bits 1, 2 and 3 stand for book, recommend and sensorData, as checked in addTo. The set is
     * sized for 7 bits, and reset clears every bit.
     */
    public final BitSet requiredFields = new BitSet(7);
    /**
     * Optional like the two fields below: null by default, and compared only by whether it is null
     * in equals, hashCode and diff binding.
     */
    public a0_2 listener = null;
    public LibraryHomeStateHandler visibleChangeListener = null;
    public LibraryHomeActionHandler fullVisibleChangeListener = null;

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int i) {
        LibraryRecommendItem item = (LibraryRecommendItem) obj;
        // Throws if the model was changed after being added to the controller. afterPropsSet then
        // lets the view apply all its props in one pass.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        item.afterPropsSet();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        BitSet bitSet = this.requiredFields;
        // Checks run in the order book, sensorData, recommend, so when several are missing the
        // message names the first one in that order.
        if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!bitSet.get(3)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!bitSet.get(2)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object obj, int i) {
        LibraryRecommendItem item = (LibraryRecommendItem) obj;
        // Same check as after bind, but done before it, so a change made between add and bind gets
        // its own message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        // Full bind with no previous model: every field and listener is pushed to the view, nulls
        // included.
        LibraryRecommendItem item = (LibraryRecommendItem) obj;
        item.setVisibleChangeListener(this.visibleChangeListener);
        item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        item.book = this.book;
        item.sensorData = this.sensorData;
        item.setListener(this.listener);
        item.recommend = this.recommend;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        LibraryRecommendItem item = (LibraryRecommendItem) obj;
        // A previous model of another type gives no basis for a diff, so every value is pushed as
        // in the plain bind.
        if (!(epoxyModel instanceof LibraryRecommendItemModel)) {
            item.setVisibleChangeListener(this.visibleChangeListener);
            item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            item.book = this.book;
            item.sensorData = this.sensorData;
            item.setListener(this.listener);
            item.recommend = this.recommend;
            return;
        }
        LibraryRecommendItemModel libraryRecommendItemModel = (LibraryRecommendItemModel) epoxyModel;
        // Listeners are compared only by nullness. Swapping one non-null listener for another
        // leaves the view's listener as it was, while going from null to set, or back, is applied.
        if ((this.visibleChangeListener == null) != (libraryRecommendItemModel.visibleChangeListener == null)) {
            item.setVisibleChangeListener(this.visibleChangeListener);
        }
        if ((this.fullVisibleChangeListener == null) != (libraryRecommendItemModel.fullVisibleChangeListener == null)) {
            item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        }
        Book book = this.book;
        // Data fields use null-safe equals. For example, if the previous book is null and this
        // book is null there is no update, while a non-null book that differs is written to the
        // view.
        if (book != null ? !book.equals(libraryRecommendItemModel.book) : libraryRecommendItemModel.book != null) {
            item.book = this.book;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData != null ? !itemSensorData.equals(libraryRecommendItemModel.sensorData) : libraryRecommendItemModel.sensorData != null) {
            item.sensorData = this.sensorData;
        }
        if ((this.listener == null) != (libraryRecommendItemModel.listener == null)) {
            item.setListener(this.listener);
        }
        RecommendGroup recommendGroup = this.recommend;
        RecommendGroup otherRecommend = libraryRecommendItemModel.recommend;
        if (recommendGroup != null ? !recommendGroup.equals(otherRecommend) : otherRecommend != null) {
            item.recommend = this.recommend;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the item fills the row
        // width and sizes its height to its content.
        LibraryRecommendItem libraryRecommendItem = new LibraryRecommendItem(viewGroup.getContext());
        libraryRecommendItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return libraryRecommendItem;
    }

    /**
     * Sets a String id and returns this typed model so chained calls keep the concrete type. The
     * other id overloads below also return this.
     */
    public final LibraryRecommendItemModel withId(String str) {
        super.id(str);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryRecommendItemModel) {
            LibraryRecommendItemModel libraryRecommendItemModel = (LibraryRecommendItemModel) obj;
            // Equality covers the base model state, the three data fields by equals and the three
            // listeners only by nullness, matching hashCode and the diff in bind.
            if (super.equals(libraryRecommendItemModel)) {
                Book book = this.book;
                if (book != null ? book.equals(libraryRecommendItemModel.book) : libraryRecommendItemModel.book == null) {
                    RecommendGroup recommendGroup = this.recommend;
                    if (recommendGroup != null ? recommendGroup.equals(libraryRecommendItemModel.recommend) : libraryRecommendItemModel.recommend == null) {
                        ItemSensorData itemSensorData = this.sensorData;
                        if (itemSensorData != null ? itemSensorData.equals(libraryRecommendItemModel.sensorData) : libraryRecommendItemModel.sensorData == null) {
                            if ((this.listener == null) == (libraryRecommendItemModel.listener == null) && (this.visibleChangeListener == null) == (libraryRecommendItemModel.visibleChangeListener == null) && (this.fullVisibleChangeListener == null) == (libraryRecommendItemModel.fullVisibleChangeListener == null)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // No layout resource exists because buildView creates the view in code; layout(int)
        // likewise throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument, which is the total span count in Epoxy's signature, so the
        // item takes a full row in a grid.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // The base hash is scaled by a fixed multiplier. Each data field then adds its hash or 0,
        // and each listener adds 1 if set, with a times-31 step between terms. For example, two
        // models that differ only in whether listener is set differ by 1 times 31 times 31, which
        // is 961.
        int baseHash = (super.hashCode() + 0) * 887503681;
        Book book = this.book;
        int bookHash = (baseHash + (book != null ? book.hashCode() : 0)) * 31;
        RecommendGroup recommendGroup = this.recommend;
        int recommendHash = (bookHash + (recommendGroup != null ? recommendGroup.hashCode() : 0)) * 31;
        ItemSensorData itemSensorData = this.sensorData;
        return ((((((recommendHash + (itemSensorData != null ? itemSensorData.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.visibleChangeListener != null ? 1 : 0)) * 31) + (this.fullVisibleChangeListener == null ? 0 : 1);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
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
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        // getBook() is dereferenced, so a bound view with no book would throw here before Epoxy's
        // handler runs.
        String name = libraryRecommendItem.getBook().getName();
        System.identityHashCode(libraryRecommendItem);
        super.onVisibilityChanged(f, f2, i, i2, libraryRecommendItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int i, Object obj) {
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        // States 3 and 4 call bookCommentMoreListener with false or true plus the book and
        // recommendation ids as strings. States 5 and 6 call visibleCallback with true or false
        // and the sensor data. States 0 to 6 all read the book name, and other values do nothing
        // before the base call.
        if (i == 0) {
            String name = libraryRecommendItem.getBook().getName();
        } else if (i == 1) {
            String name = libraryRecommendItem.getBook().getName();
        } else if (i == 2) {
            String name = libraryRecommendItem.getBook().getName();
        } else if (i != 3) {
            if (i != 4) {
                if (i != 5) {
                    if (i != 6) {
                        libraryRecommendItem.getClass();
                    } else {
                        TwoArgCallback twoArgCallback = libraryRecommendItem.visibleCallback;
                        if (twoArgCallback != null) {
                            twoArgCallback.invoke(Boolean.FALSE, libraryRecommendItem.getSensorData());
                        }
                        String name = libraryRecommendItem.getBook().getName();
                    }
                } else {
                    TwoArgCallback twoArgCallback = libraryRecommendItem.visibleCallback;
                    if (twoArgCallback != null) {
                        twoArgCallback.invoke(Boolean.TRUE, libraryRecommendItem.getSensorData());
                    }
                    String name = libraryRecommendItem.getBook().getName();
                    int id = libraryRecommendItem.getBook().getId();
                }
            } else {
                // For example, with book id 12 and recommendation id 7, state 4 invokes the
                // listener with (true, "12", "7"). A null listener is skipped.
                kotlin.jvm.functions.Function3<Object, Object, Object, ?> bookCommentMoreListener = libraryRecommendItem.bookCommentMoreListener;
                if (bookCommentMoreListener != null) {
                    bookCommentMoreListener.invoke(Boolean.TRUE, String.valueOf(libraryRecommendItem.getBook().getId()), String.valueOf(libraryRecommendItem.getRecommend().getId()));
                }
                String name = libraryRecommendItem.getBook().getName();
            }
        } else {
            kotlin.jvm.functions.Function3<Object, Object, Object, ?> bookCommentMoreListener = libraryRecommendItem.bookCommentMoreListener;
            if (bookCommentMoreListener != null) {
                bookCommentMoreListener.invoke(Boolean.FALSE, String.valueOf(libraryRecommendItem.getBook().getId()), String.valueOf(libraryRecommendItem.getRecommend().getId()));
            }
            String name = libraryRecommendItem.getBook().getName();
        }
        // The base handler runs for every state, after the branch above.
        super.onVisibilityStateChanged(i, libraryRecommendItem);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Clears the required-field bits and every field back to null, so a reset model must be
        // filled and marked again before addTo accepts it.
        this.requiredFields.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.listener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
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

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // realPos_Int=0 is a fixed literal, not read from any field.
        return "LibraryRecommendItemModel_{realPos_Int=0, book_Book=" + this.book + ", recommend_Recommend=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        LibraryRecommendItem libraryRecommendItem = (LibraryRecommendItem) obj;
        // Listeners are set to null on the view so a recycled view does not call back into this
        // model's handlers. Data fields are left as they are.
        super.unbind(libraryRecommendItem);
        libraryRecommendItem.setListener(null);
        libraryRecommendItem.setVisibleChangeListener(null);
        libraryRecommendItem.setFullVisibleChangeListener(null);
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
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }
}
