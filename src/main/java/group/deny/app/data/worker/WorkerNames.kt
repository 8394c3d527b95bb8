package group.deny.app.data.worker

import app.model.Message
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.internal.u_2

/** The stream adapter (a consumer that hands each value to its function), as the VIP rewards worker names it. */
typealias WorkerConsumerAdapter = com.elritix.data.FunctionAdapter

/** The workers' output capture (WorkOutputCallback), as the VIP rewards worker names it. */
typealias ResultCaptureLambda = WorkOutputCallback

/**
 * The preference upload's success step: the uploaded selection is cleared from the stored list
 * ("prefers_list" holds an empty list), as AsyncUserPreferenceWorker does after its upload.
 */
object AsyncUserPreferenceWorkerDoWork2 {
    @JvmStatic
    fun savePreferences(repository: u_2, message: Message) {
        MMKV.defaultMMKV().putString("prefers_list", "[]")
    }
}
