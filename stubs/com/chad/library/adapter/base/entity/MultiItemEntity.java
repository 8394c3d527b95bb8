// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, JitPack only): an item that
// names the view type it is shown with in a BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
  int getItemType();
}
