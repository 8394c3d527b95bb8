/*
 * Binds a sign-in screen whose root is a CoordinatorLayout and exposes the three login entry
 * views, the hint text and the toolbar. bind casts the root first, then checks ten children in a
 * fixed order and stops at the first absent one. Five of those children are only checked for
 * presence and are not stored. Callers read the views from the final fields after a successful
 * bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * facebookLogin is typed as a ConstraintLayout, whereas googleLogin and lineLogin are image
   * views, so code that changes their content must use the matching view type.
   */
  @NonNull
  public final ConstraintLayout facebookLogin;

  @NonNull
  public final AppCompatImageView googleLogin;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final AppCompatImageView lineLogin;

  /**
   * This is the AppCompat Toolbar, not the platform one, so it can be passed to
   * AppCompatActivity.setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  public LoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout facebookLogin, @NonNull AppCompatImageView googleLogin,
      @NonNull TextView loginHint, @NonNull AppCompatImageView lineLogin,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.facebookLogin = facebookLogin;
    this.googleLogin = googleLogin;
    this.loginHint = loginHint;
    this.lineLogin = lineLogin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The root cast comes first, so a root that is not a CoordinatorLayout throws
    // ClassCastException before any child is checked.
    missingId: {
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.flc_tips;
      TextView flcTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.flc_tips);
      if (flcTips == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      ConstraintLayout facebookLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.login_facebook);
      if (facebookLogin == null) {
        break missingId;
      }

      // The image and text of the facebook entry are searched from rootView, not from
      // facebookLogin. findChildViewById searches all descendants of rootView, so how deeply they
      // are nested does not matter.
      id = R.id.login_facebook_img;
      AppCompatImageView loginFacebookImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          R.id.login_facebook_img);
      if (loginFacebookImg == null) {
        break missingId;
      }

      id = R.id.login_facebook_text;
      TextView loginFacebookText = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_facebook_text);
      if (loginFacebookText == null) {
        break missingId;
      }

      id = R.id.login_google;
      AppCompatImageView googleLogin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.login_google);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_hint);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_line;
      AppCompatImageView lineLogin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.login_line);
      if (lineLogin == null) {
        break missingId;
      }

      id = R.id.login_prompt;
      TextView loginPrompt = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_prompt);
      if (loginPrompt == null) {
        break missingId;
      }

      // logo, login_prompt, flc_tips and the two facebook sub-views are presence checks only;
      // removing any of them from the layout makes bind throw.
      id = R.id.logo;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new LoginBinding(rootView_, facebookLogin, googleLogin, loginHint, lineLogin,
          toolbar);
    }
    // Looks up the resource name of whichever id was last assigned, which is the first view found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
