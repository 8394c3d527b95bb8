package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import com.moloco.sdk.internal.publisher.s_2;

/**
 * Binding for the splash layout. Of the nine views it checks, only the root and the ad frame are
 * kept as fields.
 */
public final class SplashBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout openAdLayout;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout openAdLayout) {
    this.rootView = rootView;
    this.openAdLayout = openAdLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks views in resource-name order and stops at the first null from s_2.w. Id is set before
   * each lookup, so the exception names that view. The root is cast to ConstraintLayout only after
   * every check passes, and any other type throws ClassCastException.
   */
  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_progress;
      View bottomProgress = s_2.w(R.id.bottom_progress, rootView);
      if (bottomProgress == null) {
        break missingId;
      }
      // The result is discarded, but the cast inside makes bottom_progress throw
      // ClassCastException unless it is an AnimatedProgressView.
      ProgressBinding.bind(bottomProgress);

      id = R.id.open_ad_layout;
      FrameLayout openAdLayout = s_2.w(R.id.open_ad_layout, rootView);
      if (openAdLayout == null) {
        break missingId;
      }

      id = R.id.splash_active;
      AppCompatImageView splashActive = s_2.w(R.id.splash_active, rootView);
      if (splashActive == null) {
        break missingId;
      }

      id = R.id.splash_active_logo;
      LinearLayoutCompat splashActiveLogo = s_2.w(R.id.splash_active_logo, rootView);
      if (splashActiveLogo == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_iv;
      AppCompatImageView splashActiveLogoIv = s_2.w(R.id.splash_active_logo_iv, rootView);
      if (splashActiveLogoIv == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_tv;
      AppCompatTextView splashActiveLogoTv = s_2.w(R.id.splash_active_logo_tv, rootView);
      if (splashActiveLogoTv == null) {
        break missingId;
      }

      id = R.id.splash_active_view;
      ConstraintLayout splashActiveView = s_2.w(R.id.splash_active_view, rootView);
      if (splashActiveView == null) {
        break missingId;
      }

      id = R.id.splash_countdown;
      LinearLayoutCompat splashCountdown = s_2.w(R.id.splash_countdown, rootView);
      if (splashCountdown == null) {
        break missingId;
      }

      id = R.id.splash_countdown_num;
      AppCompatTextView splashCountdownNum = s_2.w(R.id.splash_countdown_num, rootView);
      if (splashCountdownNum == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView, openAdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
