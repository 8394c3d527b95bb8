package ui.navigation;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Adds no members of its own; it only gives NavigationBarView.OnItemReselectedListener a name in this package.
 */
public interface NavigationReselectListener extends NavigationBarView.OnItemReselectedListener {

}
