/*
 * Describes one full-width recommendation row whose only bound property is a required book. addTo
 * rejects a model whose book() setter was never called. bind copies book onto a
 * CynoViaRecommendItem built in code and sets the view's listener to null. After validation,
 * handlePostBind lets the view apply the book. A rebind against another model of this class pushes
 * book only when it differs, and the visibility states 5 and 6 are forwarded to whatever listener
 * the view holds.
 */
package cynovia.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaRecommendItem;

import java.util.BitSet;

import app.model.EndPageBook;

/**
 * Epoxy model for one CynoViaRecommendItem view built in code. book is its only bound property and
 * it is required.
 */
public final class CynoViaRecommendItemModel extends EpoxyModel implements GeneratedModel {
  /**
   * Bit 0 marks that book() was called, including with null; addTo checks it and reset clears it.
   */
  public final BitSet setFlags = new BitSet(2);

  public EndPageBook book;

  public CynoViaRecommendItemModel() {
    super();
  }

  /**
   * Validation comes before bindBook, so a model changed during bind is reported before the
   * view finishes setup.
   */
  @Override
  public void handlePostBind(Object data, int position) {
    CynoViaRecommendItem item = (CynoViaRecommendItem) data;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    item.bindBook();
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
    // The test looks only at the flag, so a book set to null passes.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {
    // The cast assumes the object is the view created by buildView.
    CynoViaRecommendItem view = (CynoViaRecommendItem) object;
    // Visibility states 5 and 6 switch the view's visibility callback on and off
    if (visibilityState == 5) {
      // Reads the listener through the view's getter and invokes it only when non-null, with true
      // for state 5 and false for state 6; other states reach only the superclass.
      if (view.getVisibleChangeListener() != null) view.getVisibleChangeListener().invoke(true);
    } else if (visibilityState == 6) {
      if (view.getVisibleChangeListener() != null) view.getVisibleChangeListener().invoke(false);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void bind(Object object) {
    CynoViaRecommendItem dataBinding = (CynoViaRecommendItem) object;
    // This model carries no listener, so a full bind always clears the view's listener. The
    // partial bind below leaves it untouched.
    dataBinding.setVisibleChangeListener(null);
    dataBinding.book = book;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void bind(Object object, EpoxyModel previousModel) {
    // A previous model of another class falls back to the full bind, including the listener reset.
    if (!(previousModel instanceof CynoViaRecommendItemModel)) {
      bind(object);
      return;
    }
    CynoViaRecommendItemModel that = (CynoViaRecommendItemModel) previousModel;
    CynoViaRecommendItem dataBinding = (CynoViaRecommendItem) object;
    // book is compared by equals, so an equal but distinct EndPageBook is not reassigned.
    if (book != null ? !book.equals(that.book) : that.book != null) {
      dataBinding.book = book;
    }
  }

  @Override
  public void unbind(Object object) {
    super.unbind(object);
    CynoViaRecommendItem dataBinding = (CynoViaRecommendItem) object;
    // Unbind clears the listener again; book stays on the view until the next bind.
    dataBinding.setVisibleChangeListener(null);
  }

  @Override
  public View buildView(ViewGroup parent) {
    CynoViaRecommendItem v = new CynoViaRecommendItem(parent.getContext());
    // The width matches the parent and the height wraps content, and getSpanSize takes the full
    // span count.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getDefaultLayout() {
    // The view is built only through buildView; layout(int) throws as well.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public CynoViaRecommendItemModel withRecommendItemId() {
    // Every model built this way gets the same fixed string id.
    super.id("cynoViaRecommendItem");
    return this;
  }

  // The setters EndController builds the model with, as Epoxy generates them.
  public CynoViaRecommendItemModel recommendItemId() {
    return withRecommendItemId();
  }

  public CynoViaRecommendItemModel book(EndPageBook book) {
    // Marks the property as supplied before recording the mutation, whatever value is passed.
    setFlags.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  @Override
  public CynoViaRecommendItemModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CynoViaRecommendItemModel show() {
    super.show();
    return this;
  }

  @Override
  public CynoViaRecommendItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CynoViaRecommendItemModel hide() {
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
  public CynoViaRecommendItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CynoViaRecommendItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CynoViaRecommendItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CynoViaRecommendItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CynoViaRecommendItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CynoViaRecommendItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CynoViaRecommendItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CynoViaRecommendItemModel)) return false;
    if (!super.equals(o)) return false;
    CynoViaRecommendItemModel that = (CynoViaRecommendItemModel) o;
    // After the base model check, only book decides equality.
    if ((book != null ? !book.equals(that.book) : that.book != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (book != null ? book.hashCode() : 0);
    // Adds a constant 0 in place of a listener term, so the hash depends only on the base state
    // and book.
    result = 31 * result + (0 );
    return result;
  }

  @Override
  public String toString() {
    return "CynoViaRecommendItemModel_{"
        + "book_EndPageBook=" + book
        + "}"
        + super.toString();
  }

  @Override
  public CynoViaRecommendItemModel reset() {
    // Clears the required flag, so book must be set again before the next addTo.
    setFlags.clear();
    book = null;
    super.reset();
    return this;
  }
}
