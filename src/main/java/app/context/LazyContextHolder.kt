package app.context

import android.content.Context
import app.sensor.ContinuationUtils
import com.alvozo.app.ui.message.DependencyFactory
import io.ktor.client.b_2
import app.network.provider.ObjectFactory

class LazyContextHolder(context: Context, id: Int) : ContinuationUtils(context) {

    /**
     * Ids 1 and 2 pick their own initializer; any other id falls back to DependencyFactory.
     */
    val lazyValue = when (id) {
        1 -> lazy(b_2(4))
        2 -> lazy(ObjectFactory(7))
        else -> lazy(DependencyFactory(22))
    }

    /** The lazy Moshi (the default id's value) under the name the hot words cache reads. */
    @Suppress("UNCHECKED_CAST")
    val moshi: Lazy<com.squareup.moshi.Moshi> get() = lazyValue as Lazy<com.squareup.moshi.Moshi>
}
