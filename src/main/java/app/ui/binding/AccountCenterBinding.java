/*
 * Holds typed references to the views of an inflated layout so callers can reach them without
 * repeated lookups. The static bind method looks up each required child of an already inflated
 * root by id. It stops at the first child that is absent and throws with that id's resource name.
 * Otherwise it passes the found views to the constructor. Every field is final and set once in the
 * constructor, and getRoot returns the CoordinatorLayout that the lookups searched.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountCenterBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of this binding. */
  @NonNull public final CoordinatorLayout root;

  public final CircleImageView avatar;

  public final ShapeableImageView loginMethodBg;

  public final ConstraintLayout readingPreference;

  /**
   * Filled from the view with id icon_vip; the constructor names this parameter vipIcon.
   */
  public final AppCompatImageView iconVip;

  public final TextView nickName;

  public final Toolbar toolbar;

  public final ConstraintLayout topHeader;

  public final TextView userId;

  public final ConstraintLayout userIdGroup;

  public final ConstraintLayout userNickNameGroup;

  public final AppCompatImageView iconBadge;

  /**
   * Arguments are positional and several share a type: four ConstraintLayouts, two TextViews and
   * two AppCompatImageViews. Swapping two of the same type still compiles and binds the wrong
   * view, and bind passes them in exactly this order.
   */
  public AccountCenterBinding(
      @NonNull CoordinatorLayout root,
      CircleImageView avatar,
      ShapeableImageView loginMethodBg,
      ConstraintLayout readingPreference,
      AppCompatImageView vipIcon,
      TextView nickName,
      Toolbar toolbar,
      ConstraintLayout topHeader,
      TextView userId,
      ConstraintLayout userIdGroup,
      ConstraintLayout userNickNameGroup,
      AppCompatImageView iconBadge) {
    this.root = root;
    this.avatar = avatar;
    this.loginMethodBg = loginMethodBg;
    this.readingPreference = readingPreference;
    this.iconVip = vipIcon;
    this.nickName = nickName;
    this.toolbar = toolbar;
    this.topHeader = topHeader;
    this.userId = userId;
    this.userIdGroup = userIdGroup;
    this.userNickNameGroup = userNickNameGroup;
    this.iconBadge = iconBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Uses a labeled block as a single exit for failures. Before each lookup, id is set to the id
   * being searched, so a break leaves id naming exactly the view that was not found. For example,
   * if the avatar is found but bg_login_method is not, the message names bg_login_method and no
   * later id is checked.
   */
  @NonNull
  public static AccountCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_center_header_avatar;
      // A null result is the only failure this block checks; a view of the wrong class under this
      // id fails instead with ClassCastException at the cast.
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_login_method;
      ShapeableImageView loginMethodBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginMethodBg == null) {
        break missingId;
      }

      id = R.id.cl_reading_preference;
      ConstraintLayout readingPreference = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (readingPreference == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      AppCompatImageView vipIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // Required like every other lookup here: if the layout lacks nick_name_des, bind throws
      // naming it.
      id = R.id.nick_name_des;
      TextView nickNameDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickNameDes == null) {
        break missingId;
      }

      id = R.id.nick_name_more;
      ImageView nickNameMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nickNameMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_header;
      ConstraintLayout topHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      ConstraintLayout userIdGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userIdGroup == null) {
        break missingId;
      }

      id = R.id.user_nick_name_group;
      ConstraintLayout userNickNameGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userNickNameGroup == null) {
        break missingId;
      }

      id = R.id.icon_badge;
      AppCompatImageView iconBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconBadge == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a CoordinatorLayout; any other root type fails
      // with ClassCastException here, after all child lookups have passed.
      return new AccountCenterBinding((CoordinatorLayout) rootView, avatar, loginMethodBg,
          readingPreference, vipIcon, nickName, toolbar, topHeader, userId, userIdGroup,
          userNickNameGroup, iconBadge);
    }
    // getResourceName turns the int id into its package:type/entry form so the message is
    // readable; it can itself throw Resources.NotFoundException if the id is not among rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
