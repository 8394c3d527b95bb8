/*
 * Binds a ConstraintLayout-rooted layout but keeps only one child, openAdLayout, as a field. bind
 * still requires eight other children, and bottom_progress must also pass ProgressBinding's type
 * check. A layout missing any of the unexposed views therefore cannot be bound, even though
 * callers never receive those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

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
   * Checks views in resource-name order and stops at the first null from ViewBindings.findChildViewById. Id is set before
   * each lookup, so the exception names that view. The root is cast to ConstraintLayout only after
   * every check passes, and any other type throws ClassCastException.
   */
  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_progress;
      View bottomProgress = ViewBindings.findChildViewById(rootView, R.id.bottom_progress);
      if (bottomProgress == null) {
        break missingId;
      }
      // The returned ProgressBinding is discarded. The call acts only as a type check, so
      // bottom_progress must be an AnimatedProgressView or ClassCastException is thrown.
      // bottomProgress is non-null here, so ProgressBinding's null branch never fires from this
      // call.
      ProgressBinding.bind(bottomProgress);

      id = R.id.open_ad_layout;
      FrameLayout openAdLayout = ViewBindings.findChildViewById(rootView, R.id.open_ad_layout);
      if (openAdLayout == null) {
        break missingId;
      }

      // The views from splash_active through splash_countdown_num are checked for presence, and
      // their typed assignments also enforce their classes. None of them is stored.
      id = R.id.splash_active;
      AppCompatImageView splashActive = ViewBindings.findChildViewById(rootView, R.id.splash_active);
      if (splashActive == null) {
        break missingId;
      }

      id = R.id.splash_active_logo;
      LinearLayoutCompat splashActiveLogo = ViewBindings.findChildViewById(rootView, R.id.splash_active_logo);
      if (splashActiveLogo == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_iv;
      AppCompatImageView splashActiveLogoIv = ViewBindings.findChildViewById(rootView, R.id.splash_active_logo_iv);
      if (splashActiveLogoIv == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_tv;
      AppCompatTextView splashActiveLogoTv = ViewBindings.findChildViewById(rootView, R.id.splash_active_logo_tv);
      if (splashActiveLogoTv == null) {
        break missingId;
      }

      id = R.id.splash_active_view;
      ConstraintLayout splashActiveView = ViewBindings.findChildViewById(rootView, R.id.splash_active_view);
      if (splashActiveView == null) {
        break missingId;
      }

      id = R.id.splash_countdown;
      LinearLayoutCompat splashCountdown = ViewBindings.findChildViewById(rootView, R.id.splash_countdown);
      if (splashCountdown == null) {
        break missingId;
      }

      id = R.id.splash_countdown_num;
      AppCompatTextView splashCountdownNum = ViewBindings.findChildViewById(rootView, R.id.splash_countdown_num);
      if (splashCountdownNum == null) {
        break missingId;
      }

      // Of all the children found, openAdLayout is the only one passed on.
      return new SplashBinding((ConstraintLayout) rootView, openAdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
