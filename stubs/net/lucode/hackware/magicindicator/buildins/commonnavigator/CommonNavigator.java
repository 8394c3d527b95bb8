// Stand-in for MagicIndicator (com.github.hackware1993, JitPack only): a row of tab titles from an
// adapter, with an indicator under the selected one; it scrolls sideways to keep the selected tab
// in view, or in adjust mode shares the width among the tabs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
  private static final int SCROLL_STATE_IDLE = 0;

  private CommonNavigatorAdapter mAdapter;
  private HorizontalScrollView mScrollView;
  private LinearLayout mTitleContainer;
  private FrameLayout mIndicatorContainer;
  private IPagerIndicator mIndicator;
  private boolean mAdjustMode;
  private int mLeftPadding;
  private int mRightPadding;
  private int mCurrentIndex;
  private int mScrollState = SCROLL_STATE_IDLE;
  private final List<PositionData> mPositionDataList = new ArrayList<>();

  private final DataSetObserver mObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      notifyDataSetChanged();
    }
  };

  public CommonNavigator(Context context) {
    super(context);
  }

  public CommonNavigatorAdapter getAdapter() {
    return mAdapter;
  }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    if (mAdapter == adapter) return;
    if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
    mAdapter = adapter;
    if (adapter != null) adapter.registerDataSetObserver(mObserver);
    mCurrentIndex = 0;
    notifyDataSetChanged();
  }

  public boolean isAdjustMode() {
    return mAdjustMode;
  }

  /** Tabs share the navigator's width instead of scrolling. */
  public void setAdjustMode(boolean adjustMode) {
    mAdjustMode = adjustMode;
  }

  public int getLeftPadding() {
    return mLeftPadding;
  }

  public void setLeftPadding(int leftPadding) {
    mLeftPadding = leftPadding;
  }

  public int getRightPadding() {
    return mRightPadding;
  }

  /** Space after the last tab, in pixels. */
  public void setRightPadding(int rightPadding) {
    mRightPadding = rightPadding;
  }

  public IPagerIndicator getPagerIndicator() {
    return mIndicator;
  }

  public IPagerTitleView getPagerTitleView(int index) {
    if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) return null;
    return (IPagerTitleView) mTitleContainer.getChildAt(index);
  }

  @Override
  public void notifyDataSetChanged() {
    if (getParent() != null || mTitleContainer != null) init();
  }

  @Override
  public void onAttachToMagicIndicator() {
    init();
  }

  @Override
  public void onDetachFromMagicIndicator() {}

  private void init() {
    removeAllViews();
    mPositionDataList.clear();
    FrameLayout content = new FrameLayout(getContext());
    mIndicatorContainer = new FrameLayout(getContext());
    mTitleContainer = new LinearLayout(getContext());
    mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
    mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
    int width = mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    content.addView(mIndicatorContainer, new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    content.addView(mTitleContainer, new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    if (mAdjustMode) {
      mScrollView = null;
      addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    } else {
      mScrollView = new HorizontalScrollView(getContext());
      mScrollView.setHorizontalScrollBarEnabled(false);
      mScrollView.setFillViewport(true);
      mScrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
      addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    mIndicator = null;
    if (mAdapter == null) return;
    int count = mAdapter.getCount();
    if (mCurrentIndex >= count) mCurrentIndex = Math.max(0, count - 1);
    for (int i = 0; i < count; i++) {
      IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
      if (!(title instanceof View)) continue;
      LinearLayout.LayoutParams lp = mAdjustMode
          ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
          : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
      mTitleContainer.addView((View) title, lp);
      if (i == mCurrentIndex) title.onSelected(i, count);
      else title.onDeselected(i, count);
    }
    mIndicator = mAdapter.getIndicator(getContext());
    if (mIndicator instanceof View) {
      mIndicatorContainer.addView((View) mIndicator,
          new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (mAdapter == null || mTitleContainer == null) return;
    preparePositionData();
    if (mIndicator != null) {
      mIndicator.onPositionDataProvide(mPositionDataList);
      if (mScrollState == SCROLL_STATE_IDLE) mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
    }
    if (mScrollState == SCROLL_STATE_IDLE) scrollToTitle(mCurrentIndex, 0f);
  }

  private void preparePositionData() {
    mPositionDataList.clear();
    for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
      View v = mTitleContainer.getChildAt(i);
      PositionData data = new PositionData();
      data.mLeft = v.getLeft();
      data.mTop = v.getTop();
      data.mRight = v.getRight();
      data.mBottom = v.getBottom();
      if (v instanceof IMeasurablePagerTitleView) {
        IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
        data.mContentLeft = m.getContentLeft();
        data.mContentTop = m.getContentTop();
        data.mContentRight = m.getContentRight();
        data.mContentBottom = m.getContentBottom();
      } else {
        data.mContentLeft = data.mLeft;
        data.mContentTop = data.mTop;
        data.mContentRight = data.mRight;
        data.mContentBottom = data.mBottom;
      }
      mPositionDataList.add(data);
    }
  }

  /** Scrolls so that the tab at position (moved on by offset toward the next) is centred. */
  private void scrollToTitle(int position, float offset) {
    if (mScrollView == null || mPositionDataList.isEmpty()) return;
    int current = Math.min(mPositionDataList.size() - 1, Math.max(0, position));
    int next = Math.min(mPositionDataList.size() - 1, current + 1);
    PositionData a = mPositionDataList.get(current);
    PositionData b = mPositionDataList.get(next);
    float center = a.horizontalCenter() + (b.horizontalCenter() - a.horizontalCenter()) * offset;
    mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (mAdapter == null || mTitleContainer == null) return;
    int count = mTitleContainer.getChildCount();
    if (positionOffset > 0f && position + 1 < count) {
      IPagerTitleView from = (IPagerTitleView) mTitleContainer.getChildAt(position);
      IPagerTitleView to = (IPagerTitleView) mTitleContainer.getChildAt(position + 1);
      // Here leftToRight is always true, so a swipe back toward an earlier tab is reported with
      // the same flag as a swipe forward. The library's navigator works out the direction from the
      // change in position plus offset between calls.
      from.onLeave(position, count, positionOffset, true);
      to.onEnter(position + 1, count, positionOffset, true);
    }
    if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    scrollToTitle(position, positionOffset);
  }

  @Override
  public void onPageSelected(int position) {
    mCurrentIndex = position;
    if (mTitleContainer != null) {
      int count = mTitleContainer.getChildCount();
      for (int i = 0; i < count; i++) {
        IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
        if (i == position) title.onSelected(i, count);
        else title.onDeselected(i, count);
      }
    }
    if (mIndicator != null) {
      mIndicator.onPageSelected(position);
      // Without a scroll in progress the indicator and the strip jump to the selected tab.
      if (mScrollState == SCROLL_STATE_IDLE) mIndicator.onPageScrolled(position, 0f, 0);
    }
    if (mScrollState == SCROLL_STATE_IDLE) scrollToTitle(position, 0f);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    mScrollState = state;
    if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
  }
}
