/*
 * Epoxy model for a book row found by name, built on SearchBookByNameItem. Its fluent setters call
 * onMutation before each change and return this, so a controller can chain them. Epoxy validates
 * the model's state once it is added, before binding and after binding, which catches changes made
 * to a model after it was added. Equality, hashing, toString and reset all cover the same fields:
 * the book, the name and whether a listener is set.
 */
package com.alvozo.app.ui.search;

import app.searchmodel.SearchBook;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.hotbuku.hotbuku.R;
import com.alvozo.app.ui.home.model_helpers.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * This model shows one book found by name while the user types; its equality depends on the base
 * fields plus book and bookName.
 */
public class SearchBookByNameItem_ extends SearchBookByNameItem implements GeneratedModel {
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state as it is added, which the pre-bind and post-bind checks later
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public final void handlePostBind(Object holder, int position) {
    // Fails if binding itself changed any field that equals compares.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_search_book_by_name;
  }

  public final SearchBookByNameItem_ book(SearchBook book) {
    // Called before each field change so that changing a model already added to a controller is
    // reported, rather than silently diverging from what was diffed.
    onMutation();
    setBook(book);
    return this;
  }

  public final SearchBookByNameItem_ bookName(String bookName) {
    onMutation();
    setBookName(bookName);
    return this;
  }

  /** Sets the listener that a tap on the row hands its book to. */
  public final SearchBookByNameItem_ onBookClick(Function1<? super SearchBook, Unit> listener) {
    onMutation();
    setListener(listener);
    return this;
  }

  @Override
  public final SearchBookByNameItem_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public final SearchBookByNameItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchBookByNameItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchBookByNameItem_ that = (SearchBookByNameItem_) o;
    // The listener is compared only on whether it is set, so a new lambda each build is no change.
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    if (bookName != null ? !bookName.equals(that.bookName) : that.bookName != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Hashes the listener as 1 or 0, matching equals; two models with different lambdas but the
    // same book and name hash alike.
    result = 31 * result + (getListener() != null ? 1 : 0);
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (bookName != null ? bookName.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The listener is left out, as it has no useful text form.
    return "SearchBookByNameItem_{"
        + "book=" + book
        + ", bookName=" + bookName
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(ViewBindingHolder dataBinding) {
    super.unbind(dataBinding);
  }

  @Override
  public final EpoxyModel reset() {
    // Clears this model's own fields before the base reset, so a reused model carries no old book,
    // name or listener.
    setListener(null);
    book = null;
    bookName = null;
    super.reset();
    return this;
  }
}
