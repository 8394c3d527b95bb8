package com.alvozo.app.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.BannerScrollListener;

/**
 * The home page's recommend banner: a sideways list of pages that snaps page by page and turns to
 * the next page by itself every {@link #autoScrollDelay} ms. A drag by the user pauses the
 * turning (and takes focus, so an outer scroll view does not jump); when the list settles, the
 * page it shows becomes current and the turning starts again.
 */
public class RecommendBannerView extends FrameLayout {

  /** The turning is off (0), waiting for its next turn (1), or paused by a drag (2). */
  public int autoScrollState;
  public long autoScrollDelay = 3000L;
  public int currentPosition;
  public final Handler handler = new Handler(Looper.getMainLooper());
  /** Takes focus while the user drags the banner. */
  public final View focusView;
  public final RecyclerView recyclerView;

  private final Runnable turn = new Runnable() {
    @Override
    public void run() {
      RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
      if (adapter == null || adapter.getItemCount() < 2) {
        autoScrollState = 0;
        return;
      }
      currentPosition = (currentPosition + 1) % adapter.getItemCount();
      recyclerView.smoothScrollToPosition(currentPosition);
      onPageSelected(RecommendBannerView.this, currentPosition);
      autoScrollState = 1;
      handler.postDelayed(this, autoScrollDelay);
    }
  };

  public RecommendBannerView(@NonNull Context context) {
    this(context, null);
  }

  public RecommendBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    recyclerView = new RecyclerView(context);
    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    new PagerSnapHelper().attachToRecyclerView(recyclerView);
    recyclerView.addOnScrollListener(new BannerScrollListener(this));
    addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    focusView = new View(context);
    focusView.setFocusable(true);
    focusView.setFocusableInTouchMode(true);
    addView(focusView, new LayoutParams(0, 0));
  }

  /** Turns to the next page after {@code delay} ms, and on every {@link #autoScrollDelay} after. */
  public void startAutoScroll(long delay) {
    handler.removeCallbacks(turn);
    autoScrollState = 1;
    handler.postDelayed(turn, delay);
  }

  /** Makes {@code position} the banner's current page. */
  public static void onPageSelected(RecommendBannerView banner, int position) {
    banner.currentPosition = position;
  }

  @Override
  protected void onDetachedFromWindow() {
    handler.removeCallbacksAndMessages(null);
    if (autoScrollState == 1) {
      autoScrollState = 2;
    }
    super.onDetachedFromWindow();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (autoScrollState == 2) {
      startAutoScroll(autoScrollDelay);
    }
  }
}
