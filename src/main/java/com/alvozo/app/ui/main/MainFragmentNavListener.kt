package com.alvozo.app.ui.main

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.g_2
import com.google.android.material.navigation.h_2
import kotlinx.coroutines.launch

class MainFragmentNavListener(val fragment: MainFragment) : h_2, g_2 {
    override fun a(item: MenuItem) {
        // Selection runs in the fragment's lifecycle scope, so it is cancelled when that lifecycle
        // is destroyed.
        fragment.lifecycleScope.launch {
            selectNavItem(fragment, item)
        }
    }
}
