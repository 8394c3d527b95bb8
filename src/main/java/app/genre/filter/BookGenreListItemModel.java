/*
 * Epoxy model for one full-width row that shows a SearchBook in a BookGenreListItem view built in
 * code. Callers chain the setters (book is required, the two listeners are optional) and then call
 * addTo to register the model with an EpoxyController. The bind methods copy the fields onto the
 * view, the form that gets a previous model pushes only what changed, and unbind clears the view's
 * callbacks. Each setter calls onMutation so Epoxy can catch changes made after the model was
 * added. equals and hashCode compare the book by value but each listener only by whether it is
 * present.
 */
package app.genre.filter;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.genre.more.BookGenreListItem;

import java.util.BitSet;

import app.searchmodel.SearchBook;

public final
class BookGenreListItemModel
    extends EpoxyModel
    implements GeneratedModel {

  /**
   * Only bit 1 is set or read here: book(...) sets it, addTo requires it and reset clears it.
   */
  public final BitSet assignedFlags = new BitSet(5);

  public SearchBook book;

  public Function1<? super SearchBook, Unit> listener = null;

  public Function2<? super String, ? super String, Unit> clickListener = null;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model without a book fails when it is added rather than later at bind time. Because reset
    // clears the flag, a reset model needs book(...) again before it can be added.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is built in code, which is why getDefaultLayout and layout(int) throw instead of
    // returning a resource.
    View v = new BookGenreListItem(parent.getContext());
    // The row takes the parent's full width and wraps its content's height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public final BookGenreListItemModel withId(String key) {
    super.id(key);
    return this;
  }

  /** Required: the book the row shows. */
  public final BookGenreListItemModel book(SearchBook book) {
    // The flag is set before onMutation, so a failed mutation check still leaves book marked as
    // assigned.
    assignedFlags.set(1);
    onMutation();
    this.book = book;
    return this;
  }

  /** The row's tap, with its book. */
  public final BookGenreListItemModel listener(Function1<? super SearchBook, Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /** flItemClick under the name the tag book list's controller sets it by. */
  public final BookGenreListItemModel mFlItemClick(Function2<? super String, ? super String, Unit> clickListener) {
    return flItemClick(clickListener);
  }

  /** A tag's tap, with the tag and the book's section. */
  public final BookGenreListItemModel flItemClick(Function2<? super String, ? super String, Unit> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object object, int position) {
    // Fails if any setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    // bindBook runs after bind has set the book and listeners, so the view draws from the values
    // this model just applied.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    ((BookGenreListItem) object).bindBook();
  }

  @Override
  public final void bind(Object view) {
    BookGenreListItem object = (BookGenreListItem) view;
    // A full bind always drops the view's visibility listener, whatever the view held before.
    object.setVisibleChangeListener(null);
    object.setFlItemClick(clickListener);
    object.book = book;
    object.setListener(listener);
  }

  @Override
  public final void bind(Object view, EpoxyModel previousModel) {
    BookGenreListItem object = (BookGenreListItem) view;
    // With no comparable previous model, every field is applied exactly as in the plain bind.
    if (!(previousModel instanceof BookGenreListItemModel)) {
      object.setVisibleChangeListener(null);
      object.setFlItemClick(clickListener);
      object.book = book;
      object.setListener(listener);
      return;
    }
    BookGenreListItemModel that = (BookGenreListItemModel) previousModel;
    // Listeners are compared only by null-ness. If the old model had listener A and the new one
    // has a different non-null B, the view keeps A. This matches equals, which also ignores which
    // listener is set.
    if ((this.clickListener == null) != (that.clickListener == null)) {
      object.setFlItemClick(clickListener);
    }
    // The book is compared with equals, so an equal book is not reassigned.
    if (this.book != null ? !this.book.equals(that.book) : that.book != null) {
      object.book = book;
    }
    if ((this.listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
  }

  @Override
  public final void unbind(Object view) {
    BookGenreListItem object = (BookGenreListItem) view;
    // Clearing the callbacks after super.unbind means a recycled view no longer reaches this row's
    // listeners.
    super.unbind(object);
    object.setListener(null);
    object.setFlItemClick(null);
    object.setVisibleChangeListener(null);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState,
      Object view) {
    BookGenreListItem object = (BookGenreListItem) view;
    // The view gets the new visibility state before Epoxy's base handling runs.
    object.dispatchVisibilityChange(visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth,
      Object view) {
    BookGenreListItem object = (BookGenreListItem) view;
    // On each visibility-percentage change the view only logs its state before the base handling
    // runs.
    object.logDebugState();
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel id(Number... ids) {
    super.id(ids);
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
  public final EpoxyModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BookGenreListItemModel)) {
      return false;
    }
    // Base fields such as the id must match before this model's own fields are compared.
    if(!super.equals(o)) return false;
    BookGenreListItemModel that = (BookGenreListItemModel) o;
    if ((book != null ? !book.equals(that.book) : that.book != null)) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 887503681 is 31 raised to the sixth power.
    int result = super.hashCode() * 887503681;
    // The book's hash is added without a multiplier. Each listener then adds only 1 or 0, matching
    // the presence-only test in equals.
    result = result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return 31 * result;
  }

  @Override
  public final String toString() {
    return "BookGenreListItemModel_{"
        + "realPos_Int=0"
        + ", book_SearchBook=" + book
        + "}"
        + super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row fill every column of a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  @SuppressWarnings("unchecked")
  public final EpoxyModel reset() {
    // The flag is cleared so that addTo demands a new book after a reset.
    assignedFlags.clear();
    book = null;
    listener = null;
    clickListener = null;
    super.reset();
    return this;
  }
}
