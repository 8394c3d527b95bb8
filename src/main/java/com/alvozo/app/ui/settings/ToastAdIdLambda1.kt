package com.alvozo.app.ui.settings

import androidx.core.view.isVisible

// Shows the advertising id as selectable text.
internal fun SettingsFragment.toastAdIdLambda(id: String?) {
    // Touches views, so this must run on the main thread. A null id shows as empty text.
    binding.apply {
        adId.isVisible = true
        adId.setTextIsSelectable(true)
        adId.text = id
    }
}
