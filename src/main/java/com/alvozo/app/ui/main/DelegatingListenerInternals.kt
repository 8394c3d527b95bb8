package com.alvozo.app.ui.main

/**
 * DelegatingListener's kind 14 and its else branch, moved here verbatim (02:50 decision): they call
 * invoke on a SearchResultFragment target, which the app's SearchResultFragment (a screen) does not
 * have, and nothing in the app builds those kinds (MainViewModel builds kinds 7 to 13). This file
 * stays out of the build.
 */
class DelegatingListenerInternals(
    val target: Any,
    val kind: Int
) {
    fun accept(obj: Any) {
        when (kind) {
            14 -> (target as SearchResultFragment).invoke(obj)
            else -> (target as SearchResultFragment).invoke(obj)
        }
    }
}
