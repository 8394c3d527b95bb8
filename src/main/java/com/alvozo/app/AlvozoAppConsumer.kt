package com.alvozo.app

import functions.Callback2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.locator.ServiceLocator
import app.model.Message
import app.util.helpers.enqueueUuidLoginWorker

class AlvozoAppConsumer(private val type: Int) : Callback2 {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // Only type 0 returns something other than Unit, namely the result of
                // setDistinctId.
                return InitSensors1.setDistinctId(p1 as String)
            }

            1 -> {
                p1 as Boolean
            }

            2 -> {
                val error = p1 as Throwable?
                FirebaseCrashlytics.getInstance().setUserId(ServiceLocator.currentUserId.toString())
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }

            else -> {
                val state = p1 as Message
                enqueueUuidLoginWorker()
            }
        }
        return Unit
    }
}
