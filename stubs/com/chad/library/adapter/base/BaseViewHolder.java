// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, JitPack only): a view holder
// that finds its child views by id and sets them in chained calls.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Finds a row's child views by id through getView, which caches each found view so later setters
 * skip findViewById, and each setter returns this for chaining. addOnClickListener records the ids
 * and sends their clicks to the owning adapter's item-child-click listener, with the position
 * minus the adapter's header count, doing nothing while no adapter, listener or position is set.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
  private final SparseArray<View> views = new SparseArray<>();
  private final Set<Integer> childClickViewIds = new LinkedHashSet<>();
  BaseQuickAdapter<?, ?> adapter;

  public BaseViewHolder(@NonNull View view) {
    super(view);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getView(int viewId) {
    View view = views.get(viewId);
    if (view == null) {
      view = itemView.findViewById(viewId);
      views.put(viewId, view);
    }
    return (T) view;
  }

  public BaseViewHolder setText(int viewId, CharSequence value) {
    TextView view = getView(viewId);
    view.setText(value);
    return this;
  }

  public BaseViewHolder setText(int viewId, int strId) {
    TextView view = getView(viewId);
    view.setText(strId);
    return this;
  }

  public BaseViewHolder setTextColor(int viewId, int textColor) {
    TextView view = getView(viewId);
    view.setTextColor(textColor);
    return this;
  }

  public BaseViewHolder setImageResource(int viewId, int imageResId) {
    ImageView view = getView(viewId);
    view.setImageResource(imageResId);
    return this;
  }

  public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
    View view = getView(viewId);
    view.setBackgroundResource(backgroundRes);
    return this;
  }

  /** Shown when visible, else GONE. */
  public BaseViewHolder setGone(int viewId, boolean visible) {
    View view = getView(viewId);
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

  /** Shown when visible, else INVISIBLE (keeps its space). */
  public BaseViewHolder setVisible(int viewId, boolean visible) {
    View view = getView(viewId);
    view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    return this;
  }

  public BaseViewHolder setEnabled(int viewId, boolean enable) {
    View view = getView(viewId);
    view.setEnabled(enable);
    return this;
  }

  public BaseViewHolder setTag(int viewId, Object tag) {
    View view = getView(viewId);
    view.setTag(tag);
    return this;
  }

  public BaseViewHolder setChecked(int viewId, boolean checked) {
    View view = getView(viewId);
    if (view instanceof Checkable) ((Checkable) view).setChecked(checked);
    return this;
  }

  /**
   * A click on this child goes to the adapter's item-child-click listener (and to an
   * item-touch listener's onItemChildClick) instead of the row's click listener.
   */
  public BaseViewHolder addOnClickListener(int... viewIds) {
    for (int viewId : viewIds) {
      childClickViewIds.add(viewId);
      View view = getView(viewId);
      if (view == null) continue;
      if (!view.isClickable()) view.setClickable(true);
      view.setOnClickListener(v -> {
        if (adapter == null) return;
        BaseQuickAdapter.OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
        int position = getBindingAdapterPosition();
        if (listener == null || position == RecyclerView.NO_POSITION) return;
        listener.onItemChildClick(adapter, v, position - adapter.getHeaderLayoutCount());
      });
    }
    return this;
  }

  public Set<Integer> getChildClickViewIds() {
    return childClickViewIds;
  }
}
