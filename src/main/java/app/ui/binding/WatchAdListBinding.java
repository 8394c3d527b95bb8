/*
 * Binds the watch-ad mission layout R.layout.item_mission_watch_ad_layout: a LinearLayout root
 * holding a LimitChronometer timer, an EpoxyRecyclerView list and an included title card. inflate
 * creates the layout and calls bind, which resolves the timer and the list. It then finds the
 * title card's root and binds it through MissionCardBinding.bind, so the card's children are
 * reached through a nested binding. Any missing id among the three looked up here raises a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.LimitChronometer;

public final class WatchAdListBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootLayout;

  public final LimitChronometer missionAdTiming;

  public final EpoxyRecyclerView watchAdList;

  /**
   * A nested binding for the included card rather than a plain view; its own fields cover the
   * card's children.
   */
  public final MissionCardBinding titleLayout;

  public WatchAdListBinding(LinearLayout rootLayout,
      LimitChronometer missionTimer, EpoxyRecyclerView watchAdList,
      MissionCardBinding titleLayout) {
    this.rootLayout = rootLayout;
    // The constructor parameter missionTimer lands in the field missionAdTiming.
    this.missionAdTiming = missionTimer;
    this.watchAdList = watchAdList;
    this.titleLayout = titleLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WatchAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchAdListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked for, is done by addView after inflation, so bind still gets the item
    // root instead of the parent.
    View root = inflater.inflate(R.layout.item_mission_watch_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchAdListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mission_ad_timing;
      LimitChronometer missionTimer = (LimitChronometer) ViewBindings.findChildViewById(rootView, id);
      if (missionTimer == null) {
        break missingId;
      }

      id = R.id.rv_watch_ad;
      EpoxyRecyclerView watchAdList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (watchAdList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged; the break-based message below
      // covers only the three ids looked up in this method.
      MissionCardBinding binding_titleLayout = MissionCardBinding.bind(titleLayout);

      return new WatchAdListBinding((LinearLayout) rootView, missionTimer, watchAdList,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
