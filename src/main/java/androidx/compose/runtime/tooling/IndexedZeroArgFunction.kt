/*
 * Maps an integer chosen at construction to one zero-argument factory: invoke switches on
 * factoryIndex and returns a new object, a constant, null or the current time, or throws. Most
 * branches build a fresh instance on every call, so repeated invocations share nothing but Unit.
 */
package androidx.compose.runtime.tooling

import android.app.ActivityManager
import android.graphics.Color
import android.os.Build
import app.framework.common.ui.reader_group.PageView
import app.framework.common.ui.reader_group.ReaderGroupFragment
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.alvozo.app.ViewModelFactory
import com.elritix.data.network.adapter.CloudBookModelJsonAdapter
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import functions.ZeroArgFunction
import java.util.Locale
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient

public class IndexedZeroArgFunction(val factoryIndex: Int) : ZeroArgFunction {
    override fun invoke(): Any? {
        when (this.factoryIndex) {
            // Index 2 only throws; it and unlisted indices such as 0, 1, 3 to 5 or 16 end in
            // IllegalStateException.
            2 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            6 -> {
                // Indices 6 to 9 first read ReaderGroupFragment's companion object, which
                // initialises that class before the value is made.
                ReaderGroupFragment.Companion
                return ViewModelFactory(18)
            }
            7 -> {
                ReaderGroupFragment.Companion
                return Unit
            }
            8 -> {
                ReaderGroupFragment.Companion
                return LinkedHashSet<Any?>()
            }
            9 -> {
                ReaderGroupFragment.Companion
                return mutableListOf(
                    *arrayOf(
                        "chapter_ads_merc", "chapter_ads_native", "reader_rewarded_adsfree", "plug_screen",
                        "new_chapter", "chapter_end_native", "chapter_video_unlock"
                    )
                )
            }
            10 -> return EpoxyVisibilityTracker()
            11 -> return CloudBookModelJsonAdapter(com.squareup.moshi.Moshi.Builder().build())
            12 -> return RequestBookShelfListModelJsonAdapter(com.squareup.moshi.Moshi.Builder().build())
            13 -> return OkHttpClient()
            14 -> return null
            // Index 15 returns wall-clock milliseconds boxed as Any, so each call gives a new
            // reading.
            15 -> return System.currentTimeMillis()
            else -> throw IllegalStateException("kind $factoryIndex")
        }
    }
}
