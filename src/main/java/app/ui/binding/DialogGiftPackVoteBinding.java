/*
 * Binds a dialog layout around a ViewPager2. bind verifies thirteen child views by id and keeps
 * the close button, the pager and the send_gift_info layout. It also stores the root twice, as
 * rootView and as frameLayout. The tab, reward view, send count, three head images, their three
 * cards and the head container must be present but are only checked. The first absent view ends
 * the checks and throws a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogGiftPackVoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogRewardClose;

  /**
   * This is not a separate child: bind passes the cast root here, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  /**
   * Filled from the view with id main_type_pager.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ConstraintLayout sendGiftInfo;

  /**
   * The parameter names differ from the fields they fill: mainTypePager goes to frameLayout and
   * rewardView goes to pager.
   */
  public DialogGiftPackVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogRewardClose, @NonNull ConstraintLayout mainTypePager,
      @NonNull ViewPager2 rewardView, @NonNull ConstraintLayout sendGiftInfo) {
    this.rootView = rootView;
    this.dialogRewardClose = dialogRewardClose;
    this.frameLayout = mainTypePager;
    this.pager = rewardView;
    this.sendGiftInfo = sendGiftInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftPackVoteBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, after a break, the exception below reports the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.dialog_reward_close;
      AppCompatImageView dialogRewardClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardClose == null) {
        break missingId;
      }

      // The cast runs after the close button is found but before the other lookups. A root of
      // another type therefore throws ClassCastException here, ahead of any later missing-view
      // check.
      ConstraintLayout dialogRewardRoot = (ConstraintLayout) rootView;

      id = R.id.main_type_pager;
      // The local is named rewardView, but it holds the main_type_pager view; the reward_view id
      // is looked up separately below.
      ViewPager2 rewardView = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      TextView mainTypeTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTypeTab == null) {
        break missingId;
      }

      id = R.id.reward_view;
      // reward_view is a ConstraintLayout that is only checked; it does not go into the binding.
      ConstraintLayout rewardView2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardView2 == null) {
        break missingId;
      }

      id = R.id.send_gift_info;
      ConstraintLayout sendGiftInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendGiftInfo == null) {
        break missingId;
      }

      id = R.id.send_num;
      AppCompatTextView sendNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendNum == null) {
        break missingId;
      }

      // The three head images and their three cards are each required, so losing any one of these
      // six makes bind fail.
      id = R.id.user_head1;
      CircleImageView userHead1 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      CircleImageView userHead2 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      CircleImageView userHead3 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead3 == null) {
        break missingId;
      }

      id = R.id.user_head_card1;
      CardView userHeadCard1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadCard1 == null) {
        break missingId;
      }

      id = R.id.user_head_card2;
      CardView userHeadCard2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadCard2 == null) {
        break missingId;
      }

      id = R.id.user_head_card3;
      CardView userHeadCard3 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadCard3 == null) {
        break missingId;
      }

      id = R.id.user_head_view;
      ConstraintLayout userHeadView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userHeadView == null) {
        break missingId;
      }

      // The root is cast again for rootView, and dialogRewardRoot, the same view, fills
      // frameLayout.
      return new DialogGiftPackVoteBinding((ConstraintLayout) rootView, dialogRewardClose,
          dialogRewardRoot, rewardView, sendGiftInfo);
    }
    // The resource name of the failing id makes up the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
