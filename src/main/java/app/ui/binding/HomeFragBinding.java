/*
 * Binds a home page layout rooted at a ConstraintLayout. It holds a recycler list inside a
 * swipe-refresh container, a status view, and a rewards frame with its close image. bind looks up
 * each child in a fixed order and returns the binding only if all five are found. Otherwise it
 * throws a NullPointerException built from the resource name of the first missing id. No inflate
 * helper exists, so callers pass a root view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.NestEpoxyRecyclerView;
import com.alvozo.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;

public final class HomeFragBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout root;

  public final NestEpoxyRecyclerView homePageList;

  public final ScrollChildSwipeRefreshLayout homePageRefresh;

  public final FrameLayout homePageRewards;

  public final ImageView homePageRewardsClose;

  public final StatusLayout homePageState;

  public HomeFragBinding(
      ConstraintLayout root,
      NestEpoxyRecyclerView homePageList,
      ScrollChildSwipeRefreshLayout homePageRefresh,
      FrameLayout homePageRewards,
      ImageView homePageRewardsClose,
      StatusLayout homePageState) {
    this.root = root;
    this.homePageList = homePageList;
    this.homePageRefresh = homePageRefresh;
    this.homePageRewards = homePageRewards;
    this.homePageRewardsClose = homePageRewardsClose;
    this.homePageState = homePageState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HomeFragBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for all failures. Each break skips the constructor call
    // and lands at the error code with id set to the view that was not found.
    missingId: {
      id = R.id.home_page_list;
      NestEpoxyRecyclerView homePageList = (NestEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homePageList == null) {
        break missingId;
      }

      id = R.id.home_page_refresh;
      ScrollChildSwipeRefreshLayout homePageRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (homePageRefresh == null) {
        break missingId;
      }

      id = R.id.home_page_rewards;
      FrameLayout homePageRewards = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homePageRewards == null) {
        break missingId;
      }

      // Both the rewards container and its close image are required. A layout without the close
      // image fails here, with home_page_rewards_close in the message.
      id = R.id.home_page_rewards_close;
      ImageView homePageRewardsClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homePageRewardsClose == null) {
        break missingId;
      }

      id = R.id.home_page_state;
      StatusLayout homePageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (homePageState == null) {
        break missingId;
      }

      // The cast assumes the root view itself is a ConstraintLayout and throws ClassCastException
      // if it is not.
      return new HomeFragBinding((ConstraintLayout) rootView, homePageList, homePageRefresh,
          homePageRewards, homePageRewardsClose, homePageState);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
