// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, JitPack only): a RecyclerView
// adapter over a list that binds each item in convert(), with an empty view, a load-more footer
// and item / item-child / long-click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
  /** View type of the empty view. */
  public static final int EMPTY_VIEW = 0x00000555;
  /** View type of the load-more footer. */
  public static final int LOADING_VIEW = 0x00000546;

  private static final int STATUS_DEFAULT = 1;
  private static final int STATUS_LOADING = 2;
  private static final int STATUS_FAIL = 3;
  private static final int STATUS_END = 4;

  protected Context mContext;
  protected int mLayoutResId;
  protected LayoutInflater mLayoutInflater;
  protected List<T> mData;

  private RecyclerView mRecyclerView;
  private FrameLayout mEmptyLayout;
  private boolean mHeadAndEmptyEnable;

  private OnItemClickListener mOnItemClickListener;
  private OnItemLongClickListener mOnItemLongClickListener;
  private OnItemChildClickListener mOnItemChildClickListener;

  private RequestLoadMoreListener mRequestLoadMoreListener;
  private boolean mLoadMoreEnable;
  private boolean mNextLoadEnable;
  private boolean mLoadMoreEndGone;
  private int mLoadMoreStatus = STATUS_DEFAULT;

  private boolean mOpenAnimationEnable;
  private int mLastPosition = -1;

  public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
    this.mData = data == null ? new ArrayList<>() : data;
    if (layoutResId != 0) this.mLayoutResId = layoutResId;
  }

  public BaseQuickAdapter(@Nullable List<T> data) {
    this(0, data);
  }

  public BaseQuickAdapter(int layoutResId) {
    this(layoutResId, null);
  }

  /** Binds one item to its row. */
  protected abstract void convert(K helper, T item);

  // ---- data ----

  @NonNull
  public List<T> getData() {
    return mData;
  }

  /** The item at a data position, or null outside the data. */
  @Nullable
  public T getItem(int position) {
    if (position >= 0 && position < mData.size()) return mData.get(position);
    return null;
  }

  /** Replaces the data with list and tells the list of the changes a computed diff found. */
  public void setNewDiffData(@NonNull androidx.recyclerview.widget.DiffUtil.DiffResult diffResult, @NonNull List<T> list) {
    this.mData = list;
    final int offset = getHeaderLayoutCount();
    diffResult.dispatchUpdatesTo(new androidx.recyclerview.widget.ListUpdateCallback() {
      @Override public void onInserted(int position, int count) { notifyItemRangeInserted(position + offset, count); }
      @Override public void onRemoved(int position, int count) { notifyItemRangeRemoved(position + offset, count); }
      @Override public void onMoved(int fromPosition, int toPosition) { notifyItemMoved(fromPosition + offset, toPosition + offset); }
      @Override public void onChanged(int position, int count, Object payload) { notifyItemRangeChanged(position + offset, count, payload); }
    });
  }

  public void setNewData(@Nullable List<T> data) {
    this.mData = data == null ? new ArrayList<>() : data;
    if (mRequestLoadMoreListener != null) {
      mNextLoadEnable = true;
      mLoadMoreEnable = true;
      mLoadMoreEndGone = false;
      mLoadMoreStatus = STATUS_DEFAULT;
    }
    mLastPosition = -1;
    notifyDataSetChanged();
  }

  public void addData(@NonNull T data) {
    addData(mData.size(), data);
  }

  public void addData(int position, @NonNull T data) {
    boolean wasEmpty = mData.isEmpty();
    mData.add(position, data);
    if (wasEmpty) notifyDataSetChanged();
    else notifyItemInserted(position + getHeaderLayoutCount());
  }

  public void addData(@NonNull Collection<? extends T> newData) {
    addData(mData.size(), newData);
  }

  public void addData(int position, @NonNull Collection<? extends T> newData) {
    boolean wasEmpty = mData.isEmpty();
    mData.addAll(position, newData);
    if (wasEmpty) notifyDataSetChanged();
    else notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
  }

  public void remove(int position) {
    mData.remove(position);
    if (mData.isEmpty()) {
      notifyDataSetChanged();
      return;
    }
    int internalPosition = position + getHeaderLayoutCount();
    notifyItemRemoved(internalPosition);
    notifyItemRangeChanged(internalPosition, mData.size() - position);
  }

  /** Rows above the data; this adapter takes no header views, so there are none. */
  public int getHeaderLayoutCount() {
    return 0;
  }

  // ---- recycler view ----

  public void bindToRecyclerView(RecyclerView recyclerView) {
    mRecyclerView = recyclerView;
    recyclerView.setAdapter(this);
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    // The library also gives the empty view and the load-more footer a whole row under a
    // GridLayoutManager through a span size lookup; this stub sets none, so in a grid those rows
    // fill a single cell.
    super.onAttachedToRecyclerView(recyclerView);
    if (mRecyclerView == null) mRecyclerView = recyclerView;
  }

  @Override
  public int getItemCount() {
    if (getEmptyViewCount() == 1) return 1;
    return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
  }

  @Override
  public int getItemViewType(int position) {
    if (getEmptyViewCount() == 1) return EMPTY_VIEW;
    int dataPosition = position - getHeaderLayoutCount();
    if (dataPosition < mData.size()) return getDefItemViewType(dataPosition);
    return LOADING_VIEW;
  }

  /** View type of the item at a data position. */
  protected int getDefItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    mLayoutInflater = LayoutInflater.from(mContext);
    K holder;
    if (viewType == EMPTY_VIEW) {
      ViewGroup old = (ViewGroup) mEmptyLayout.getParent();
      if (old != null) old.removeView(mEmptyLayout);
      holder = (K) new BaseViewHolder(mEmptyLayout);
    } else if (viewType == LOADING_VIEW) {
      holder = (K) new BaseViewHolder(createLoadMoreView(parent));
    } else {
      holder = onCreateDefViewHolder(parent, viewType);
      bindViewClickListener(holder);
    }
    holder.adapter = this;
    return holder;
  }

  protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, mLayoutResId);
  }

  protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
    if (mLayoutInflater == null) mLayoutInflater = LayoutInflater.from(parent.getContext());
    return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
  }

  @SuppressWarnings("unchecked")
  protected K createBaseViewHolder(View view) {
    return (K) new BaseViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull K holder, int position) {
    holder.adapter = this;
    switch (holder.getItemViewType()) {
      case EMPTY_VIEW:
        break;
      case LOADING_VIEW:
        bindLoadMoreView(holder);
        break;
      default:
        convert(holder, getItem(position - getHeaderLayoutCount()));
        break;
    }
  }

  @Override
  public void onViewAttachedToWindow(@NonNull K holder) {
    super.onViewAttachedToWindow(holder);
    int type = holder.getItemViewType();
    // The library makes these fixed rows span every column of a StaggeredGridLayoutManager; this
    // stub only skips the fade-in for them.
    if (type == EMPTY_VIEW || type == LOADING_VIEW) return;
    if (mOpenAnimationEnable && holder.getLayoutPosition() > mLastPosition) {
      holder.itemView.setAlpha(0f);
      holder.itemView.animate().alpha(1f).setDuration(300L).start();
      mLastPosition = holder.getLayoutPosition();
    }
  }

  /** Rows fade in the first time they are shown. */
  public void openLoadAnimation() {
    mOpenAnimationEnable = true;
  }

  private void bindViewClickListener(K holder) {
    View view = holder.itemView;
    view.setOnClickListener(v -> {
      int position = holder.getBindingAdapterPosition();
      if (mOnItemClickListener == null || position == RecyclerView.NO_POSITION) return;
      mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
    });
    view.setOnLongClickListener(v -> {
      int position = holder.getBindingAdapterPosition();
      if (mOnItemLongClickListener == null || position == RecyclerView.NO_POSITION) return false;
      return mOnItemLongClickListener.onItemLongClick(this, v, position - getHeaderLayoutCount());
    });
  }

  /** Whether a view type is one of the adapter's own rows (empty view, load-more footer). */
  boolean isFixedViewType(int type) {
    return type == EMPTY_VIEW || type == LOADING_VIEW;
  }

  // ---- empty view ----

  /** Shown in place of the list while the data is empty. */
  public void setEmptyView(View emptyView) {
    boolean insert = false;
    if (mEmptyLayout == null) {
      mEmptyLayout = new FrameLayout(emptyView.getContext());
      RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      ViewGroup.LayoutParams given = emptyView.getLayoutParams();
      if (given != null) {
        lp.width = given.width;
        lp.height = given.height;
      }
      mEmptyLayout.setLayoutParams(lp);
      insert = true;
    }
    mEmptyLayout.removeAllViews();
    ViewGroup old = (ViewGroup) emptyView.getParent();
    if (old != null) old.removeView(emptyView);
    mEmptyLayout.addView(emptyView);
    if (insert && getEmptyViewCount() == 1) notifyDataSetChanged();
  }

  /** The layout that holds the empty view, or null while none is set. */
  public View getEmptyView() {
    return mEmptyLayout;
  }

  /** Whether header rows stay above the empty view (this adapter has no header rows). */
  public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
    mHeadAndEmptyEnable = isHeadAndEmpty;
  }

  private int getEmptyViewCount() {
    if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) return 0;
    return mData.isEmpty() ? 1 : 0;
  }

  // ---- listeners ----

  public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
    mOnItemClickListener = listener;
  }

  public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
    mOnItemLongClickListener = listener;
  }

  public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
    mOnItemChildClickListener = listener;
  }

  @Nullable
  public final OnItemClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  @Nullable
  public final OnItemChildClickListener getOnItemChildClickListener() {
    return mOnItemChildClickListener;
  }

  // ---- load more ----

  /**
   * Shows a footer row after the data; each time the footer is bound while idle the listener is
   * asked for the next page. Callers end a request with loadMoreComplete, loadMoreEnd or
   * loadMoreFail.
   */
  public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
    mRequestLoadMoreListener = listener;
    mNextLoadEnable = true;
    mLoadMoreEnable = true;
    mLoadMoreEndGone = false;
    mLoadMoreStatus = STATUS_DEFAULT;
    if (mRecyclerView == null) mRecyclerView = recyclerView;
  }

  public void setEnableLoadMore(boolean enable) {
    int oldCount = getLoadMoreViewCount();
    mLoadMoreEnable = enable;
    int newCount = getLoadMoreViewCount();
    int footer = getHeaderLayoutCount() + mData.size();
    if (oldCount == 1 && newCount == 0) {
      notifyItemRemoved(footer);
    } else if (oldCount == 0 && newCount == 1) {
      mLoadMoreStatus = STATUS_DEFAULT;
      notifyItemInserted(footer);
    }
  }

  public boolean isLoadMoreEnable() {
    return mLoadMoreEnable;
  }

  /**
   * Turns load-more off while the rows do not fill the list; once laid out, a list that is filled
   * (its first or last row not fully shown) turns it on again.
   */
  public void disableLoadMoreIfNotFullPage() {
    setEnableLoadMore(false);
    RecyclerView recyclerView = mRecyclerView;
    // The library throws here when no RecyclerView is bound, and also measures a
    // StaggeredGridLayoutManager; this stub returns quietly in both cases, so load-more simply
    // stays off.
    if (recyclerView == null) return;
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (!(manager instanceof LinearLayoutManager)) return;
    LinearLayoutManager linear = (LinearLayoutManager) manager;
    recyclerView.post(() -> {
      int first = linear.findFirstCompletelyVisibleItemPosition();
      int last = linear.findLastCompletelyVisibleItemPosition();
      boolean full = first != 0 || last + 1 != getItemCount();
      if (full && !mData.isEmpty()) setEnableLoadMore(true);
    });
  }

  public boolean isLoading() {
    return mLoadMoreStatus == STATUS_LOADING;
  }

  public void loadMoreComplete() {
    if (getLoadMoreViewCount() == 0) return;
    mLoadMoreStatus = STATUS_DEFAULT;
    notifyItemChanged(getHeaderLayoutCount() + mData.size());
  }

  public void loadMoreEnd() {
    loadMoreEnd(false);
  }

  /** No further pages: the footer says so, or is removed when gone. */
  public void loadMoreEnd(boolean gone) {
    if (getLoadMoreViewCount() == 0) return;
    mNextLoadEnable = false;
    mLoadMoreEndGone = gone;
    mLoadMoreStatus = STATUS_END;
    int footer = getHeaderLayoutCount() + mData.size();
    if (gone) notifyItemRemoved(footer);
    else notifyItemChanged(footer);
  }

  /** The request failed: the footer offers a retry on tap. */
  public void loadMoreFail() {
    if (getLoadMoreViewCount() == 0) return;
    mLoadMoreStatus = STATUS_FAIL;
    notifyItemChanged(getHeaderLayoutCount() + mData.size());
  }

  private int getLoadMoreViewCount() {
    if (mRequestLoadMoreListener == null || !mLoadMoreEnable) return 0;
    if (!mNextLoadEnable && mLoadMoreEndGone) return 0;
    if (mData.isEmpty()) return 0;
    return 1;
  }

  /**
   * A plain 40dp TextView with fixed English texts, unlike the library's default load-more view,
   * which inflates its own layout with a progress bar while loading.
   */
  private View createLoadMoreView(ViewGroup parent) {
    TextView view = new TextView(parent.getContext());
    float density = parent.getResources().getDisplayMetrics().density;
    view.setLayoutParams(new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
    view.setGravity(Gravity.CENTER);
    return view;
  }

  private void bindLoadMoreView(K holder) {
    TextView view = (TextView) holder.itemView;
    view.setOnClickListener(null);
    switch (mLoadMoreStatus) {
      case STATUS_END:
        view.setText("No more");
        break;
      case STATUS_FAIL:
        view.setText("Load failed, tap to retry");
        view.setOnClickListener(v -> {
          if (mLoadMoreStatus != STATUS_FAIL) return;
          mLoadMoreStatus = STATUS_DEFAULT;
          notifyItemChanged(getHeaderLayoutCount() + mData.size());
        });
        break;
      default:
        view.setText("Loading…");
        if (mLoadMoreStatus == STATUS_DEFAULT && mNextLoadEnable) {
          mLoadMoreStatus = STATUS_LOADING;
          // Asked after this layout pass, as the listener usually changes the data.
          new Handler(Looper.getMainLooper()).post(mRequestLoadMoreListener::onLoadMoreRequested);
        }
        break;
    }
  }

  // ---- listener types ----

  public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
  }

  public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
  }

  public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
  }

  public interface RequestLoadMoreListener {
    void onLoadMoreRequested();
  }
}
