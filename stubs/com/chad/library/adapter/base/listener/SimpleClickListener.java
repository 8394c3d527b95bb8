// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, JitPack only): an item-touch
// listener for a RecyclerView with a BaseQuickAdapter that turns taps and long presses on its rows
// into item clicks, and on the children a row registered with addOnClickListener into item-child
// clicks.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
  private GestureDetector gestureDetector;
  private RecyclerView recyclerView;

  @Override
  public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    if (recyclerView != rv || gestureDetector == null) {
      recyclerView = rv;
      gestureDetector = new GestureDetector(rv.getContext(), new Gestures());
    }
    // Unlike the library's listener, this stub never marks the touched row or child as pressed, so
    // taps show no pressed-state feedback from it; it only feeds the gesture detector and returns
    // false, so the RecyclerView keeps handling the touch.
    gestureDetector.onTouchEvent(e);
    return false;
  }

  @Override
  public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {}

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

  public abstract void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

  public abstract void onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

  public abstract void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

  public abstract void onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

  private void dispatch(MotionEvent e, boolean longPress) {
    RecyclerView rv = recyclerView;
    if (rv == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) return;
    BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
    int x = (int) e.getX();
    int y = (int) e.getY();
    View row = rv.findChildViewUnder(x, y);
    if (row == null) return;
    RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
    int type = holder.getItemViewType();
    // Only empty and loading rows are skipped here; the library's listener also skips header and
    // footer rows, whereas here they still dispatch, and a header row gets a position below zero.
    if (type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW) return;
    // The row's place as laid out (what the finger touched), even while an update is pending.
    int position = holder.getLayoutPosition();
    if (position == RecyclerView.NO_POSITION) return;
    position -= adapter.getHeaderLayoutCount();
    if (holder instanceof BaseViewHolder) {
      for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
        View child = row.findViewById(id);
        if (child == null || !visibleIn(child, row)) continue;
        Rect rect = new Rect();
        child.getDrawingRect(rect);
        rv.offsetDescendantRectToMyCoords(child, rect);
        if (!rect.contains(x, y)) continue;
        if (longPress) onItemChildLongClick(adapter, child, position);
        else onItemChildClick(adapter, child, position);
        return;
      }
    }
    if (longPress) onItemLongClick(adapter, row, position);
    else onItemClick(adapter, row, position);
  }

  /** Whether the view and its parents up to the row are all visible. */
  private static boolean visibleIn(View view, View row) {
    for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      if (v.getVisibility() != View.VISIBLE) return false;
      if (v == row) return true;
    }
    return false;
  }

  private final class Gestures extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(@NonNull MotionEvent e) {
      return true;
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e) {
      dispatch(e, false);
      return false;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {
      dispatch(e, true);
    }
  }
}
