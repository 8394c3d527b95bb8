/*
 * Holds final references to the views of a ranking screen. The screen has two lists, one for tabs
 * and one for rankings, each paired with a StatusLayout, and the ranking list also sits under a
 * refresh layout. bind checks six ids under an already inflated root in order. It throws
 * NullPointerException naming the first one that is absent; otherwise it casts the root to
 * CoordinatorLayout and builds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.widgets.NestEpoxyRecyclerView;

import group.deny.app.widgets.StatusLayout;

public final class RankingFragmentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestEpoxyRecyclerView rankingList;

  @NonNull
  public final SwipeRefreshLayout rankingRefresh;

  @NonNull
  public final StatusLayout rankingState;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final StatusLayout tabState;

  public RankingFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestEpoxyRecyclerView rankingList, @NonNull SwipeRefreshLayout rankingRefresh,
      @NonNull StatusLayout rankingState, @NonNull RecyclerView tabList,
      @NonNull StatusLayout tabState) {
    this.rootView = rootView;
    this.rankingList = rankingList;
    this.rankingRefresh = rankingRefresh;
    this.rankingState = rankingState;
    this.tabList = tabList;
    this.tabState = tabState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout must contain a Guideline with this id. It is the first check, so its absence is
      // reported before any list is searched for.
      id = R.id.guideline;
      Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      // Each later step overwrites id before searching, which keeps the exception message tied to
      // the step that failed.
      id = R.id.ranking_fragment_list;
      NestEpoxyRecyclerView rankingList = (NestEpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ranking_fragment_list);
      if (rankingList == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_refresh;
      SwipeRefreshLayout rankingRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ranking_fragment_refresh);
      if (rankingRefresh == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_state;
      StatusLayout rankingState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ranking_fragment_state);
      if (rankingState == null) {
        break missingId;
      }

      id = R.id.ranking_tab_list;
      RecyclerView tabList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ranking_tab_list);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.ranking_tab_state;
      StatusLayout tabState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ranking_tab_state);
      if (tabState == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. A root that is not a
      // CoordinatorLayout fails at this point with ClassCastException.
      return new RankingFragmentBinding((CoordinatorLayout) rootView, rankingList, rankingRefresh,
          rankingState, tabList, tabState);
    }
    // Reached only through a break from the block above, with id naming the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
