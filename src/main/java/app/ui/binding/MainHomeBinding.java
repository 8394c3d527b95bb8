/*
 * Binds the home screen's CoordinatorLayout root and its bottom navigation. bind also requires a
 * fragment container but does not keep it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.CustomBottomNav;

public final class MainHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CustomBottomNav bottomNav;

  public MainHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomBottomNav mainHomeNavigation) {
    this.rootView = rootView;
    this.bottomNav = mainHomeNavigation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before missing children are checked.
    CoordinatorLayout mainHomeRoot = (CoordinatorLayout) rootView;

    int id;
    missingId: {
      // main_home_container is checked first, so if both children are absent the message names it
      // rather than the navigation.
      id = R.id.main_home_container;
      FragmentContainerView mainHomeContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mainHomeContainer == null) {
        break missingId;
      }

      id = R.id.main_home_navigation;
      CustomBottomNav mainHomeNavigation = (CustomBottomNav) ViewBindings.findChildViewById(rootView, id);
      if (mainHomeNavigation == null) {
        break missingId;
      }

      // mainHomeRoot is the root that was already cast above, so no second cast is needed.
      return new MainHomeBinding(mainHomeRoot, mainHomeNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
