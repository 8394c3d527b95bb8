/*
 * Wraps the views of a login prompt layout: a close view, a login button container, and hint and
 * reward texts. bind must be given a root that is already inflated. It checks eight children in
 * order, keeps four of them together with the root, and throws NullPointerException with the name
 * of the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class LoginPromptBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers can attach listeners to it but need a cast for any text or
   * image methods.
   */
  public final View close;

  /**
   * Held as the ConstraintLayout found under flc_login_button, not as a button widget.
   */
  public final ConstraintLayout loginButton;

  public final TextView loginHint;

  public final TextView rewardText;

  public LoginPromptBinding(ConstraintLayout rootView, View close,
      ConstraintLayout loginButton, TextView loginHint,
      TextView rewardText) {
    this.rootView = rootView;
    this.close = close;
    this.loginButton = loginButton;
    this.loginHint = loginHint;
    this.rewardText = rewardText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPromptBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.close;
      // There is no cast here, so a view of any type with this id satisfies the lookup.
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The caption, login text, tips and title children are checked for presence only: bind fails
      // without them, yet the binding exposes none of them.
      id = R.id.flc_caption;
      TextView flcCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flcCaption == null) {
        break missingId;
      }

      id = R.id.flc_login_button;
      ConstraintLayout loginButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.flc_login_hint;
      TextView loginHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.flc_login_text;
      TextView flcLoginText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flcLoginText == null) {
        break missingId;
      }

      id = R.id.flc_reward_text;
      TextView rewardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.flc_tips;
      TextView flcTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flcTips == null) {
        break missingId;
      }

      id = R.id.flc_title;
      TextView flcTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flcTitle == null) {
        break missingId;
      }

      return new LoginPromptBinding((ConstraintLayout) rootView, close, loginButton, loginHint,
          rewardText);
    }
    // id holds the first id in lookup order that was not found, so close is reported ahead of
    // every other missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
