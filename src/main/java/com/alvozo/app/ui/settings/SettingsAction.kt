/*
 * Bundles the settings screen's zero-argument actions into one class, with actionIndex picking the
 * action when invoke is called. Index 0 yields the screen's view model, 1 a new
 * InAppUpdateSnackbar, while 2, 3 and any other index perform side effects and return Unit.
 */
package com.alvozo.app.ui.settings

import app.ui.binding.SettingsBinding
import com.bumptech.glide.Glide
import com.alvozo.app.ViewModelFactory
import functions.ZeroArgFunction
import launcher.MainLauncher
import com.alvozo.app.ui.web.ExternalWebActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModelProvider

class SettingsAction(private val fragment: SettingsFragment, private val actionIndex: Int) : ZeroArgFunction {

    override fun invoke(): Any? {
        return when (actionIndex) {
            0 -> {
                // Builds the settings view model from the fragment's own store and creation extras
                val factory = ViewModelFactory(20)
                val store = fragment.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val provider = ViewModelProvider(store, factory, extras)
                val modelClass = androidx.media3.exoplayer.kotlinClassOf(SettingsViewModel::class.java, "modelClass", "modelClass")
                // A class without a qualified name, such as a local or anonymous one, is rejected
                // before a key can be built.
                val qualifiedName = modelClass?.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key matches the default ViewModelProvider key, so repeated calls against the
                // same store return the same SettingsViewModel instance.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java as Class<SettingsViewModel>)
            }
            1 -> {
                InAppUpdateSnackbar(fragment, fragment.requireActivity())
            }
            2 -> {
                val context = fragment.requireContext()
                ExternalWebActivity.start(context, "https://h5.webapp.example/v1/h5/activity/deleteAccount.html")
                Unit
            }
            3 -> {
                Glide.get(fragment.requireContext()).clearMemory()
                // The task runs on a worker thread and the result is delivered on the main thread
                val task = androidx.work.impl.utils.g_2(fragment, 6)
                io.reactivex.Observable.fromCallable(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
                (fragment.binding!! as SettingsBinding).settingsCacheSize.text = "0KB"
                Unit
            }
            else -> {
                // Every index other than 0 to 3 lands here; UpdateCheckHandler uses index 4 for
                // the forced-update dialog's update action.
                val context = fragment.requireContext()
                MainLauncher.open(4, context)
                Unit
            }
        }
    }
}
