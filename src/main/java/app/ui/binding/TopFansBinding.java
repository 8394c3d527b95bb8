/*
 * Binds a ConstraintLayout-rooted layout laid out as three numbered sets, each with a name
 * TextView, a ShapeableImageView head, a rank ImageView and a reward RelativeLayout. bind requires
 * all twelve children but keeps only eight of them: the three names, the three heads, and rewards
 * 2 and 3. It looks them up in resource-name order and throws NullPointerException naming the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class TopFansBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fansName1;

  @NonNull
  public final TextView fansName2;

  @NonNull
  public final TextView fansName3;

  @NonNull
  public final ShapeableImageView topFansHead1;

  @NonNull
  public final ShapeableImageView topFansHead2;

  @NonNull
  public final ShapeableImageView topFansHead3;

  @NonNull
  public final RelativeLayout topFansReward2;

  @NonNull
  public final RelativeLayout topFansReward3;

  /**
   * Arguments go names 1 to 3, then heads 1 to 3, then rewards 2 and 3. Neighbours share a type,
   * so a swapped pair compiles silently.
   */
  public TopFansBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fansName1,
      @NonNull TextView fansName2, @NonNull TextView fansName3,
      @NonNull ShapeableImageView topFansHead1, @NonNull ShapeableImageView topFansHead2,
      @NonNull ShapeableImageView topFansHead3, @NonNull RelativeLayout topFansReward2,
      @NonNull RelativeLayout topFansReward3) {
    this.rootView = rootView;
    this.fansName1 = fansName1;
    this.fansName2 = fansName2;
    this.fansName3 = fansName3;
    this.topFansHead1 = topFansHead1;
    this.topFansHead2 = topFansHead2;
    this.topFansHead3 = topFansHead3;
    this.topFansReward2 = topFansReward2;
    this.topFansReward3 = topFansReward3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopFansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three rank icons are checked for presence and ImageView type only, and are not stored.
      id = R.id.icon_fan_rank_one;
      ImageView iconFanRankOne = ViewBindings.findChildViewById(rootView, R.id.icon_fan_rank_one);
      if (iconFanRankOne == null) {
        break missingId;
      }

      // Resource-name order checks three before two. If both are missing, the message names
      // icon_fan_rank_three.
      id = R.id.icon_fan_rank_three;
      ImageView iconFanRankThree = ViewBindings.findChildViewById(rootView, R.id.icon_fan_rank_three);
      if (iconFanRankThree == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_two;
      ImageView iconFanRankTwo = ViewBindings.findChildViewById(rootView, R.id.icon_fan_rank_two);
      if (iconFanRankTwo == null) {
        break missingId;
      }

      id = R.id.textView_fansName1;
      TextView fansName1 = ViewBindings.findChildViewById(rootView, R.id.textView_fansName1);
      if (fansName1 == null) {
        break missingId;
      }

      id = R.id.textView_fansName2;
      TextView fansName2 = ViewBindings.findChildViewById(rootView, R.id.textView_fansName2);
      if (fansName2 == null) {
        break missingId;
      }

      id = R.id.textView_fansName3;
      TextView fansName3 = ViewBindings.findChildViewById(rootView, R.id.textView_fansName3);
      if (fansName3 == null) {
        break missingId;
      }

      id = R.id.top_fans_head1;
      ShapeableImageView topFansHead1 = ViewBindings.findChildViewById(rootView, R.id.top_fans_head1);
      if (topFansHead1 == null) {
        break missingId;
      }

      id = R.id.top_fans_head2;
      ShapeableImageView topFansHead2 = ViewBindings.findChildViewById(rootView, R.id.top_fans_head2);
      if (topFansHead2 == null) {
        break missingId;
      }

      id = R.id.top_fans_head3;
      ShapeableImageView topFansHead3 = ViewBindings.findChildViewById(rootView, R.id.top_fans_head3);
      if (topFansHead3 == null) {
        break missingId;
      }

      // top_fans_reward1 must exist, but it has no field. Only rewards 2 and 3 are exposed.
      id = R.id.top_fans_reward1;
      RelativeLayout topFansReward1 = ViewBindings.findChildViewById(rootView, R.id.top_fans_reward1);
      if (topFansReward1 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward2;
      RelativeLayout topFansReward2 = ViewBindings.findChildViewById(rootView, R.id.top_fans_reward2);
      if (topFansReward2 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward3;
      RelativeLayout topFansReward3 = ViewBindings.findChildViewById(rootView, R.id.top_fans_reward3);
      if (topFansReward3 == null) {
        break missingId;
      }

      // The same-typed triples are passed in numeric order, and the fields follow the same order.
      return new TopFansBinding((ConstraintLayout) rootView, fansName1, fansName2, fansName3,
          topFansHead1, topFansHead2, topFansHead3, topFansReward2, topFansReward3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
