/*
 * One Callback2 serves two jobs, chosen by kind. Kinds 0 and 1 turn a VipDailyReward into
 * WorkManager output Data under OUTPUT_STR and store it in the captured ObjectRef. Any other kind
 * passes the captured value and a Message to AsyncUserPreferenceWorkerDoWork2.savePreferences and
 * returns its result.
 */
package group.deny.app.data.worker

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.internal.u_2
import androidx.work.Data
import app.model.DailyRewards
import app.model.Message
import app.model.VipDailyReward
import functions.Callback2

class WorkOutputCallback(
    val captured: Any,
    val kind: Int,
) : Callback2 {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val b = captured as Ref.ObjectRef<Any?>
                // Kind 0 joins reward and premiumName with a space, so 30 and "Gold" give "30
                // Gold".
                val pairs = arrayOf(
                    "OUTPUT_STR" to (p1 as VipDailyReward).run { "${reward} $premiumName" },
                )
                val builder = Data.Builder()
                for (pair in pairs) {
                    builder.put(pair.first, pair.second)
                }
                b.element = builder.build()
                Unit
            }

            1 -> {
                val b = captured as Ref.ObjectRef<Any?>
                // Kind 1 joins reward, desc and hasReceived with commas, for example "30,Sign
                // in,true".
                val pairs = arrayOf(
                    "OUTPUT_STR" to (p1 as VipDailyReward).run { "${reward},${desc},${hasReceived}" },
                )
                val builder = Data.Builder()
                for (pair in pairs) {
                    builder.put(pair.first, pair.second)
                }
                b.element = builder.build()
                Unit
            }

            else -> AsyncUserPreferenceWorkerDoWork2.savePreferences(
                captured as u_2,
                p1 as Message,
            )
        }
    }

}
