package androidx.work.impl.utils

import com.elritix.data.UserBookRepository
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Stream sources under the short name their callers give them; [kind] picks the job: 2 emits the
 * book's subscription (its bought chapters and whether auto-buy is on, saved by the repository on
 * the way) for the reader's refresh, then completes; a failed request ends the stream with its
 * error.
 */
class h_2(private val repository: UserBookRepository, private val bookId: Int, private val kind: Int) : FlowableOnSubscribe<Any> {
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        try {
            val subscription = repository.getBookSubscription(bookId).blockingGet()
            if (subscription != null) emitter.onNext(subscription)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }
}
