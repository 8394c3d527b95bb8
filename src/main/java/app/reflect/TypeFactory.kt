package app.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Moshi's Types under the name the cache-saving actions give it. */
object TypeFactory {
    /** [raw] of [args], such as List of StoreRecommendModel (Types.newParameterizedType). */
    @JvmStatic
    fun parameterizedType(raw: Type, vararg args: Type): ParameterizedType =
        com.squareup.moshi.Types.newParameterizedType(raw, *args)
}
