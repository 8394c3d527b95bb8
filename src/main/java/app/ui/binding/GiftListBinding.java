/*
 * Holds typed references to the views of a gift list screen rooted in a CoordinatorLayout. The
 * screen has a swipe-refresh container around an Epoxy list, a status layout, a success overlay
 * with its image, a send button and a toolbar. The bind method casts the root first, then looks up
 * eight IDs in order and keeps seven of the views. The app bar found under topPanel is required
 * but not stored. Any lookup that returns null stops binding and throws with the resource name of
 * that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.ScrollChildSwipeRefreshLayout;
import group.deny.app.widgets.StatusLayout;

public final class GiftListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  @NonNull
  public final EpoxyRecyclerView giftListRv;

  @NonNull
  public final StatusLayout giftListState;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final AppCompatTextView sendGift;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views as given; only bind checks that each one exists.
   */
  public GiftListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout giftListRefresh,
      @NonNull EpoxyRecyclerView giftListRv, @NonNull StatusLayout giftListState,
      @NonNull FrameLayout giftSuccessFrame, @NonNull AppCompatImageView giftSuccessImage,
      @NonNull AppCompatTextView sendGift, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.giftListRefresh = giftListRefresh;
    this.giftListRv = giftListRv;
    this.giftListState = giftListState;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGift = sendGift;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListBinding bind(@NonNull View rootView) {
    // Unlike the other bindings here, the cast happens before any lookup, so a root of the wrong
    // type fails with ClassCastException even when all IDs are present.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
    int id;
    missingId: {
      // findChildViewById returns null when no view with this ID is found under the root, which
      // sends control to the exception below.
      id = R.id.gift_list_refresh;
      ScrollChildSwipeRefreshLayout giftListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.gift_list_rv;
      EpoxyRecyclerView giftListRv = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (giftListRv == null) {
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

      // This ID is taken from the R class in the com.yalantis.ucrop package instead of the app's
      // own R, and the AppBarLayout found with it must exist but is not kept in a field.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Uses the CoordinatorLayout cast at the start, so the root is cast only once.
      return new GiftListBinding(coordinatorLayout, giftListRefresh, giftListRv,
          giftListState, giftSuccessFrame, giftSuccessImage, sendGift, toolbar);
    }
    // Example: a layout lacking send_gift leaves id at R.id.send_gift, and the message reports
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
