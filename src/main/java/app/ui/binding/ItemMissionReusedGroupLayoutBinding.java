/*
 * Holds references to a mission group item made of a LinearLayoutCompat root, an Epoxy list of
 * daily entries and a nested title card. The title card has its own MissionCardBinding. The
 * inflate overloads build the layout and optionally add it to a parent, then hand it to bind. bind
 * finds the list and the title container and delegates the container to MissionCardBinding.bind,
 * which applies its own checks to the card's children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ItemMissionReusedGroupLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EpoxyRecyclerView dailyList;

  @NonNull
  public final MissionCardBinding titleLayout;

  public ItemMissionReusedGroupLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EpoxyRecyclerView dailyList, @NonNull MissionCardBinding titleLayout) {
    this.rootView = rootView;
    this.dailyList = dailyList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionReusedGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionReusedGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the view by hand when asked, which gives the
    // same result as letting the inflater attach it.
    View root = inflater.inflate(R.layout.item_mission_reused_group_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionReusedGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_daily;
      EpoxyRecyclerView dailyList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dailyList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Kept as a plain View because it is passed on to MissionCardBinding rather than stored
      // directly.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any missing view inside the title card makes MissionCardBinding.bind fail on its own,
      // before this constructor runs.
      MissionCardBinding binding_titleLayout = MissionCardBinding.bind(titleLayout);

      return new ItemMissionReusedGroupLayoutBinding((LinearLayoutCompat) rootView, dailyList, binding_titleLayout);
    }
    // Only the two IDs checked in this method are reported here; failures inside the nested card
    // are raised by MissionCardBinding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
