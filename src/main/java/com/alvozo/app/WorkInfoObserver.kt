package com.alvozo.app

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

/**
 * Watches the popup config fetch that [fragment] started for [pageName]: once it has succeeded,
 * the fetched config is handled for the page.
 */
class WorkInfoObserver(val fragment: ActionDialogDelegateFragment, val pageName: String) : Observer<WorkInfo?> {
    override fun onChanged(value: WorkInfo?) {
        if (value?.state != WorkInfo.State.SUCCEEDED) return
        val config = fragment.app.actionDialogConfig ?: return
        fragment.showForPage(pageName, config)
    }
}
