// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, JitPack only): an adapter whose
// items name their own view type, each type with its own row layout.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
    extends BaseQuickAdapter<T, K> {
  private final SparseIntArray layouts = new SparseIntArray();

  public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
    super(data);
  }

  /** The row layout for items of one type. */
  protected void addItemType(int type, int layoutResId) {
    layouts.put(type, layoutResId);
  }

  @Override
  protected int getDefItemViewType(int position) {
    T item = mData.get(position);
    return item.getItemType();
  }

  @Override
  protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    int layout = layouts.get(viewType, 0);
    if (layout == 0) throw new IllegalStateException("no layout for item type " + viewType);
    return createBaseViewHolder(parent, layout);
  }
}
