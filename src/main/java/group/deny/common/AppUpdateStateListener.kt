/*
 * Passes Play install-state updates to its InAppUpdateHelper, calling onUpdateDownloaded only for
 * state 11 and ignoring every other state.
 */
package group.deny.common

import com.google.android.play.core.install.zza
import com.google.android.play.core.install.InstallStateListener

class AppUpdateStateListener(val owner: InAppUpdateHelper) : InstallStateListener {
    override fun onStateUpdate(state: zza) {
        // 11: 更新已下载完成
        if (state.a == 11) {
            owner.onUpdateDownloaded()
        }
    }
}
