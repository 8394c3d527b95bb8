/*
 * Holds six image and text views of an entry laid out under a ConstraintLayout. bind finds each of
 * the six views in order, stops at the first missing id with a NullPointerException naming it, and
 * otherwise builds the binding with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;

public final class FanUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * fanUserAvatar and fanUserHead are separate views with different ids; this one is an
   * AppCompatImageView while fanUserHead is a ShapeableImageView.
   */
  @NonNull
  public final AppCompatImageView fanUserAvatar;

  @NonNull
  public final ShapeableImageView fanUserHead;

  @NonNull
  public final AppCompatImageView fanUserLevel;

  @NonNull
  public final AppCompatTextView fanUserName;

  @NonNull
  public final AppCompatImageView fanUserRank;

  @NonNull
  public final AppCompatTextView fanUserRankNum;

  public FanUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fanUserAvatar, @NonNull ShapeableImageView fanUserHead,
      @NonNull AppCompatImageView fanUserLevel, @NonNull AppCompatTextView fanUserName,
      @NonNull AppCompatImageView fanUserRank, @NonNull AppCompatTextView fanUserRankNum) {
    this.rootView = rootView;
    this.fanUserAvatar = fanUserAvatar;
    this.fanUserHead = fanUserHead;
    this.fanUserLevel = fanUserLevel;
    this.fanUserName = fanUserName;
    this.fanUserRank = fanUserRank;
    this.fanUserRankNum = fanUserRankNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FanUserBinding bind(@NonNull View rootView) {
    // id records which lookup is in progress; every null result jumps past the return to the error
    // path.
    int id;
    missingId: {
      id = R.id.fan_user_avatar;
      AppCompatImageView fanUserAvatar =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserAvatar == null) {
        break missingId;
      }

      // A view with this id that is not a ShapeableImageView throws ClassCastException here
      // instead of the missing-view error.
      id = R.id.fan_user_head;
      ShapeableImageView fanUserHead =
          (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserHead == null) {
        break missingId;
      }

      id = R.id.fan_user_level;
      AppCompatImageView fanUserLevel =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserLevel == null) {
        break missingId;
      }

      id = R.id.fan_user_name;
      AppCompatTextView fanUserName =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserName == null) {
        break missingId;
      }

      id = R.id.fan_user_rank;
      AppCompatImageView fanUserRank =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserRank == null) {
        break missingId;
      }

      // fan_user_rank and fan_user_rank_num are two views, an image and a text, looked up
      // separately.
      id = R.id.fan_user_rank_num;
      AppCompatTextView fanUserRankNum =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fanUserRankNum == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new FanUserBinding((ConstraintLayout) rootView, fanUserAvatar, fanUserHead, fanUserLevel, fanUserName,
          fanUserRank, fanUserRankNum);
    }
    // Example: with fan_user_level absent, the first two lookups pass, id is R.id.fan_user_level
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
