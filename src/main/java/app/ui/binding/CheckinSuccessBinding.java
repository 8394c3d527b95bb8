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
import com.moloco.sdk.internal.publisher.s_2;
import com.alvozo.app.widgets.CustomDrawableTextView;

/**
 * Binding on a LinearLayoutCompat root that exposes four child views. bind also requires the
 * reward text, layout box and animation view, though no field keeps them.
 */
public final class CheckinSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final TextView successTitle;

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
    int id;
    // id is set before each lookup so the exception names the first id whose lookup returned null.
    // Ids after that one are never checked.
    missingId: {
      id = R.id.checkin_success_reward;
      TextView checkinSuccessReward = (TextView) s_2.w(R.id.checkin_success_reward, rootView);
      if (checkinSuccessReward == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      AppCompatImageView dialogClose = (AppCompatImageView) s_2.w(R.id.dialog_close, rootView);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.layout_box;
      ConstraintLayout layoutBox = (ConstraintLayout) s_2.w(R.id.layout_box, rootView);
      if (layoutBox == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) s_2.w(R.id.lottie_view, rootView);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.success_title;
      TextView successTitle = (TextView) s_2.w(R.id.success_title, rootView);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.success_title_reward;
      CustomDrawableTextView successTitleReward =
          (CustomDrawableTextView) s_2.w(R.id.success_title_reward, rootView);
      if (successTitleReward == null) {
        break missingId;
      }

      id = R.id.watch_ad_parent;
      LinearLayout watchAdParent = (LinearLayout) s_2.w(R.id.watch_ad_parent, rootView);
      if (watchAdParent == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any other root type, and only after all seven
      // lookups succeed.
      return new CheckinSuccessBinding((LinearLayoutCompat) rootView, dialogClose, successTitle,
          successTitleReward, watchAdParent);
    }
    // Only reached by break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
