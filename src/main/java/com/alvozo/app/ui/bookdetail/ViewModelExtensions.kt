package com.alvozo.app.ui.bookdetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The fragment's view model of type T, made by create the first time and kept in its store. */
inline fun <reified T : ViewModel> Fragment.getViewModel(crossinline create: () -> T): T =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <V : ViewModel> create(modelClass: Class<V>): V = create() as V
    })[T::class.java]

/** The fragment's page-state view model (the app's ViewModelFactory kind 0). */
fun Fragment.stateViewModel(): com.alvozo.app.BaseFragmentViewModel =
    ViewModelProvider(this, com.alvozo.app.ViewModelFactory(0))[com.alvozo.app.BaseFragmentViewModel::class.java]

/** Runs the screen's load action for the view just created. */
fun Fragment.registerAction(action: () -> Unit) = action()

/** The score view model under the name the detail's lazy values give it (ViewModelFactory 3). */
typealias AccountViewModel = BookScoreViewModel

/** The report view model under the name the detail's lazy values give it (ViewModelFactory 2). */
typealias BookInfoViewModel = BookDetailViewModel
