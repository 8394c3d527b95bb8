package ui.navigation;

import com.google.android.material.navigation.g_2;

/**
 * Adds no members of its own; it only gives g_2 a name in this package.
 */
public interface NavigationListener extends g_2 {

}
