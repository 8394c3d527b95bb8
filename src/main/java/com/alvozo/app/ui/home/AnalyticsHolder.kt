package com.alvozo.app.ui.home

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The home page's analytics reports (the page view and its first impression). Analytics records
 * nothing here: each call returns at once.
 */
class AnalyticsHolder private constructor() {

    fun bppHomePage(fragment: Fragment) = Unit

    fun innerImpressionOnce(view: View, page: String) = Unit

    companion object {
        @JvmStatic
        val shared = AnalyticsHolder()
    }
}
