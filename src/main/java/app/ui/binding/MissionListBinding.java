/*
 * Binds a mission list screen made of a recycler view, a swipe-to-refresh wrapper and a status
 * layout. inflate creates the layout, attaches it if asked, and calls bind. bind finds the three
 * children by id in order and stores them under field names that differ from the ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class MissionListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under mission_list.
   */
  public final EpoxyRecyclerView recyclerView;

  /**
   * Holds the view found under mission_refresh.
   */
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds the StatusLayout found under mission_status, despite the field name container.
   */
  public final StatusLayout container;

  /**
   * The parameters are named after the ids and stored under other names: missionList becomes
   * recyclerView, missionRefresh becomes swipeRefresh and missionStatus becomes container.
   */
  public MissionListBinding(ConstraintLayout rootView,
      EpoxyRecyclerView missionList, SwipeRefreshLayout missionRefresh,
      StatusLayout missionStatus) {
    this.rootView = rootView;
    this.recyclerView = missionList;
    this.swipeRefresh = missionRefresh;
    this.container = missionStatus;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the inflater never adds the view, so attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.mission_list_frag, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.mission_list;
      EpoxyRecyclerView missionList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (missionList == null) {
        break missingId;
      }

      id = R.id.mission_refresh;
      SwipeRefreshLayout missionRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionRefresh == null) {
        break missingId;
      }

      id = R.id.mission_status;
      StatusLayout missionStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionStatus == null) {
        break missingId;
      }

      return new MissionListBinding((ConstraintLayout) rootView, missionList, missionRefresh,
          missionStatus);
    }
    // id holds the first id in lookup order that was not found; mission_list is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
