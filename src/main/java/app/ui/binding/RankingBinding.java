/*
 * Binds the views of a ranking screen, namely a back icon, a tab indicator and a ViewPager2, under
 * a CoordinatorLayout root. bind takes an inflated tree, checks each required child in order,
 * including an app bar that is not stored, and returns a binding. If a child is missing, it throws
 * an exception that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RankingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager2 rankingPager;

  @NonNull
  public final MagicIndicator rankingTab;

  public RankingBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivBack,
      @NonNull ViewPager2 rankingPager, @NonNull MagicIndicator rankingTab) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rankingPager = rankingPager;
    this.rankingTab = rankingTab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ranking_pager;
      ViewPager2 rankingPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.ranking_pager);
      if (rankingPager == null) {
        break missingId;
      }

      id = R.id.ranking_tab;
      MagicIndicator rankingTab = (MagicIndicator) ViewBindings.findChildViewById(rootView, R.id.ranking_tab);
      if (rankingTab == null) {
        break missingId;
      }

      id = com.yalantis.ucrop.R.id.topPanel;
      // Resolved through a different R class and required to exist, but not kept; callers get only
      // the back icon, pager and tab.
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so it must be a CoordinatorLayout
      // or a ClassCastException follows.
      return new RankingBinding((CoordinatorLayout) rootView, ivBack, rankingPager, rankingTab);
    }
    // Example: with iv_back and ranking_pager found but ranking_tab absent, id holds the
    // ranking_tab id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
