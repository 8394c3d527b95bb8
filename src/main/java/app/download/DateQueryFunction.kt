/*
 * Serves ReadTimeViewModel as a callback with two modes chosen by kind: 0 builds a read-time
 * request for an Int date, and any other kind forwards a LoadResult to timeSubject.
 */
package app.download

import functions.Callback2
import app.media.dispatch.MultiCallbackHandler
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import app.locator.ServiceLocator
import app.net.http.MapCallback
import app.net.mime.LoadResult

class DateQueryFunction(
	val owner: ReadTimeViewModel,
	val kind: Int,
) : Callback2 {
	override fun invoke(input: Any?): Any? =
		when (kind) {
			0 -> {
				val date = input as Int
				val source = owner.repository.fetchReadTime(ServiceLocator.getUserLevel(), date)
				val mapped = SingleMap(source, FunctionAdapter(MapCallback(6), 0))
				// A failure becomes a fallback result instead of an error signal.
				SingleOnErrorReturn(mapped, MultiCallbackHandler(21), null)
			}
			else -> owner.timeSubject.onNext(input as LoadResult<*>)
		}
}
