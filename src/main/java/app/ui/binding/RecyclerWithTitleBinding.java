/*
 * Binds a LinearLayout that holds an EpoxyRecyclerView and an included title layout, inflated from
 * R.layout.item_mission_game_group_layout. bind checks both ids in order. The included view is
 * then wrapped in its own MissionCardBinding, so titleLayout is a nested binding rather than a
 * single view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class RecyclerWithTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * A nested binding rather than a view; its root is the view found under title_layout.
   */
  @NonNull
  public final MissionCardBinding titleLayout;

  public RecyclerWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull MissionCardBinding titleLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerWithTitleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the next step adds the root, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_mission_game_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerWithTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because it is the root of an included layout; only its presence is
      // checked before it is wrapped below.
      View titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after both lookups succeed. Whatever this call throws reaches the caller
      // directly, not through the missing-id message below.
      MissionCardBinding binding_titleLayout = MissionCardBinding.bind(titleLayout);

      return new RecyclerWithTitleBinding((LinearLayout) rootView, recyclerView,
          binding_titleLayout);
    }
    // The id left from the last failed lookup is either recyclerView or title_layout, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
