/*
 * Extends the tips model with the list library's generated plumbing: addTo registers it under
 * debug validation, and the pre- and post-bind hooks then fail if its state changed after it was
 * added or while it was bound. The id, layout, show and span overrides only call the base and
 * return this, so chained calls keep working. The click listener is the one field it adds; setting
 * it goes through onMutation, and it takes part in equals, hashCode and reset, so two models with
 * different listeners compare unequal.
 */
package com.alvozo.app.ui.bookdetail.epoxy_models;

import android.annotation.SuppressLint;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.hotbuku.hotbuku.R;
import com.alvozo.app.ui.home.model_helpers.ViewBindingHolder;

@SuppressLint("NonConstantResourceId")
public class DetailTopTips_ extends DetailTopTips implements GeneratedModel {
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base registration so the library can snapshot this model's state for the bind
    // checks below.
    addWithDebugValidation(controller);
  }

  public DetailTopTips_(boolean isOriginal) {
    // Hands the flag straight to the base model; nothing in this class reads it.
    super(isOriginal);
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
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  public final DetailTopTips_ withDetailTopTipsId() {
    // Uses one fixed key, so two of these models added in the same build share an id.
    super.id("detailTopTips");
    return this;
  }

  /** The tap on the tip's report link. */
  public final DetailTopTips_ detailListener(kotlin.jvm.functions.Function0<?> detailListener) {
    // Called before the field changes so the library can flag a model altered after it was added.
    onMutation();
    if (detailListener == null) {
      this.detailListener = null;
    } else {
      // The function is wrapped in a new adapter object on each call, so the stored listener is
      // never the object passed in; a null argument clears the field instead.
      this.detailListener = detailListener::invoke;
    }
    return this;
  }

  public final DetailTopTips_ withSpanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final EpoxyModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    // Layout used unless layout() sets another resource.
    return R.layout.book_detail_item_top_content_tips;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    super.layout(layoutRes);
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
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailTopTips_)) {
      return false;
    }
    // Base fields are compared first; only then is the listener checked, with two nulls counting
    // as equal.
    if (!super.equals(o)) {
      return false;
    }
    DetailTopTips_ that = (DetailTopTips_) o;
    if (detailListener != null ? !detailListener.equals(that.detailListener) : that.detailListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // A null listener adds 0, matching equals, where two null listeners are equal.
    result = result + (detailListener != null ? detailListener.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    // No fields of its own are printed; the base string follows the empty braces.
    return "DetailTopTips_{"
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(ViewBindingHolder dataBinding) {
    super.unbind(dataBinding);
  }

  @Override
  public final EpoxyModel reset() {
    // Cleared before the base reset so a reused model carries no stale listener.
    detailListener = null;
    super.reset();
    return this;
  }
}
