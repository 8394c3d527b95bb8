package com.alvozo.app.ui.settings

import app.net.mime.LoadResult

/**
 * The settings view model's request outcomes; [kind] 1 is the update check's result, which ends
 * the progress (loadingSubject) and reaches the screen's result handling (resultSubject).
 */
class SettingsViewModelCallback(private val viewModel: SettingsViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        (value as? LoadResult<*>)?.let { viewModel.loadingSubject.onNext(it) }
        if (value != null) viewModel.resultSubject.onNext(value)
        return Unit
    }
}

/** The same callback under the name EndForwarder's settings kinds cast it to. */
typealias SettingsActionHandler = SettingsViewModelCallback
