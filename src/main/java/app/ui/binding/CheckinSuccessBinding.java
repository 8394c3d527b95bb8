/*
 * Binds the views of a check-in success dialog whose root is a LinearLayoutCompat. bind() looks up
 * seven ids in order and stops at the first one that is missing. Only four of them, dialogClose,
 * successTitle, successTitleReward and watchAdParent, are handed to the constructor along with the
 * cast root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.CustomDrawableTextView;

public final class CheckinSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final TextView successTitle;

  /**
   * Typed as the app's own CustomDrawableTextView, so bind's cast fails if the layout places a
   * plain TextView under this id.
   */
  @NonNull
  public final CustomDrawableTextView successTitleReward;

  @NonNull
  public final LinearLayout watchAdParent;

  public CheckinSuccessBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView dialogClose, @NonNull TextView successTitle,
      @NonNull CustomDrawableTextView successTitleReward, @NonNull LinearLayout watchAdParent) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.successTitle = successTitle;
    this.successTitleReward = successTitleReward;
    this.watchAdParent = watchAdParent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSuccessBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the exception after the block can name the id that was not
    // found.
    int id;
    missingId: {
      // checkin_success_reward, layout_box and lottie_view are required: a missing one makes bind
      // throw. They are only checked for presence, though, and are not stored.
      id = R.id.checkin_success_reward;
      TextView checkinSuccessReward = (TextView) ViewBindings.findChildViewById(rootView, R.id.checkin_success_reward);
      if (checkinSuccessReward == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      AppCompatImageView dialogClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.dialog_close);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.layout_box;
      ConstraintLayout layoutBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_box);
      if (layoutBox == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottie_view);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.success_title;
      TextView successTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.success_title);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.success_title_reward;
      CustomDrawableTextView successTitleReward =
          (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.success_title_reward);
      if (successTitleReward == null) {
        break missingId;
      }

      id = R.id.watch_ad_parent;
      LinearLayout watchAdParent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.watch_ad_parent);
      if (watchAdParent == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException; the child
      // views were already cast at lookup time.
      return new CheckinSuccessBinding((LinearLayoutCompat) rootView, dialogClose, successTitle,
          successTitleReward, watchAdParent);
    }
    // Reached only through a break. For example, if watch_ad_parent is absent, id still holds
    // R.id.watch_ad_parent and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
