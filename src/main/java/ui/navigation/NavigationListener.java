package ui.navigation;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Adds no members of its own; it only gives NavigationBarView.OnItemSelectedListener a name in this package.
 */
public interface NavigationListener extends NavigationBarView.OnItemSelectedListener {

}
