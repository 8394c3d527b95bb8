/*
 * Adds the list library's generated plumbing to the top-fans header model: addTo registers it
 * under debug validation, and the pre- and post-bind hooks then fail if its state changed after it
 * was added or while it was bound. Its id, layout, show and span overrides only call the base and
 * return this for chaining. The topList field takes part in equality, hashing and toString beyond
 * the base fields, so two headers with different lists compare unequal, and reset clears it for
 * reuse.
 */
package com.alvozo.app.ui.bookdetail.topfans;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.hotbuku.hotbuku.R;
import com.alvozo.app.ui.home.model_helpers.ViewBindingHolder;

public class TopFansTopItemModel_ extends TopFansTopItemModel implements GeneratedModel {
  /**
   * Register this model in your controller implementation.
   */
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows the base registration so the bind checks have a state to compare against.
    addWithDebugValidation(controller);
  }

  // Fails if the model was changed while it was being bound.
  @Override
  public final void handlePostBind(Object holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Fails if the model was changed after it was added to the controller.
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, Object holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public final int getDefaultLayout() {
    // Default header layout; layout() can replace it.
    return R.layout.item_top_fans_top_layout;
  }

  @Override
  public final EpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence id1, CharSequence... otherIds) {
    super.id(id1, otherIds);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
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

  public final TopFansTopItemModel_ withTopFansId(String topFansId) {
    // Keys the model by the given string; models given the same string share an id.
    super.id(topFansId);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TopFansTopItemModel_)) {
      return false;
    }
    // Base fields first, then topList, with two nulls treated as equal.
    if (!super.equals(o)) {
      return false;
    }
    TopFansTopItemModel_ that = (TopFansTopItemModel_) o;
    if (topList != null ? !topList.equals(that.topList) : that.topList != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // A null topList adds 0, consistent with equals.
    result = result + (topList != null ? topList.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The list is printed first, then the base model's own string.
    return "TopFansTopItemModel_{"
        + "topList=" + topList
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(ViewBindingHolder dataBinding) {
    super.unbind(dataBinding);
  }

  @Override
  public final EpoxyModel reset() {
    // Cleared before the base reset so a recycled model starts without a list.
    topList = null;
    super.reset();
    return this;
  }
}
