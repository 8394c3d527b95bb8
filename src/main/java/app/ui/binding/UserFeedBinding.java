/*
 * Binds a feed screen whose root is a CoordinatorLayout and exposes the header text, toolbar,
 * list, its swipe-refresh wrapper and a status layout. bind casts the root first, then requires
 * six children in order and passes five of them to the constructor. An app bar is checked but not
 * kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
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

public final class UserFeedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView feedHeaderText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView userFeedList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout userFeedRefresh;

  @NonNull
  public final StatusLayout userFeedStatus;

  /**
   * The constructor takes rootView third, after feedHeaderText and toolbar, unlike the field
   * order. Since the argument types all differ, a call with the wrong order fails to compile.
   */
  public UserFeedBinding(@NonNull AppCompatTextView feedHeaderText, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView userFeedList,
      @NonNull ScrollChildSwipeRefreshLayout userFeedRefresh,
      @NonNull StatusLayout userFeedStatus) {
    this.rootView = rootView;
    this.feedHeaderText = feedHeaderText;
    this.toolbar = toolbar;
    this.userFeedList = userFeedList;
    this.userFeedRefresh = userFeedRefresh;
    this.userFeedStatus = userFeedStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout; the cast runs before any lookup, so a wrong root type
   * throws ClassCastException first.
   */
  @NonNull
  public static UserFeedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.feed_header_text;
      AppCompatTextView feedHeaderText = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
          R.id.feed_header_text);
      if (feedHeaderText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own, yet it must still
      // match the app bar's id in the inflated layout, or bind throws.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.user_feed_list;
      RecyclerView userFeedList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.user_feed_list);
      if (userFeedList == null) {
        break missingId;
      }

      // The refresh wrapper and the list are looked up separately, so both must exist in the
      // layout even when one contains the other.
      id = R.id.user_feed_refresh;
      ScrollChildSwipeRefreshLayout userFeedRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(
          rootView, R.id.user_feed_refresh);
      if (userFeedRefresh == null) {
        break missingId;
      }

      id = R.id.user_feed_status;
      StatusLayout userFeedStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.user_feed_status);
      if (userFeedStatus == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with rootView_ in third position.
      return new UserFeedBinding(feedHeaderText, toolbar, rootView_, userFeedList, userFeedRefresh,
          userFeedStatus);
    }
    // Resolves the failing id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
