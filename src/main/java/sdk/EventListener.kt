/*
 * Acts as an RxJava scheduler function and as a media3 ListenerSet event and iteration callback.
 * apply ignores the scheduler it is given and returns one on the main looper. Both invoke methods
 * do nothing.
 */
package sdk

import android.os.Looper

import event.EventReceiver

import androidx.media3.common.FlagSet
import androidx.media3.common.util.ListenerSet

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.Scheduler

class EventListener(val type: Int) :
    io.reactivex.functions.Function<Scheduler, Scheduler>,
    ListenerSet.IterationFinishedEvent<EventReceiver>,
    ListenerSet.Event<EventReceiver> {

    override fun invoke(receiver: EventReceiver, flags: FlagSet) {
        // ignore
    }

    override fun apply(it: Scheduler): Scheduler {
        return AndroidSchedulers.from(Looper.getMainLooper())
    }

    override fun invoke(receiver: EventReceiver) {
        // Every event type only requires a non-null receiver; nothing is dispatched.
    }
}
