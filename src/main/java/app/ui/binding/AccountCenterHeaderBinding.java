/*
 * Holds direct references to the account-center header's child views, found once by bind, so
 * callers reach the avatar, the id and nickname texts and the sign-in area without repeated
 * lookups. bind walks a fixed list of ids under the given root and stops at the first one it
 * cannot find, throwing with that id's resource name. When every id is found, it builds the
 * binding from the views it keeps. The root must be a FrameLayout, since bind casts it for both
 * root and container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountCenterHeaderBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it.
   */
  public final FrameLayout root;

  public final CircleImageView avatar;

  public final FrameLayout avatarLayout;

  public final TextView accountIdText;

  public final TextView accountNickText;

  public final ConstraintLayout signInLayout;

  /**
   * Not a separate child view: bind fills it with the root view itself, cast to FrameLayout.
   */
  public final FrameLayout container;

  public AccountCenterHeaderBinding(FrameLayout rootView,
      CircleImageView avatar, FrameLayout avatarLayout,
      TextView accountIdText, TextView accountNickText,
      ConstraintLayout signInLayout, FrameLayout container) {
    this.root = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.accountIdText = accountIdText;
    this.accountNickText = accountNickText;
    this.signInLayout = signInLayout;
    this.container = container;
  }

  @Override
  public View getRoot() {
    return this.root;
  }

  /** The id line under the name the mine tab reads it. */
  public TextView getUserIdText() {
    return accountIdText;
  }

  @NonNull
  public static AccountCenterHeaderBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.account_center_header_avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.account_center_header_avatar_layout;
      FrameLayout avatarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      // The vip badge, the account_center_out layout and the ll_copy row are only checked for
      // presence and get no field, yet a layout without any of them still fails bind.
      id = R.id.account_center_header_avatar_vip;
      AppCompatImageView accountCenterHeaderAvatarVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterHeaderAvatarVip == null) {
        break missingId;
      }

      id = R.id.account_center_header_id;
      TextView accountIdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountIdText == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick;
      TextView accountNickText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNickText == null) {
        break missingId;
      }

      id = R.id.account_center_out;
      ConstraintLayout accountCenterOut = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountCenterOut == null) {
        break missingId;
      }

      id = R.id.cl_sign_in;
      ConstraintLayout signInLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a FrameLayout throws ClassCastException
      // instead of the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ll_copy;
      LinearLayout llCopy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      return new AccountCenterHeaderBinding((FrameLayout) rootView, avatar, avatarLayout,
          accountIdText, accountNickText, signInLayout, container);
    }
    // Reached only through a break; getResourceName gives the package:type/name form, so a missing
    // cl_sign_in is reported with a name ending in id/cl_sign_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
