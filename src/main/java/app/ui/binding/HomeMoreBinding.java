/*
 * Binds a screen rooted at a CoordinatorLayout to its EpoxyRecyclerView list, swipe-refresh
 * container, StatusLayout and toolbar. bind casts the root first, then requires five child ids in
 * order. Four of them become final fields, and the app bar is only checked for presence. A missing
 * view aborts with a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class HomeMoreBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView homeMoreList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The list parameter is stored as homeMoreList.
   */
  public HomeMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView list, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull StatusLayout stateLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.homeMoreList = list;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a wrong root type fails with ClassCastException ahead of any
    // missing-view check.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      id = R.id.home_more_list;
      EpoxyRecyclerView list = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.home_more_list);
      if (list == null) {
        break missingId;
      }

      id = R.id.home_more_refresh;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.home_more_refresh);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.home_more_state;
      StatusLayout stateLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.home_more_state);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own. The app bar found
      // under it must exist, but it is not stored.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (appBar == null) {
        break missingId;
      }

      return new HomeMoreBinding(coordinatorLayout, list, refreshLayout, stateLayout,
          toolbar);
    }
    // id is still the value of the failed lookup, so the message names that first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
