/*
 * Gives typed access to the reward item layout R.layout.item_mission_watch_ad: the finished marker
 * image, the coin icon and the reward value text. inflate creates the layout and passes the root
 * to bind. bind checks four child ids in turn and builds the binding only when all are found. The
 * first missing one ends the checks and is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class MissionRewardBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView finishImage;

  public final AppCompatImageView coinIcon;

  public final AppCompatTextView rewardValue;

  public MissionRewardBinding(ConstraintLayout rootLayout,
      ImageView finishImage, AppCompatImageView coinIcon,
      AppCompatTextView rewardValue) {
    this.rootLayout = rootLayout;
    this.finishImage = finishImage;
    this.coinIcon = coinIcon;
    this.rewardValue = rewardValue;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MissionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRewardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so bind receives the inflated item itself
    // and the parent only lends its layout parameters. Passing attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_mission_watch_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background image is looked up only to require its presence; bind throws if it is
      // missing, yet no field keeps it.
      id = R.id.bg_image;
      ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.finish_image;
      ImageView finishImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (finishImage == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView coinIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.mission_reward_value;
      AppCompatTextView rewardValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another top-level type fails here
      // with ClassCastException.
      return new MissionRewardBinding((ConstraintLayout) rootView, finishImage, coinIcon,
          rewardValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
