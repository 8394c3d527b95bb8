/*
 * Builds one tracker for each device constraint the class exposes, all sharing the application
 * context and the given task executor; three are plain ConstraintTracker instances and the network
 * one has its own class.
 */
package app.constraints

import android.content.Context
import androidx.work.impl.utils.taskexecutor.TaskExecutor

class ConstraintTrackers(context: Context, taskExecutor: TaskExecutor) {

    val context: Context
    val batteryChargingTracker: ConstraintTracker
    val batteryNotLowTracker: ConstraintTracker
    val networkStateTracker: NetworkStateTracker
    val storageNotLowTracker: ConstraintTracker

    init {
        // The last argument selects which constraint the tracker watches.
        batteryChargingTracker = ConstraintTracker(
            context.applicationContext,
            taskExecutor,
            0
        )
        batteryNotLowTracker = ConstraintTracker(
            context.applicationContext,
            taskExecutor,
            1
        )
        networkStateTracker = NetworkStateTracker(
            context.applicationContext,
            taskExecutor
        )
        storageNotLowTracker = ConstraintTracker(
            context.applicationContext,
            taskExecutor,
            2
        )
        // The field keeps the context exactly as passed in, while every tracker above was given
        // its application context instead.
        this.context = context
    }
}
