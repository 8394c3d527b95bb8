/*
 * Binds a feed detail screen, rooted at a CoordinatorLayout, to typed fields for its list,
 * pull-to-refresh wrapper, status layout, reply button and toolbar. bind looks up six child IDs in
 * a fixed order and throws a NullPointerException naming the first one that is missing. Otherwise
 * it passes five of those views and the root to the constructor. There is no inflate method, so
 * the caller supplies the inflated tree.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;

public final class FeedDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScrollChildSwipeRefreshLayout feedDetailRefresh;

  @NonNull
  public final StatusLayout status;

  @NonNull
  public final AppCompatTextView replySubmit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order differs from the field order: replySubmit and toolbar come first, then the
   * root, list, refresh and status. Callers must follow this parameter order.
   */
  public FeedDetailBinding(@NonNull AppCompatTextView replySubmit, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView list,
      @NonNull ScrollChildSwipeRefreshLayout refresh, @NonNull StatusLayout status) {
    this.rootView = rootView;
    this.list = list;
    this.feedDetailRefresh = refresh;
    this.status = status;
    this.replySubmit = replySubmit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its ID in id first, so a missing feed_detail_list is reported before
      // any later ID is tried.
      id = R.id.feed_detail_list;
      RecyclerView feedDetailList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.feed_detail_list);
      if (feedDetailList == null) {
        break missingId;
      }

      id = R.id.feed_detail_refresh;
      ScrollChildSwipeRefreshLayout feedDetailRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.feed_detail_refresh);
      if (feedDetailRefresh == null) {
        break missingId;
      }

      id = R.id.feed_detail_status;
      StatusLayout feedDetailStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.feed_detail_status);
      if (feedDetailStatus == null) {
        break missingId;
      }

      id = R.id.feed_reply_submit;
      AppCompatTextView feedReplySubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.feed_reply_submit);
      if (feedReplySubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar is found through an ID from another library's R class and cast to
      // AppBarLayout. It is only checked for presence and not stored, so the screen fails to bind
      // if that ID is absent.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (appbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all six lookups, so a root of the
      // wrong type shows up as ClassCastException rather than as a missing-view message.
      return new FeedDetailBinding(feedReplySubmit, toolbar, (CoordinatorLayout) rootView,
          feedDetailList, feedDetailRefresh, feedDetailStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
