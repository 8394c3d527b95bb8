/*
 * Reloads the list from its first page both on pull-to-refresh and when a launched activity
 * returns, whatever its result. Pending requests are cancelled first, and no Loading state is
 * published.
 */
package com.alvozo.app.ui.message

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class NotificationRefreshListener(private val fragment: NotificationFragment) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult> {
    override fun onRefresh() {
        with(fragment.viewModel) {
            disposables.clear()
            loadMessages(false)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        with(fragment.viewModel) {
            disposables.clear()
            loadMessages(false)
        }
    }
}
