/*
 * Binds the same-author list screen under a CoordinatorLayout root: a divider view, a
 * RecyclerView, the SwipeRefreshLayout around it, a StatusLayout and a toolbar. bind looks them up
 * in a fixed order and builds the binding only when all are found; otherwise it throws with the
 * first missing id's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class SameAuthorListBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final View divider;

  public final RecyclerView sameAuthorList;

  /**
   * A plain SwipeRefreshLayout, unlike the ScrollChildSwipeRefreshLayout used on the gift and
   * message list screens.
   */
  public final SwipeRefreshLayout sameAuthorRefresh;

  public final StatusLayout sameAuthorState;

  public final Toolbar toolbar;

  public SameAuthorListBinding(CoordinatorLayout rootView, View divider,
      RecyclerView sameAuthorList, SwipeRefreshLayout sameAuthorRefresh,
      StatusLayout sameAuthorState, Toolbar toolbar) {
    this.root = rootView;
    this.divider = divider;
    this.sameAuthorList = sameAuthorList;
    this.sameAuthorRefresh = sameAuthorRefresh;
    this.sameAuthorState = sameAuthorState;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return this.root;
  }

  @NonNull
  public static SameAuthorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // divider is looked up first, so a layout missing it reports divider even if later views are
      // missing too.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.same_author_list_list;
      RecyclerView sameAuthorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sameAuthorList == null) {
        break missingId;
      }

      id = R.id.same_author_list_refresh;
      SwipeRefreshLayout sameAuthorRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (sameAuthorRefresh == null) {
        break missingId;
      }

      id = R.id.same_author_list_state;
      StatusLayout sameAuthorState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (sameAuthorState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The topPanel AppBarLayout from another R class is required and checked but not kept.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a CoordinatorLayout, even after
      // every lookup has passed.
      return new SameAuthorListBinding((CoordinatorLayout) rootView, divider, sameAuthorList,
          sameAuthorRefresh, sameAuthorState, toolbar);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
