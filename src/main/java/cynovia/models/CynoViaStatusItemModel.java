/*
 * Describes one full-width status row that needs both a Book and a LastPageBookInfo and may carry
 * a no-argument listener. The chained setters record which required values were given, and addTo
 * rejects a model that is missing either one. bind copies all three onto a CynoViaStatusItem built
 * in code; afterPropsSet then runs once the bind checks pass. A rebind against another model of
 * this class pushes only the fields that changed, and unbind clears the view's listener.
 * Visibility changes pass straight to the superclass with no listener call.
 */
package cynovia.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.bookdetail.BookDetailSupplier;
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaStatusItem;

import java.util.BitSet;

import app.model.Book;
import app.model.LastPageBookInfo;

/**
 * Epoxy model for one CynoViaStatusItem view built in code. book and lastPageBookInfo are
 * required; listener is optional and starts null.
 */
public final class CynoViaStatusItemModel extends EpoxyModel implements GeneratedModel {
  /**
   * Bit 0 tracks lastPageBookInfo() and bit 1 tracks book(); each is set even for a null value and
   * cleared by reset.
   */
  public final BitSet setFlags = new BitSet(3);

  public LastPageBookInfo lastPageBookInfo;

  public Book book;

  /**
   * Wraps the Kotlin Function0 passed to listener(), or is null. Comparisons use only its
   * null-ness.
   */
  public functions.ZeroArgFunction listener;

  public CynoViaStatusItemModel() {
    super();
    this.listener = null;
  }

  @Override
  public void handlePostBind(Object data, int position) {
    CynoViaStatusItem item = (CynoViaStatusItem) data;
    // The check comes before afterPropsSet, so the view finishes setup only with properties that
    // did not change during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    item.afterPropsSet();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object data, int position) {
    // Fails when the model's state differs from its state when it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // book is checked before lastPageBookInfo. For example, a model given neither value reports
    // the missing book; once book is set, it reports the missing lastPageBookInfo.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for lastPageBookInfo");
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object view) {
    // Unlike the recommendation rows, no state is forwarded to a view listener here.
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void bind(Object object) {
    // Full bind for a fresh view or another model class: all three properties are copied
    // unconditionally.
    CynoViaStatusItem dataBinding = (CynoViaStatusItem) object;
    dataBinding.book = book;
    dataBinding.setListener(listener);
    dataBinding.lastPageBookInfo = lastPageBookInfo;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void bind(Object object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CynoViaStatusItemModel)) {
      bind(object);
      return;
    }
    CynoViaStatusItemModel that = (CynoViaStatusItemModel) previousModel;
    CynoViaStatusItem dataBinding = (CynoViaStatusItem) object;
    if (book != null ? !book.equals(that.book) : that.book != null) {
      dataBinding.book = book;
    }
    // The listener is pushed only when it goes from absent to present or back. When both the old
    // and new listeners are non-null, the view keeps its current one.
    if ((listener == null) != (that.listener == null)) {
      dataBinding.setListener(listener);
    }
    // lastPageBookInfo, like book, is compared by equals, so an equal value is not reassigned.
    if (lastPageBookInfo != null ? !lastPageBookInfo.equals(that.lastPageBookInfo) : that.lastPageBookInfo != null) {
      dataBinding.lastPageBookInfo = lastPageBookInfo;
    }
  }

  @Override
  public void unbind(Object object) {
    super.unbind(object);
    CynoViaStatusItem dataBinding = (CynoViaStatusItem) object;
    // Only the listener is cleared; book and lastPageBookInfo stay on the view until the next
    // bind.
    dataBinding.setListener(null);
  }

  @Override
  public View buildView(ViewGroup parent) {
    CynoViaStatusItem v = new CynoViaStatusItem(parent.getContext());
    // The width matches the parent and the height wraps content, and getSpanSize returns the full
    // span count.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getDefaultLayout() {
    // The view comes only from buildView, and layout(int) throws too.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public CynoViaStatusItemModel withStatusItemId() {
    // Every model built this way shares this fixed string id.
    super.id("cynoViaStatusItem");
    return this;
  }

  // The setters EndController builds the model with, as Epoxy generates them.
  public CynoViaStatusItemModel statusItemId() {
    return withStatusItemId();
  }

  public CynoViaStatusItemModel lastPageBookInfo(LastPageBookInfo lastPageBookInfo) {
    // Each required setter sets its own bit before onMutation, so addTo can name exactly which
    // value is missing.
    setFlags.set(0);
    onMutation();
    this.lastPageBookInfo = lastPageBookInfo;
    return this;
  }

  public CynoViaStatusItemModel book(Book book) {
    setFlags.set(1);
    onMutation();
    this.book = book;
    return this;
  }

  public CynoViaStatusItemModel listener(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
    onMutation();
    // A null argument leaves the field null, and bind then hands null to the view.
    this.listener = listener == null ? null : () -> listener.invoke();
    return this;
  }

  @Override
  public CynoViaStatusItemModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CynoViaStatusItemModel show() {
    super.show();
    return this;
  }

  @Override
  public CynoViaStatusItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CynoViaStatusItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public CynoViaStatusItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CynoViaStatusItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CynoViaStatusItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CynoViaStatusItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CynoViaStatusItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CynoViaStatusItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CynoViaStatusItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CynoViaStatusItemModel)) return false;
    if (!super.equals(o)) return false;
    CynoViaStatusItemModel that = (CynoViaStatusItemModel) o;
    // After the base check, equality needs equal lastPageBookInfo and book values and the same
    // listener null-ness.
    if ((lastPageBookInfo != null ? !lastPageBookInfo.equals(that.lastPageBookInfo) : that.lastPageBookInfo != null)) return false;
    if ((book != null ? !book.equals(that.book) : that.book != null)) return false;
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (lastPageBookInfo != null ? lastPageBookInfo.hashCode() : 0);
    result = 31 * result + (book != null ? book.hashCode() : 0);
    // Listener presence adds 1 or 0, matching equals, which ignores listener identity.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is left out of the text.
    return "CynoViaStatusItemModel_{"
        + "lastPageBookInfo_LastPageBookInfo=" + lastPageBookInfo
        + ", book_Book=" + book
        + "}"
        + super.toString();
  }

  @Override
  public CynoViaStatusItemModel reset() {
    // Both required flags are cleared, so book and lastPageBookInfo must both be set again before
    // addTo.
    setFlags.clear();
    lastPageBookInfo = null;
    book = null;
    listener = null;
    super.reset();
    return this;
  }
}
