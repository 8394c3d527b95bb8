package app.rxsupport

import app.book.query.ErrorMapper
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import com.squareup.moshi.JsonReader
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The error step of a request: a failure goes on as the failure [callback] makes of it (kind 7),
 * or, built without one, as the app's resolved error. Its companion reads the server's envelope
 * ({code, desc, data}; 200 is success) for the app's Retrofit, so any other code fails the request
 * with that code and desc, and keeps the keyed refresh events of [KeyedFlowCache].
 */
class ApiErrorMapper(val callback: ((Any?) -> Any?)? = null, val kind: Int = 7) :
    Function<Throwable, SingleSource<Nothing>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): SingleSource<Nothing> =
        callback?.invoke(error) as SingleSource<Nothing>? ?: Single.error(resolve(error))

    /** Passes a request's failure on as the app's resolved error. */
    fun <T> mapCallback(): SingleTransformer<T, T> =
        SingleTransformer { it.onErrorResumeNext { error: Throwable -> Single.error(resolve(error)) } }

    companion object {
        val instance = ApiErrorMapper()

        val lazyMapper: ApiErrorMapper get() = instance
        val lazyInstance: ApiErrorMapper get() = instance
        val moshiLazy: ApiErrorMapper get() = instance
        val defaultMapper: ApiErrorMapper get() = instance
        val defaultHandler: ApiErrorMapper get() = instance

        /** The failure as the app reports it; each one also reaches [KeyedFlowCache.observeErrors]. */
        @JvmStatic
        fun resolve(error: Throwable): ResolvedErrorException =
            ErrorMapper.resolve(error).also { KeyedFlowCache.postError(it) }

        fun emitKey(key: String) = KeyedFlowCache.emitKey(key)

        fun cachedFlow(key: String, supplier: () -> Any?) = KeyedFlowCache.cachedFlow(key, supplier)

        /**
         * Unwraps the envelope before the next converter reads `data`. A MessageModel takes the
         * envelope's code and desc over what data holds; any code but 200 is a refusal and fails
         * the request with that code and desc, as for every other model.
         */
        val envelopeFactory = object : Converter.Factory() {
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<out Annotation>,
                retrofit: Retrofit,
            ): Converter<ResponseBody, *>? {
                if (type == ResponseBody::class.java) return null
                val next = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
                return Converter<ResponseBody, Any> { body ->
                    var code = 200
                    var desc = ""
                    var data = "null"
                    JsonReader.of(body.source()).use { reader ->
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "code" -> code = reader.nextInt()
                                "desc" -> desc = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() ?: "" else reader.nextString()
                                "data" -> data = reader.nextSource().use { it.readUtf8() }
                                else -> reader.skipValue()
                            }
                        }
                    }
                    if (code == 200 && type == MessageModel::class.java) {
                        val message = if (data == "null") MessageModel() else next.convert(data.toResponseBody()) as MessageModel
                        return@Converter message.copy(code = code, desc = desc)
                    }
                    if (code != 200) throw ResolvedErrorException(code, desc)
                    next.convert(data.toResponseBody())
                }
            }
        }
    }
}
