/*
 * Binds an account screen rooted in a CoordinatorLayout. It exposes a nested header binding, help,
 * message, reward, rating, setting and share entries, coin and voucher balances, a coins-mall
 * entry, a recommend banner with its card wrapper, and two menu lists. bind walks a fixed list of
 * IDs, resolving each under the root, and stops at the first missing one by breaking out of a
 * labelled block to a throw that names it. Only when every lookup succeeds are the views passed,
 * in constructor order, to a new binding whose final fields give callers direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.CustomDrawableTextView;
import com.alvozo.app.widgets.CustomNestScrollView;

import elritix.io.component.widget.BannerView;
import elritix.io.component.widget.IconTextView;

public final class MineFragmentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds a nested binding built from the header_view child, not a view itself.
   */
  @NonNull
  public final AccountCenterHeaderBinding header;

  @NonNull
  public final IconTextView helpCenter;

  @NonNull
  public final TextView helpCenterText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CustomDrawableTextView balanceCoins;

  @NonNull
  public final CustomDrawableTextView balanceVouchers;

  @NonNull
  public final IconTextView coinsMall;

  @NonNull
  public final IconTextView message;

  @NonNull
  public final BannerView recommendBanner;

  @NonNull
  public final CardView recommendBannerWrap;

  @NonNull
  public final IconTextView reward;

  /**
   * Filled from motion_menu_down. menuUp comes from motion_menu_up, and balanceHelp from
   * tv_balance_help, so field names are not a reliable guide to IDs.
   */
  @NonNull
  public final RecyclerView menuDown;

  @NonNull
  public final RecyclerView menuUp;

  @NonNull
  public final IconTextView rating;

  @NonNull
  public final IconTextView setting;

  @NonNull
  public final IconTextView share;

  @NonNull
  public final AppCompatTextView balanceHelp;

  /**
   * Seven parameters are IconTextView and two are RecyclerView, so a swapped pair still compiles
   * but binds the wrong view. Keep this order in step with the constructor call at the end of
   * bind.
   */
  public MineFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AccountCenterHeaderBinding header, @NonNull IconTextView helpCenter,
      @NonNull TextView helpCenterText, @NonNull TextView messageText,
      @NonNull CustomDrawableTextView balanceCoins,
      @NonNull CustomDrawableTextView balanceVouchers, @NonNull IconTextView coinsMall,
      @NonNull IconTextView message, @NonNull BannerView recommendBanner,
      @NonNull CardView recommendBannerWrap, @NonNull IconTextView reward,
      @NonNull RecyclerView menuDown, @NonNull RecyclerView menuUp, @NonNull IconTextView rating,
      @NonNull IconTextView setting, @NonNull IconTextView share,
      @NonNull AppCompatTextView balanceHelp) {
    this.rootView = rootView;
    this.header = header;
    this.helpCenter = helpCenter;
    this.helpCenterText = helpCenterText;
    this.messageText = messageText;
    this.balanceCoins = balanceCoins;
    this.balanceVouchers = balanceVouchers;
    this.coinsMall = coinsMall;
    this.message = message;
    this.recommendBanner = recommendBanner;
    this.recommendBannerWrap = recommendBannerWrap;
    this.reward = reward;
    this.menuDown = menuDown;
    this.menuUp = menuUp;
    this.rating = rating;
    this.setting = setting;
    this.share = share;
    this.balanceHelp = balanceHelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up as a plain View because it is handed to the nested binding rather than cast.
      View headerView = ViewBindings.findChildViewById(rootView, R.id.header_view);
      if (headerView == null) {
        id = R.id.header_view;
        break missingId;
      }
      // Runs before the remaining lookups; if it throws, none of the later IDs are checked.
      AccountCenterHeaderBinding header = AccountCenterHeaderBinding.bind(headerView);

      IconTextView helpCenter = (IconTextView) ViewBindings.findChildViewById(rootView, R.id.help_center);
      if (helpCenter == null) {
        id = R.id.help_center;
        break missingId;
      }

      TextView helpCenterText = (TextView) ViewBindings.findChildViewById(rootView, R.id.help_center_text);
      if (helpCenterText == null) {
        id = R.id.help_center_text;
        break missingId;
      }

      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_text);
      if (messageText == null) {
        id = R.id.message_text;
        break missingId;
      }

      CustomDrawableTextView balanceCoins = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.mine_balance_coins);
      if (balanceCoins == null) {
        id = R.id.mine_balance_coins;
        break missingId;
      }

      CustomDrawableTextView balanceVouchers = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.mine_balance_vouchers);
      if (balanceVouchers == null) {
        id = R.id.mine_balance_vouchers;
        break missingId;
      }

      IconTextView coinsMall = (IconTextView) ViewBindings.findChildViewById(rootView, R.id.mine_coins_mall);
      if (coinsMall == null) {
        id = R.id.mine_coins_mall;
        break missingId;
      }

      // This lookup takes part in the required-view check like the others, so a missing
      // mine_item_balance aborts binding.
      ConstraintLayout mineItemBalance = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mine_item_balance);
      if (mineItemBalance == null) {
        id = R.id.mine_item_balance;
        break missingId;
      }

      IconTextView message = (IconTextView) ViewBindings.findChildViewById(rootView, R.id.mine_message);
      if (message == null) {
        id = R.id.mine_message;
        break missingId;
      }

      BannerView recommendBanner = (BannerView) ViewBindings.findChildViewById(rootView, R.id.mine_recommend_banner);
      if (recommendBanner == null) {
        id = R.id.mine_recommend_banner;
        break missingId;
      }

      CardView recommendBannerWrap = (CardView) ViewBindings.findChildViewById(rootView, R.id.mine_recommend_banner_wrap);
      if (recommendBannerWrap == null) {
        id = R.id.mine_recommend_banner_wrap;
        break missingId;
      }

      IconTextView reward = (IconTextView) ViewBindings.findChildViewById(rootView, R.id.mine_reward);
      if (reward == null) {
        id = R.id.mine_reward;
        break missingId;
      }

      CustomNestScrollView mineScroll = (CustomNestScrollView) ViewBindings.findChildViewById(rootView, R.id.mine_scroll);
      if (mineScroll == null) {
        id = R.id.mine_scroll;
        break missingId;
      }

      AppBarLayout mineTopAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.mine_top_appbar);
      if (mineTopAppbar == null) {
        id = R.id.mine_top_appbar;
        break missingId;
      }

      RecyclerView menuDown = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.motion_menu_down);
      if (menuDown == null) {
        id = R.id.motion_menu_down;
        break missingId;
      }

      RecyclerView menuUp = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.motion_menu_up);
      if (menuUp == null) {
        id = R.id.motion_menu_up;
        break missingId;
      }

      IconTextView rating = (IconTextView) ViewBindings.findChildViewById(rootView, R.id.rating);
      if (rating == null) {
        id = R.id.rating;
        break missingId;
      }

      LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.root);
      if (root == null) {
        id = R.id.root;
        break missingId;
      }

      IconTextView setting = (IconTextView) ViewBindings.findChildViewById(rootView, R.id.setting);
      if (setting == null) {
        id = R.id.setting;
        break missingId;
      }

      IconTextView share = (IconTextView) ViewBindings.findChildViewById(rootView, R.id.share);
      if (share == null) {
        id = R.id.share;
        break missingId;
      }

      AppCompatTextView balanceHelp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_balance_help);
      if (balanceHelp == null) {
        id = R.id.tv_balance_help;
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all lookups. The arguments follow
      // the constructor's parameter order exactly.
      return new MineFragmentBinding((CoordinatorLayout) rootView, header, helpCenter, helpCenterText,
          messageText, balanceCoins, balanceVouchers, coinsMall, message, recommendBanner,
          recommendBannerWrap, reward, menuDown, menuUp, rating, setting, share, balanceHelp);
    }
    // Worked case: if mine_reward and mine_scroll are both absent, the reward check breaks first.
    // The message then names only the mine_reward resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
