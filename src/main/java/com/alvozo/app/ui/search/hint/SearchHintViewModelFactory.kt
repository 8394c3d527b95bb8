/*
 * Zero-argument function that returns a view model scoped to the given fragment: kind 0 gets
 * SearchHintViewModel through ViewModelFactory(19), and any other kind gets HomeExposureViewModel
 * through ViewModelFactory(7). Repeat calls reuse the stored instance.
 */
package com.alvozo.app.ui.search.hint

import androidx.lifecycle.ViewModelProvider
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.home.HomeExposureViewModel
import functions.ZeroArgFunction

class SearchHintViewModelFactory(viewModel: SearchHintFragment,kind:Int) :
    ZeroArgFunction {
    private val viewModel = viewModel
    private val kind = kind
    override fun invoke():Any {
        return when(kind) {
            0 -> {ViewModelProvider(viewModel, ViewModelFactory(19))[SearchHintViewModel::class.java]}
            else -> {ViewModelProvider(viewModel, ViewModelFactory(7))[HomeExposureViewModel::class.java]}
        }
    }
}
