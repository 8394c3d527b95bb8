package rx

import app.book.query.ErrorMapper
import io.reactivex.Single
import io.reactivex.SingleTransformer

/** The step a request goes through before its caller: a failure arrives resolved by ErrorMapper. */
object RxErrorHandler {
    @JvmStatic
    fun <T : Any> singleTransformer(): SingleTransformer<T, T> =
        SingleTransformer { upstream ->
            upstream.onErrorResumeNext { error: Throwable -> Single.error(ErrorMapper.resolve(error)) }
        }
}
