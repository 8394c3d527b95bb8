/*
 * Routes bottom-bar taps for MainFragment: a new selection runs selectNavItem in a coroutine, and
 * a reselection does nothing.
 */
package com.alvozo.app.ui.main

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.NavigationBarView
import kotlinx.coroutines.launch

class MainFragmentNavListener(val fragment: MainFragment) : NavigationBarView.OnItemReselectedListener, NavigationBarView.OnItemSelectedListener {
    // Reselecting the current tab does nothing, as in MainFragment.
    override fun onNavigationItemReselected(item: MenuItem) {}

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The switch runs in the fragment's lifecycleScope, so it is cancelled if the fragment's
        // lifecycle is destroyed first.
        fragment.lifecycleScope.launch {
            selectNavItem(fragment, item)
        }
        // Returning true at once lets the bar mark the item selected before the coroutine
        // finishes.
        return true
    }
}
