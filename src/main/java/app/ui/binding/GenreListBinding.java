/*
 * Wraps the views of a genre list screen, which has a filter bar, a toolbar and a refreshable list
 * with a status layout. The inflate overloads build the layout from a fixed resource and attach it
 * to a parent if asked. Both then hand the new root to bind, which looks up each required id and
 * builds the binding or throws NullPointerException naming the first missing id. bind can also be
 * called directly on a view that is already inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;

import group.deny.app.widgets.StatusLayout;

public final class GenreListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final EpoxyRecyclerView genreListList;

  @NonNull
  public final SwipeRefreshLayout genreRefresh;

  @NonNull
  public final StatusLayout genreState;

  @NonNull
  public final AppCompatTextView searchFilter;

  @NonNull
  public final Toolbar toolbar;

  public GenreListBinding(@NonNull AppCompatTextView searchFilter,
      @NonNull LinearLayoutCompat filterGroup, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull SwipeRefreshLayout genreRefresh,
      @NonNull EpoxyRecyclerView genreList, @NonNull StatusLayout genreState) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    // The constructor parameter is named genreList, but it is stored under the field name
    // genreListList.
    this.genreListList = genreList;
    this.genreRefresh = genreRefresh;
    this.genreState = genreState;
    this.searchFilter = searchFilter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is neither attached nor given layout parameters from a
   * parent.
   */
  @NonNull
  public static GenreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenreListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout
    // parameters from it. The call then still returns the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.genre_list_frag, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A root of the wrong type therefore fails with
      // ClassCastException before any missing id is reported.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.filter_group);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.genre_list_list;
      EpoxyRecyclerView genreList = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.genre_list_list);
      if (genreList == null) {
        break missingId;
      }

      id = R.id.genre_list_refresh;
      SwipeRefreshLayout genreRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.genre_list_refresh);
      if (genreRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_state;
      StatusLayout genreState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.genre_list_state);
      if (genreState == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_filter);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This id also comes from a different R class than the rest. Its view is still required, or
      // bind breaks out of the block.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The search filter comes first in the constructor arguments and the root comes fourth,
      // matching the parameter list rather than the field order.
      return new GenreListBinding(searchFilter, filterGroup, toolbar, rootView1, genreRefresh,
          genreList, genreState);
    }
    // Reached only through a break, with id holding the last id tried, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
