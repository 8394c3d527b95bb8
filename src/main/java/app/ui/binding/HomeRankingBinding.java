/*
 * Inflates the item_rank_catalog layout or binds an existing one, giving typed access to its root,
 * container, shadow, all-rankings text and horizontal tag scroller. Both inflate overloads end in
 * bind, which looks up four child ids in order and throws, naming the first absent one. The root
 * is stored twice, as rootView and rootLayout, so both fields always point to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class HomeRankingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout homeRankingContainer;

  @NonNull
  public final View shadow;

  @NonNull
  public final AppCompatTextView storeItemAllRankings;

  // Same view as rootView, exposed under its own layout id.
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final HorizontalScrollView topTagsRoot;

  public HomeRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout homeRankingContainer, @NonNull View shadow,
      @NonNull AppCompatTextView storeItemAllRankings, @NonNull ConstraintLayout rootLayout,
      @NonNull HorizontalScrollView topTagsRoot) {
    this.rootView = rootView;
    this.homeRankingContainer = homeRankingContainer;
    this.shadow = shadow;
    this.storeItemAllRankings = storeItemAllRankings;
    this.rootLayout = rootLayout;
    this.topTagsRoot = topTagsRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the XML root's layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRankingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself; when a parent is given,
    // layout params are still generated from it.
    View root = inflater.inflate(R.layout.item_rank_catalog, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_ranking_container;
      LinearLayout homeRankingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.home_ranking_container);
      if (homeRankingContainer == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.store_item_all_rankings;
      AppCompatTextView storeItemAllRankings = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.store_item_all_rankings);
      if (storeItemAllRankings == null) {
        break missingId;
      }

      // The cast happens before the top_tags_root lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when the later id is present.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.top_tags_root;
      HorizontalScrollView topTagsRoot = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.top_tags_root);
      if (topTagsRoot == null) {
        break missingId;
      }

      return new HomeRankingBinding(rootLayout, homeRankingContainer, shadow,
          storeItemAllRankings, rootLayout, topTagsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
