/*
 * Gathers the reward-gift screen's views under a CoordinatorLayout root: a swipe-refresh layout
 * around a RecyclerView, a StatusLayout, a success frame and its image, a send button and a
 * toolbar. bind looks them up in a fixed order and throws on the first missing one. The two
 * getters expose the list and the refresh layout under other names, returning the same objects
 * held by the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;

public final class BookrewardFragBinding implements ViewBinding {
  public final CoordinatorLayout root;

  /**
   * getRefreshLayout returns this same reference, so both names reach one view.
   */
  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  public final RecyclerView giftList;

  public final StatusLayout giftListState;

  /**
   * Kept apart from giftSuccessImage; bind requires both, each under its own id.
   */
  public final FrameLayout giftSuccessFrame;

  public final AppCompatImageView giftSuccessImage;

  public final AppCompatTextView sendGift;

  public final Toolbar toolbar;

  public BookrewardFragBinding(CoordinatorLayout rootView,
      ScrollChildSwipeRefreshLayout giftListRefresh, RecyclerView giftList,
      StatusLayout giftListState, FrameLayout giftSuccessFrame,
      AppCompatImageView giftSuccessImage, AppCompatTextView sendGift,
      Toolbar toolbar) {
    this.root = rootView;
    this.giftListRefresh = giftListRefresh;
    this.giftList = giftList;
    this.giftListState = giftListState;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGift = sendGift;
    this.toolbar = toolbar;
  }

  /** The list under the name the gift wall's page handler reads. */
  public RecyclerView getRecyclerView() {
    return giftList;
  }

  /** The pull-to-refresh layout under the name the gift wall's page handler reads. */
  public ScrollChildSwipeRefreshLayout getRefreshLayout() {
    return giftListRefresh;
  }

  @Override
  public View getRoot() {
    return this.root;
  }

  @NonNull
  public static BookrewardFragBinding bind(@NonNull View rootView) {
    // Tracks the most recent lookup, so the error after the block names the view that failed.
    int id;
    missingId: {
      id = R.id.gift_list_refresh;
      ScrollChildSwipeRefreshLayout giftListRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.gift_list_rv;
      RecyclerView giftList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.gift_list_state;
      StatusLayout giftListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftListState == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.send_gift;
      AppCompatTextView sendGift = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from a different R class than the rest; the AppBarLayout it names must exist
      // but is not kept in the binding.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Only the root is cast here, so a non-CoordinatorLayout root throws ClassCastException
      // after all lookups have passed.
      return new BookrewardFragBinding((CoordinatorLayout) rootView, giftListRefresh, giftList,
          giftListState, giftSuccessFrame, giftSuccessImage, sendGift, toolbar);
    }
    // If send_gift is absent, the first five lookups pass and id stays at R.id.send_gift, so the
    // message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
