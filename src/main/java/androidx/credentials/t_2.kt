package androidx.credentials

import android.content.SharedPreferences
import app.model.RecommendGroup
import com.elritix.data.BookShelfRepository
import io.reactivex.Flowable

/**
 * The app's two preferences files, set by AlvozoApp.onCreate before any screen or worker reads
 * them: b (mPreferences) holds settings, the push token and link ids; c (mPreferences2) the
 * daily version check.
 */
object t_2 {
    @JvmStatic
    lateinit var b: SharedPreferences

    @JvmStatic
    lateinit var c: SharedPreferences

    @JvmStatic
    val mPreferences2: SharedPreferences get() = c

    /** The second file (c) under the name the reader, the update check and the ad switches use. */
    @JvmStatic
    val c_3: SharedPreferences get() = c

    /**
     * The recommended books of one app page ([position], e.g. "tj_bookshelf"), up to [count], for
     * the user's own section: BookShelfRepository.getRecommend with its section left out.
     */
    @JvmStatic
    fun B(repository: Any, position: String, count: Int): Flowable<RecommendGroup> =
        (repository as BookShelfRepository).getRecommend(null, position, count)
}
