/*
 * Holds typed references to the views of the item_mission_check_in layout so callers can reach
 * them without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind, and bind can also be called directly on an existing view. bind looks up every required id
 * in a fixed order inside a labelled block. The first missing one breaks out to a single throw
 * that names it. The constructor runs only when all lookups succeed, so a binding returned by bind
 * never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.widgets.CustomDrawableTextView;

import androidx.viewbinding.ViewBinding;

public final class CheckInBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  /**
   * checkIn and tvTitleCoins share the CustomDrawableTextView type, and their lookups cast to it,
   * so the layout must declare that class for those ids.
   */
  public final CustomDrawableTextView checkIn;

  public final ConstraintLayout checkInBtnParent;

  /**
   * The seven checkInComplete fields are separate ImageView lookups, one for each numbered id from
   * check_in_complete_1 to check_in_complete_7.
   */
  public final ImageView checkInComplete1;

  public final ImageView checkInComplete2;

  public final ImageView checkInComplete3;

  public final ImageView checkInComplete4;

  public final ImageView checkInComplete5;

  public final ImageView checkInComplete6;

  public final ImageView checkInComplete7;

  public final TextView checkInText;

  public final AppCompatImageButton checkRule;

  /**
   * The day image and reward count fields are declared in alphabetical order of their names, not
   * day order. The constructor and bind follow that same order.
   */
  public final AppCompatImageView dayFiveIv;

  public final AppCompatImageView dayFourIv;

  public final AppCompatImageView dayOneIv;

  public final AppCompatImageView daySevenIv;

  public final AppCompatImageView daySixIv;

  public final AppCompatImageView dayThreeIv;

  public final AppCompatImageView dayTwoIv;

  public final AppCompatTextView tvDayFiveRewardsCount;

  public final AppCompatTextView tvDayFourRewardsCount;

  public final AppCompatTextView tvDayOneRewardsCount;

  public final AppCompatTextView tvDaySevenRewardsCount;

  public final AppCompatTextView tvDaySixRewardsCount;

  public final AppCompatTextView tvDayThreeRewardsCount;

  public final AppCompatTextView tvDayTwoRewardsCount;

  public final CustomDrawableTextView tvTitleCoins;

  /**
   * Arguments are positional, and many neighbours share a type, for example dayFiveIv and
   * dayFourIv. Swapping two of them still compiles but binds each field to the other's view, so
   * this parameter list, the assignments and the call in bind must stay in the same order.
   */
  public CheckInBinding(ConstraintLayout rootView,
      CustomDrawableTextView checkIn, ConstraintLayout checkInBtnParent,
      ImageView checkInComplete1, ImageView checkInComplete2,
      ImageView checkInComplete3, ImageView checkInComplete4,
      ImageView checkInComplete5, ImageView checkInComplete6,
      ImageView checkInComplete7, TextView checkInText,
      AppCompatImageButton checkRule, AppCompatImageView dayFiveIv,
      AppCompatImageView dayFourIv, AppCompatImageView dayOneIv,
      AppCompatImageView daySevenIv, AppCompatImageView daySixIv,
      AppCompatImageView dayThreeIv, AppCompatImageView dayTwoIv,
      AppCompatTextView tvDayFiveRewardsCount,
      AppCompatTextView tvDayFourRewardsCount,
      AppCompatTextView tvDayOneRewardsCount,
      AppCompatTextView tvDaySevenRewardsCount,
      AppCompatTextView tvDaySixRewardsCount,
      AppCompatTextView tvDayThreeRewardsCount,
      AppCompatTextView tvDayTwoRewardsCount,
      CustomDrawableTextView tvTitleCoins) {
    this.rootView = rootView;
    this.checkIn = checkIn;
    this.checkInBtnParent = checkInBtnParent;
    this.checkInComplete1 = checkInComplete1;
    this.checkInComplete2 = checkInComplete2;
    this.checkInComplete3 = checkInComplete3;
    this.checkInComplete4 = checkInComplete4;
    this.checkInComplete5 = checkInComplete5;
    this.checkInComplete6 = checkInComplete6;
    this.checkInComplete7 = checkInComplete7;
    this.checkInText = checkInText;
    this.checkRule = checkRule;
    this.dayFiveIv = dayFiveIv;
    this.dayFourIv = dayFourIv;
    this.dayOneIv = dayOneIv;
    this.daySevenIv = daySevenIv;
    this.daySixIv = daySixIv;
    this.dayThreeIv = dayThreeIv;
    this.dayTwoIv = dayTwoIv;
    this.tvDayFiveRewardsCount = tvDayFiveRewardsCount;
    this.tvDayFourRewardsCount = tvDayFourRewardsCount;
    this.tvDayOneRewardsCount = tvDayOneRewardsCount;
    this.tvDaySevenRewardsCount = tvDaySevenRewardsCount;
    this.tvDaySixRewardsCount = tvDaySixRewardsCount;
    this.tvDayThreeRewardsCount = tvDayThreeRewardsCount;
    this.tvDayTwoRewardsCount = tvDayTwoRewardsCount;
    this.tvTitleCoins = tvTitleCoins;
  }

  @Override
  public final View getRoot() {
    // Returns the root passed to the constructor, which is the view created by inflate or the view
    // given to bind.
    return rootView;
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes the addView below the only attach. A non-null parent
    // still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.item_mission_check_in, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child view is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CheckInBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that, after any break, it still holds the id that
    // failed, which the throw after the block reports.
    int id;
    // Each break missingId skips every later lookup and jumps straight to the throw; only falling
    // through to the return avoids it.
    missingId: {
      // Lookups stop at the first miss. If both check_in and day_one_iv were absent, the message
      // would name only check_in.
      id = R.id.check_in;
      // The cast comes before the null check. Casting null is allowed, but a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      CustomDrawableTextView checkIn =
          (CustomDrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkIn == null) {
        break missingId;
      }

      id = R.id.check_in_btn_parent;
      ConstraintLayout checkInBtnParent =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInBtnParent == null) {
        break missingId;
      }

      // The numbered completion views are checked in ascending order, so if check_in_complete_3
      // and check_in_complete_6 were both missing, check_in_complete_3 is the one named.
      id = R.id.check_in_complete_1;
      ImageView checkInComplete1 =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete1 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_2;
      ImageView checkInComplete2 =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete2 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_3;
      ImageView checkInComplete3 =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete3 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_4;
      ImageView checkInComplete4 =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete4 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_5;
      ImageView checkInComplete5 =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete5 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_6;
      ImageView checkInComplete6 =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete6 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_7;
      ImageView checkInComplete7 =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete7 == null) {
        break missingId;
      }

      id = R.id.check_in_content;
      LinearLayout checkInContent =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInContent == null) {
        break missingId;
      }

      id = R.id.check_in_text;
      TextView checkInText =
          (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkInText == null) {
        break missingId;
      }

      id = R.id.check_rule;
      AppCompatImageButton checkRule =
          (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkRule == null) {
        break missingId;
      }

      // The day image lookups follow alphabetical name order: five, four, one, seven, six, three,
      // two. If day_one_iv and day_five_iv were both absent, day_five_iv is the id reported.
      id = R.id.day_five_iv;
      AppCompatImageView dayFiveIv =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayFiveIv == null) {
        break missingId;
      }

      id = R.id.day_four_iv;
      AppCompatImageView dayFourIv =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayFourIv == null) {
        break missingId;
      }

      id = R.id.day_one_iv;
      AppCompatImageView dayOneIv =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayOneIv == null) {
        break missingId;
      }

      id = R.id.day_seven_iv;
      AppCompatImageView daySevenIv =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (daySevenIv == null) {
        break missingId;
      }

      id = R.id.day_six_iv;
      AppCompatImageView daySixIv =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (daySixIv == null) {
        break missingId;
      }

      id = R.id.day_three_iv;
      AppCompatImageView dayThreeIv =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayThreeIv == null) {
        break missingId;
      }

      id = R.id.day_two_iv;
      AppCompatImageView dayTwoIv =
          (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayTwoIv == null) {
        break missingId;
      }

      // The reward count lookups use the same alphabetical order as the day images, so
      // tv_day_five_rewards_count is checked first and tv_day_two_rewards_count last.
      id = R.id.tv_day_five_rewards_count;
      AppCompatTextView tvDayFiveRewardsCount =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDayFiveRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_four_rewards_count;
      AppCompatTextView tvDayFourRewardsCount =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDayFourRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_one_rewards_count;
      AppCompatTextView tvDayOneRewardsCount =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDayOneRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_seven_rewards_count;
      AppCompatTextView tvDaySevenRewardsCount =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDaySevenRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_six_rewards_count;
      AppCompatTextView tvDaySixRewardsCount =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDaySixRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_three_rewards_count;
      AppCompatTextView tvDayThreeRewardsCount =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDayThreeRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_two_rewards_count;
      AppCompatTextView tvDayTwoRewardsCount =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDayTwoRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_coins;
      CustomDrawableTextView tvTitleCoins =
          (CustomDrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCoins == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded. A root
      // of the wrong class therefore shows up as ClassCastException only when all child views
      // exist.
      return new CheckInBinding((ConstraintLayout) rootView, checkIn, checkInBtnParent,
          checkInComplete1, checkInComplete2, checkInComplete3, checkInComplete4, checkInComplete5,
          checkInComplete6, checkInComplete7, checkInText, checkRule, dayFiveIv, dayFourIv, dayOneIv,
          daySevenIv, daySixIv, dayThreeIv, dayTwoIv, tvDayFiveRewardsCount, tvDayFourRewardsCount,
          tvDayOneRewardsCount, tvDaySevenRewardsCount, tvDaySixRewardsCount, tvDayThreeRewardsCount,
          tvDayTwoRewardsCount, tvTitleCoins);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry name, so a missing check_rule view gives a message ending in
    // id/check_rule.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
