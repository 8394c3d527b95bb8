/*
 * Describes one full-width recommendation row for an Epoxy list. The controller sets a required
 * book and an optional visibility listener through chained setters, and addTo checks that book was
 * supplied. bind copies both onto a CynoViaRecommendContentItem built in code, and afterPropsSet
 * runs once binding is validated. On a rebind against the same model class, only the fields that
 * differ from the previous model are pushed, and unbind clears the view's listener. Every setter
 * calls onMutation, so a change made after the model was added is caught by the bind validation.
 */
package cynovia.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.alvozo.app.ui.reader.end.EndActionListener;
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaRecommendContentItem;

import java.util.BitSet;

import app.model.EndPageBook;

/**
 * Epoxy model for one CynoViaRecommendContentItem view that is built in code rather than from a
 * layout resource. book is required before adding; visibleChangeListener is optional and starts
 * null.
 */
public final class CynoViaRecommendContentItemModel extends EpoxyModel implements GeneratedModel {
  /**
   * Bit 0 records that book() was called, even with a null value; addTo reads it and reset clears
   * it.
   */
  public final BitSet setFlags = new BitSet(2);

  public EndPageBook book;

  /**
   * Holds a one-argument callback that wraps the Kotlin listener given to visibleChangeListener(),
   * or null when none was given. equals, hashCode and the partial bind look only at whether it is
   * null.
   */
  public functions.Callback2 visibleChangeListener;

  public CynoViaRecommendContentItemModel() {
    super();
    this.visibleChangeListener = null;
  }

  @Override
  public void handlePostBind(Object data, int position) {
    // The cast assumes the view is the one created by buildView.
    CynoViaRecommendContentItem item = (CynoViaRecommendContentItem) data;
    // afterPropsSet runs only after the check passes, so the view finishes setup with the book and
    // listener that bind already assigned.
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
    // The check runs after super.addTo and the debug validation, and only the flag is tested, so
    // book(null) still passes.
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
    // This cast, like the others, assumes the object is the view from buildView.
    CynoViaRecommendContentItem view = (CynoViaRecommendContentItem) object;
    // Visibility states 5 and 6 switch the view's visibility callback on and off
    if (visibilityState == 5) {
      if (view.visibleChangeListener != null) view.visibleChangeListener.invoke(true);
    } else if (visibilityState == 6) {
      if (view.visibleChangeListener != null) view.visibleChangeListener.invoke(false);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void bind(Object object) {
    // Full bind for a fresh view, or when the previous model is another class: both properties are
    // copied unconditionally.
    CynoViaRecommendContentItem dataBinding = (CynoViaRecommendContentItem) object;
    dataBinding.setVisibleChangeListener(visibleChangeListener);
    dataBinding.book = book;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void bind(Object object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CynoViaRecommendContentItemModel)) {
      bind(object);
      return;
    }
    CynoViaRecommendContentItemModel that = (CynoViaRecommendContentItemModel) previousModel;
    CynoViaRecommendContentItem dataBinding = (CynoViaRecommendContentItem) object;
    // The listener is pushed only when it goes from absent to present or back. When both the old
    // and new listeners are non-null, the view keeps the one it already has.
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      dataBinding.setVisibleChangeListener(visibleChangeListener);
    }
    // book is compared with equals, so an equal but distinct EndPageBook is not reassigned.
    if (book != null ? !book.equals(that.book) : that.book != null) {
      dataBinding.book = book;
    }
  }

  @Override
  public void unbind(Object object) {
    super.unbind(object);
    CynoViaRecommendContentItem dataBinding = (CynoViaRecommendContentItem) object;
    // Clearing the listener keeps a recycled view from calling this model's listener; book stays
    // on the view until the next bind overwrites it.
    dataBinding.setVisibleChangeListener(null);
  }

  @Override
  public View buildView(ViewGroup parent) {
    CynoViaRecommendContentItem v = new CynoViaRecommendContentItem(parent.getContext());
    // The width matches the parent and the height wraps content; getSpanSize also returns the full
    // span count.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getDefaultLayout() {
    // The view comes only from buildView; layout(int) throws for the same reason.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public CynoViaRecommendContentItemModel withContentItemId() {
    // Each call sets the same fixed string id, so every model built this way shares one id.
    super.id("cynoViaRecommendContentItem");
    return this;
  }

  // The setters EndController builds the model with, as Epoxy generates them.
  public CynoViaRecommendContentItemModel contentItemId() {
    return withContentItemId();
  }

  public CynoViaRecommendContentItemModel book(EndPageBook book) {
    // The flag is set before onMutation, and even a null book marks the property as supplied.
    setFlags.set(0);
    onMutation();
    this.book = book;
    return this;
  }

  public CynoViaRecommendContentItemModel visibleChangeListener(kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> listener) {
    onMutation();
    // Wraps the Kotlin Function1 in a callback that casts its argument to Boolean. A null listener
    // stays null, and bind then passes null to the view.
    this.visibleChangeListener = listener == null ? null : visible -> listener.invoke((Boolean) visible);
    return this;
  }

  @Override
  public CynoViaRecommendContentItemModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CynoViaRecommendContentItemModel show() {
    super.show();
    return this;
  }

  @Override
  public CynoViaRecommendContentItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CynoViaRecommendContentItemModel hide() {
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
  public CynoViaRecommendContentItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CynoViaRecommendContentItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CynoViaRecommendContentItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CynoViaRecommendContentItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CynoViaRecommendContentItemModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CynoViaRecommendContentItemModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CynoViaRecommendContentItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CynoViaRecommendContentItemModel)) return false;
    // super.equals compares the base model state first. Then book is compared by equals and the
    // listener only by whether it is null, so two models with different non-null listeners are
    // equal.
    if (!super.equals(o)) return false;
    CynoViaRecommendContentItemModel that = (CynoViaRecommendContentItemModel) o;
    if ((book != null ? !book.equals(that.book) : that.book != null)) return false;
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (book != null ? book.hashCode() : 0);
    // Adds 1 or 0 for listener presence, which agrees with equals ignoring the listener's
    // identity.
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is left out of the text; only book and the base model's string appear.
    return "CynoViaRecommendContentItemModel_{"
        + "book_EndPageBook=" + book
        + "}"
        + super.toString();
  }

  @Override
  public CynoViaRecommendContentItemModel reset() {
    // The required flag is cleared too, so a reset model needs book again before addTo succeeds.
    setFlags.clear();
    book = null;
    visibleChangeListener = null;
    super.reset();
    return this;
  }
}
