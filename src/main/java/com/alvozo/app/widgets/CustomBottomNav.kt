package com.alvozo.app.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

/** The main screen's bottom tabs: every tab shows its label, selected or not. */
class CustomBottomNav @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BottomNavigationView(context, attrs) {

    init {
        labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
    }
}
