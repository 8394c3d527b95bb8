/*
 * Supplies the report dialog's lazily read values by type: the web_url and photo_file arguments,
 * or the dialog's FeedbackViewModel. Each argument is "" when it is missing or when the dialog has
 * no arguments.
 */
package com.alvozo.app.ui.web

import androidx.media3.exoplayer.kotlinClassOf

import com.alvozo.app.ViewModelFactory

import androidx.lifecycle.ViewModelProvider

class WebArgumentProvider(@JvmField val dialog: WebReportDialog, @JvmField val type: Int) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> dialog.arguments?.getString("web_url") ?: ""
            1 -> dialog.arguments?.getString("photo_file") ?: ""
            else -> {
                val factory = ViewModelFactory(23)
                val owner = dialog
                // The provider sits on the dialog's own view model store, and the key matches the
                // one ViewModelProvider.get uses by default, so repeated calls return the same
                // instance while that store lives.
                val provider = ViewModelProvider(
                    owner.viewModelStore,
                    factory,
                    owner.defaultViewModelCreationExtras
                )
                val modelClass = kotlinClassOf(FeedbackViewModel::class.java, "modelClass", "modelClass")
                val qualifiedName = modelClass?.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                    modelClass
                ) as FeedbackViewModel
            }
        }
    }
}
