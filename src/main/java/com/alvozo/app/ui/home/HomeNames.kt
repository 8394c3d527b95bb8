package com.alvozo.app.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/*
 * The home page's classes under the other names its lazy values give them.
 */

/** The page's exposure view model (HomeLazyInitializer mode 3, built by ViewModelFactory 7). */
typealias HomeAuxViewModel = HomeExposureViewModel

/** The page's model-build listener (HomeLazyInitializer's last mode). */
typealias HomeFragmentListener = HomeModelBuildListener

/** ViewModelProvider.get in the form the page's lazy values call it: a view model by key and Kotlin class. */
@Suppress("UNCHECKED_CAST")
internal fun ViewModelProvider.get(key: String, modelClass: KClass<*>): ViewModel =
    get(key, modelClass.java as Class<ViewModel>)

/** The error step of the page's keyword search (a failure becomes an error LoadResult), under the name the view model gives it. */
typealias RankTitle = app.support.StatelessFunction

/** The Rx consumer that hands each value to a callback, under the name the exposure trackers give it. */
typealias HomeCallbackAdapter = app.email.CallbackConsumer
