/*
 * Dispatches on kind. test and accept hand their argument to the target for a few kinds, and
 * execute runs maintenance on an event database. Kind 14 reads the dropped-event counts, 15 counts
 * and deletes events older than a cutoff, 16 clears those counts and stamps the upload time, and
 * any other kind passes each context the store returns on to a v_2. Each database branch begins a
 * transaction, marks it successful only after its work, and ends it in finally, so an exception
 * rolls the work back.
 */
package app.comment.model

import androidx.compose.runtime.snapshots.m_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.common.collect.b3_2
import app.ui.binding.HomeFragBinding
import functions.ValueConsumer
import functions.ValueFunction
import homepage.HomeCallback
import app.channel.HomeFragment
import listener.ResultListener
import app.book.query.q_2
import app.book.query.v_2
import app.net.http.MapCallback
import result.ResultWrapper
import score.ScoreCallback
import functions.ZeroArgFunction

/*
 * The parts of ActionWrapper that stand in for library internals (Google data transport's event
 * store and synchronization guard, Moloco's persistent transport, a Compose snapshot observer,
 * Guava), moved aside from ActionWrapper: nothing in the app constructs an ActionWrapper of these
 * kinds (9, 5, 13; execute's 14 to 16 and the rescheduling). Kept out of the build (see the README).
 */
class ActionWrapperInternals(@JvmField val target: Any, @JvmField val kind: Int) : d3.d<Any>, w9.a<Any?> {

    /**
     * Only kind 9 asks the target; every other kind answers false.
     */
    fun test(o: Any): Boolean = when (kind) {
            9 -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d).invoke(o) as Boolean
        else -> false
    }

    /**
     * Kinds other than 5 and 13 are ignored.
     */
    fun accept(o: Any) {
        when (kind) {
            5 -> (target as m_2).invoke(o)
            13 -> (target as b3_2).x0(o as u4.a)
        }
    }

    /**
     * Kind 14 returns the metrics and kind 15 the number of deleted rows; every other kind returns
     * null.
     */
    override fun execute(): Any? {
        when (kind) {
            // loads the dropped-event metrics
            14 -> {
                val store = target as v9.i_2
                // The builder starts as null, an empty list, null and an empty string; it and
                // droppedEvents both go to the row handler passed to m.
                val builder = zk.b_2()
                builder.a = null
                builder.b = ArrayList()
                builder.c = null
                builder.d_3 = ""
                val droppedEvents = HashMap<Any?, Any?>()
                val database = store.d()
                database.beginTransaction()
                val metrics = try {
                    // m receives the cursor over every log_event_dropped row and the handler, and
                    // its result is cast to r9.a.
                    val values = v9.i_2.m(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        androidx.credentials.playservices.c(store, 15, droppedEvents, builder)
                    ) as r9.a
                    // Reached only if m returns normally.
                    database.setTransactionSuccessful()
                    values
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            // deletes events older than the configured age and records them as dropped
            15 -> {
                val store = target as v9.i_2
                // If store.b.d() gives 10,000 and store.d.d is 3,000, the cutoff is 7,000, and
                // events with timestamp_ms below 7,000 are counted and deleted.
                val maxAge = store.b.d() - store.d.d
                val database = store.d()
                database.beginTransaction()
                val deleted = try {
                    // The select and the delete share this argument in one transaction, so the
                    // rows counted are the rows removed.
                    val args = arrayOf(maxAge.toString())
                    val cursorColumns = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // One row per transport name; store.i records its count as dropped with
                        // the reason MESSAGE_TOO_OLD.
                        while (cursorColumns.moveToNext()) {
                            val count = cursorColumns.getInt(0)
                            val transportName = cursorColumns.getString(1)
                            store.i(
                                count,
                                LogEventDropped.Reason.MESSAGE_TOO_OLD,
                                transportName)
                        }
                    } finally {
                        // Closed before the delete, even if recording throws.
                        cursorColumns.close()
                    }
                    // delete returns the number of rows removed, which this branch returns.
                    val `val` = database.delete(
                        "events",
                        "timestamp_ms < ?",
                        args)
                    database.setTransactionSuccessful()
                    `val`
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            // clears the dropped-event metrics and stores the upload time
            16 -> {
                val store = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a0_2).i as v9.i_2
                val helper = store.d()
                helper.beginTransaction()
                try {
                    // Clearing the counts and stamping the time commit together or not at all.
                    helper.compileStatement(
                        "DELETE FROM log_event_dropped"
                    ).execute()
                    // The value of store.b.d() is written into the SQL text rather than bound.
                    helper.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                                store.b.d()).execute()
                    helper.setTransactionSuccessful()
                } finally {
                    helper.endTransaction()
                }
                return null
            }
            // reschedules work for each context returned by the store
            else -> {
                val wrapper = target as q_2
                // store.g is given CueBundleMapper(7); each o9.i_2 it returns goes to j with 1 and
                // false.
                for (context in (wrapper.b as v9.i_2).g(CueBundleMapper(7)) as Iterable<o9.i_2>) {
                    (wrapper.c as v_2).j(context, 1, false)
                }
                return null
            }
        }
    }

}
