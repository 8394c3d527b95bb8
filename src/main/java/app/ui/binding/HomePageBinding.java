/*
 * Binds the views of a ConstraintLayout page containing a ViewPager2, a MagicIndicator, an app
 * bar, a StatusLayout, message icon views, a TabLayout and a NoticesView. bind is the only factory
 * here: it resolves ten required children in order and throws naming the first missing id. Seven
 * views plus the root go through the constructor into final fields. homeHint and noticesView are
 * mutable fields that bind assigns right after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alvozo.app.ui.discover.NoticesView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomePageBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout root;

  /**
   * Receives the view found under the topPanel id, not under an id named after this field.
   */
  public final AppBarLayout appBar;

  /**
   * Typed as a plain View because its lookup has no cast, so a view of any class under bg_search
   * is accepted.
   */
  public final View bgSearch;

  public final StatusLayout homeState;

  public final ViewPager2 mainPager;

  public final ImageView messageIcon;

  public final AppCompatTextView messageRedDot;

  public final MagicIndicator mainTabs;

  /** The channel tab strip the discover page names after the channels. */
  public TabLayout homeHint;

  /**
   * Not final and not a constructor parameter: bind assigns it after construction, so it stays
   * null on a binding built by calling the constructor directly, and other code may reassign it.
   */
  public NoticesView noticesView;

  /**
   * Parameter order puts the message views before mainPager and mainTabs, with appBar last, unlike
   * the field order; bind passes its arguments in this order.
   */
  public HomePageBinding(
      @NonNull ConstraintLayout root,
      View bgSearch,
      StatusLayout homeState,
      ImageView messageIcon,
      AppCompatTextView messageRedDot,
      ViewPager2 mainPager,
      MagicIndicator mainTabs,
      AppBarLayout appBar) {
    this.root = root;
    this.bgSearch = bgSearch;
    this.homeState = homeState;
    this.messageIcon = messageIcon;
    this.messageRedDot = messageRedDot;
    this.mainPager = mainPager;
    this.mainTabs = mainTabs;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_search;
      View bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      // The root cast runs after the first lookup succeeds, so a non-ConstraintLayout root throws
      // ClassCastException only if bg_search exists; otherwise the missing-id exception comes
      // first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.home_page_state;
      StatusLayout homePageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (homePageState == null) {
        break missingId;
      }

      id = R.id.img_main_message;
      ImageView imgMainMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMainMessage == null) {
        break missingId;
      }

      id = R.id.img_main_message_red_dot;
      AppCompatTextView imgMainMessageRedDot = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (imgMainMessageRedDot == null) {
        break missingId;
      }

      id = R.id.main_type_pager;
      ViewPager2 mainTypePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mainTypePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      MagicIndicator mainTypeTab = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (mainTypeTab == null) {
        break missingId;
      }

      id = R.id.search_image;
      AppCompatImageView searchImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.home_hint;
      TabLayout homeHint = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeHint == null) {
        break missingId;
      }

      id = R.id.notices_view;
      NoticesView noticesView = (NoticesView) ViewBindings.findChildViewById(rootView, id);
      if (noticesView == null) {
        break missingId;
      }

      // homeHint and noticesView are set after the constructor returns but before the binding is
      // handed out, so callers of bind always see them non-null.
      HomePageBinding binding = new HomePageBinding(rootLayout, bgSearch, homePageState,
          imgMainMessage, imgMainMessageRedDot, mainTypePager, mainTypeTab, topPanel);
      binding.homeHint = homeHint;
      binding.noticesView = noticesView;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
