/*
 * Holds typed references to a rewards screen rooted in a CoordinatorLayout, with a title area, a
 * toolbar, a tab indicator and a ViewPager2 of pages. The bind method looks up five IDs in order
 * and keeps four of the views. The app bar under topPanel must exist but is not stored. A missing
 * view ends binding with an exception naming its ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RewardsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ViewPager2 rewardsPager;

  @NonNull
  public final MagicIndicator rewardsTab;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the four child views and the root exactly as given; bind is where their presence is
   * checked.
   */
  public RewardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout layoutTitle, @NonNull ViewPager2 rewardsPager,
      @NonNull MagicIndicator rewardsTab, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.rewardsPager = rewardsPager;
    this.rewardsTab = rewardsTab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure message points at the first view not
    // found.
    int id;
    missingId: {
      id = R.id.layout_title;
      ConstraintLayout layoutTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rewards_pager;
      ViewPager2 rewardsPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (rewardsPager == null) {
        break missingId;
      }

      id = R.id.rewards_tab;
      MagicIndicator rewardsTab = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (rewardsTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ID comes from the R class in the com.yalantis.ucrop package rather than the app's R,
      // and the AppBarLayout it finds is checked for presence only.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded; a root that is not a CoordinatorLayout makes
      // the cast throw.
      return new RewardsBinding((CoordinatorLayout) rootView, layoutTitle, rewardsPager, rewardsTab,
          toolbar);
    }
    // Example: without rewards_tab in the layout, id stays at R.id.rewards_tab and the message
    // gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
