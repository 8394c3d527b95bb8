package prefs

import android.content.Context
import app.sensor.ContinuationUtils
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.tencent.mmkv.MMKV
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import state.AppState
import java.util.Locale

/**
 * The app's key-value cache (the signed-in user's section, times, flags and cached JSON), kept in
 * the app's preferences; [delegate] is the book cache store it was built on, which also provides
 * the Moshi of the cached models. The last one built is the one [getInstance] returns.
 */
class PreferenceStore(@JvmField val delegate: ContinuationUtils) {
    private val prefs = delegate.context.getSharedPreferences("preference_store", Context.MODE_PRIVATE)
    private val moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    val holder: ContinuationUtils get() = delegate
    val provider: ContinuationUtils get() = delegate
    val app: ContinuationUtils get() = delegate
    val moshiProvider: ContinuationUtils get() = delegate
    val bookCache: ContinuationUtils get() = delegate
    val jsonProvider: ContinuationUtils get() = delegate

    /** The preference repository's local source (this cache) and remote source (set by the app). */
    val local: PreferenceStore get() = this
    var remote: Any? = null

    init {
        instance = this
    }

    fun getInt(defaultValue: Int, key: String): Int = prefs.getInt(key, defaultValue)
    fun putInt(value: Int, key: String) = prefs.edit().putInt(key, value).apply()
    fun saveInt(value: Int, key: String) = putInt(value, key)
    fun getLong(key: String): Long = prefs.getLong(key, 0L)
    fun putLong(value: Long, key: String) = prefs.edit().putLong(key, value).apply()
    fun saveLong(value: Long, key: String) = putLong(value, key)
    fun put(value: Long, key: String) = putLong(value, key)
    fun saveTime(time: Long, key: String) = putLong(time, key)
    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    fun saveString(key: String, value: String) = putString(key, value)
    fun getCacheString2(key: String, defaultValue: String): String = getString(key, defaultValue)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun set(key: String, value: Boolean) = putBoolean(key, value)
    fun remove(key: String) = prefs.edit().remove(key).apply()
    fun readString(key: String, defaultValue: String): String = getString(key, defaultValue)
    fun readLong(key: String): Long = getLong(key)

    /** The first part of the cached pages' keys: the app's language, whose pages differ. */
    fun keyPrefix(): String = language()

    /** The reading section the user chose (1 until one is chosen), under the key "section". */
    fun getSection(): Int = getInt(1, "section")

    /** The reader's section, as the recommend page reads it. */
    fun sectionId(): Int = getSection()
    fun getInt(): Int = getSection()
    fun channelSection(): Int = getSection()
    fun readSectionId(): Int = getSection()
    fun currentSection(): Int = getSection()
    fun preferredSection(): Int = getSection()
    fun defaultSection(): Int = getSection()

    /** The app's language, as its requests send it. */
    fun language(): String = AppState.LANG
    fun getSystemLanguage(): String = Locale.getDefault().language
    val systemLanguage: String @JvmName("systemLanguageValue") get() = getSystemLanguage()

    /** The VIP detail cached per user under "vip_detail_info:user:<userId>". */
    fun getUserVipOwner(key: String): UserVipOwnerModel? =
        prefs.getString(key, null)?.let { moshi.adapter(UserVipOwnerModel::class.java).fromJson(it) }

    fun saveUserVipOwner(userId: String, model: UserVipOwnerModel) =
        putString("vip_detail_info:user:$userId", moshi.adapter(UserVipOwnerModel::class.java).toJson(model))

    /** The VIP detail under the whole key given, as the user repository builds it. */
    fun save(key: String, model: UserVipOwnerModel) =
        putString(key, moshi.adapter(UserVipOwnerModel::class.java).toJson(model))

    private val idsAdapter by lazy { moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Integer::class.java)) }

    /** The chapters of a book the user shielded, null when none were saved. */
    fun getShieldChapters(bookId: Int): List<Int>? = prefs.getString("shield_chapters:$bookId", null)?.let { idsAdapter.fromJson(it) }

    fun saveShieldChapters(bookId: Int, chapterIds: List<Int>) = putString("shield_chapters:$bookId", idsAdapter.toJson(chapterIds))

    /** A book's shielded chapters, as the chapter complaint (ChapterResultHandler kind 2) reads them. */
    fun getShield(bookId: Int): List<Int>? = getShieldChapters(bookId)

    /** Saves a book's shielded chapters, as the chapter complaint (ChapterResultHandler kind 2) writes them. */
    fun saveShield(bookId: Int, chapterIds: List<*>) = saveShieldChapters(bookId, chapterIds.map { it as Int })

    /** A book's catalog as ChapterDetailConsumer cached it in the book's catalog store, null when none is. */
    fun loadCatalog(bookId: Int): List<SimpleChapterModel>? =
        MMKV.mmkvWithID("book:$bookId:catalog").decodeString("catalog")
            ?.let { SimpleBookCatalogModelJsonAdapter(moshi).fromJson(it)?.chapters }

    companion object {
        private var instance: PreferenceStore? = null

        @JvmStatic
        fun getInstance(): PreferenceStore = instance!!
    }
}
