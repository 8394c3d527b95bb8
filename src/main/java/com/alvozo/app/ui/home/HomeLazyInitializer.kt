/*
 * Produces values for HomeFragment on demand, and the constructor's mode selects which one. The
 * values are a recent-install flag, a subscription to rewards-close clicks, the fragment-scoped
 * HomeViewModel and HomeAuxViewModel, the activity-scoped MainViewModel, or a new
 * HomeFragmentListener. Each invoke computes its result again, and nothing is cached here. The
 * ViewModel branches go through ViewModelProvider under the default key, so repeated calls against
 * the same store return the same instance. Branches that call requireContext or requireActivity
 * throw if the fragment is not attached.
 */
package com.alvozo.app.ui.home

import android.content.pm.PackageManager
import functions.ZeroArgFunction
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.main.MainViewModel
import app.ui.binding.HomeFragBinding
import app.common.util.AppUtils
import androidx.lifecycle.ViewModelProvider
import viewmodel.ParamViewModelFactory

class HomeLazyInitializer(@JvmField val fragment: HomeFragment, @JvmField val mode: Int) : ZeroArgFunction {
    override fun invoke(): Any = when(mode) {
        // 1 while the app was installed less than a day ago, otherwise 0
        0 -> fragment.requireContext().run {
            // If the package lookup fails, the install time falls back to the current time, so the
            // check below yields 1.
            val firstInstallTime: Long = try {
                packageManager.getPackageInfo(packageName, 0).firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                System.currentTimeMillis()
            }
            val currentTime = System.currentTimeMillis()
            // For example, an app installed at 10:00 and checked at 09:00 the next day is 23 hours
            // in, which is under 24, so the result is 1. Checked at 10:00 or later, the result is
            // 0.
            if (currentTime < firstInstallTime + (1000 * 60 * 60 * 24)) { // 1000 * 60 * 60 * 24 - это 24 часа (1 день).
                return@run 1
            }
            0
        }
        // Every call creates a new subscription and returns its Disposable. Each click goes to
        // HomeStateConsumer mode 4 through CallbackConsumer. Errors go to RxJava's
        // ON_ERROR_MISSING handler, which passes them to RxJavaPlugins.onError.
        1 -> AppUtils.clicks((fragment.binding as HomeFragBinding).homePageRewardsClose).subscribe(
            CallbackConsumer(HomeStateConsumer(fragment, 4), 10),
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION
        )
        2 -> {
            // sectionIdLazy must yield a Number. The view model lives in the fragment's own store,
            // so each HomeFragment gets its own HomeViewModel.
            val factory = ParamViewModelFactory((fragment.sectionIdLazy.value as Number).toInt(), 7)
            val provider = ViewModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
            val modelClass = HomeViewModel::class
            val qualifiedName = modelClass?.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This key matches ViewModelProvider's default key for the class. A plain
            // provider.get(HomeViewModel::class) on the same store therefore returns this same
            // instance.
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as HomeViewModel
        }
        3 -> {
            val factory = ViewModelFactory(7)
            val provider = ViewModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
            val modelClass = androidx.media3.exoplayer.kotlinClassOf(HomeAuxViewModel::class.java, "modelClass", "modelClass")
            val qualifiedName = modelClass?.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as HomeAuxViewModel
        }
        4 -> {
            val activity = fragment.requireActivity()
            val factory = ViewModelFactory(9)
            // Unlike modes 2 and 3, this branch uses the activity's store. MainViewModel is
            // therefore shared with anything else that reads that store under the same key.
            val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
            val modelClass = androidx.media3.exoplayer.kotlinClassOf(MainViewModel::class.java, "modelClass", "modelClass")
            val qualifiedName = modelClass?.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as MainViewModel
        }
        else -> HomeFragmentListener(fragment)
    }
}
