package ui.navigation;

import com.google.android.material.navigation.h_2;

/**
 * Adds no members of its own; it only gives h_2 a name in this package.
 */
public interface NavigationReselectListener extends h_2 {

}
