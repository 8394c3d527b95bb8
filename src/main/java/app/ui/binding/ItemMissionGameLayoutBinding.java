/*
 * Connects a mission item layout to typed view references. inflate builds the layout's view tree
 * and passes its root to bind, which finds the description and coins views by id and hands them,
 * with the root, to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;

/**
 * Holds a daily mission item: a ConstraintLayout root, a description text and a coins text view.
 */
public final class ItemMissionGameLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView missionDailyDesc;

  @NonNull
  public final AppCompatTextView tvGameCoins;

  public ItemMissionGameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView missionDailyDesc, @NonNull AppCompatTextView tvGameCoins) {
    this.rootView = rootView;
    this.missionDailyDesc = missionDailyDesc;
    this.tvGameCoins = tvGameCoins;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflate call. When attachToParent is true, the root is
    // added with addView afterwards, and parent must then be non-null or the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_mission_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both children are required. The first missing one ends the block, and its resource name goes
   * into the thrown NullPointerException. The root is cast last, after both lookups pass.
   */
  @NonNull
  public static ItemMissionGameLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still names the view that came back
    // null.
    int id;
    missingId: {
      id = R.id.mission_daily_desc;
      TextView missionDailyDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (missionDailyDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_coins;
      AppCompatTextView tvGameCoins =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGameCoins == null) {
        break missingId;
      }

      return new ItemMissionGameLayoutBinding((ConstraintLayout) rootView, missionDailyDesc, tvGameCoins);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
