/*
 * Wraps one held object and, depending on which constructor built it, acts as the adapter for one
 * of many interfaces by casting that object to the type each call needs and forwarding to it. Most
 * constructors store their argument in db; the Retrofit one stores the ApiService it creates
 * instead. A method only works on an instance built around its matching type, and any other type
 * makes the cast throw ClassCastException. The same class also reads bytes from an InputStream,
 * passes through ad, engagement and Completable callbacks, and fronts PreferenceStore and
 * LocalDataClient's MMKV stores with Moshi JSON encoding.
 */
package app.bridge

import ads.ScarAdapter
import adcore.ShowableAd
import ads.AdLoadListener
import adcore.AdUnitConfig
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.browser.customtabs.EngagementSignalsCallback
import androidx.datastore.core.CorruptionException
import androidx.fragment.app.Fragment
import androidx.media3.common.FlagSet.Builder as l_2
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.k_2.EndOfFileException
import com.bumptech.glide.load.resource.bitmap.k_2
import com.facebook.FacebookSdk
import com.facebook.appevents.j_2
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.alvozo.app.ui.bookdetail.BookDetailFragment
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import com.alvozo.app.ui.comment.dialog.NotificationHeaderModel
import com.alvozo.app.ui.login.FacebookLoginDialog
import com.squareup.moshi.JsonAdapter
import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import com.elritix.data.useraction.database.AppDatabase
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.elritix.data.useraction.database.ShowTimeDao
import android.support.customtabs.IEngagementSignalsCallback
import com.elritix.data.useraction.database.ShowTime
import fonts.FontApplyCallback
import holder.ValueHolder
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ScheduledThreadPoolExecutor
import links.LinkClickListener
import loading.AdLoadState
import local.LocalDataClient
import com.alvozo.app.ui.web.ExternalWebActivity
import network.ContextHolder
import app.book.query.DelegateAdapter
import io.reactivex.CompletableObserver
import com.bumptech.glide.load.Options
import org.json.JSONException
import org.json.JSONObject
import provider.InstanceProvider
import referrer.ReferrerCallback
import app.data.remote.ApiService
import prefs.PreferenceStore
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

class DelegatingHolder : ResourceTranscoder<android.graphics.Bitmap, android.graphics.drawable.BitmapDrawable>, EngagementSignalsCallback, k_2,
    InstallReferrerStateListener, InstanceProvider, FontApplyCallback, AdShowListener, NotificationHeaderModel,
    LinkClickListener, AdLoadListener, CompletableObserver {

    /**
     * The one object every delegating method casts and forwards to; set by a constructor and never
     * reassigned, and exposed to Java as a plain field.
     */
    @JvmField
    val db: Any?

    /** The held object, as the JS bridge's runnables read it. */
    val delegate: Any? get() = db

    constructor(target: Any?) {
        db = target
    }

    constructor(db: ValueHolder) {
        this.db = db
    }

    /**
     * Keeps the ApiService proxy built by Retrofit, not the Retrofit instance.
     */
    constructor(client: retrofit2.Retrofit) {
        db = client.create(ApiService::class.java)
    }

    constructor(db: ValueHolder, flag: Boolean) {
        this.db = db
    }

    constructor(database: com.elritix.data.comment.database.AppDatabase) {
        db = database
        androidx.work.impl.model.b_2(database, 11, false)
    }

    constructor(workDatabase: WorkDatabase) {
        db = workDatabase
    }

    /**
     * Only the client is kept; onInstallReferrerSetupFinished reads it back from db.
     */
    constructor(referrerClient: InstallReferrerClient, callback: ReferrerCallback) {
        db = referrerClient
    }

    constructor(produceNewData: (CorruptionException) -> Any?) {
        db = produceNewData
    }

    /**
     * Only the downstream observer is kept, and onError, onComplete and onSubscribe all forward to
     * it.
     */
    constructor(parent: io.reactivex.internal.operators.completable.CompletableOnErrorComplete, downstream: CompletableObserver) {
        db = downstream
    }

    constructor(client: LocalDataClient) {
        db = client
    }

    /**
     * Fetches the install referrer once setup finishes, stores it in the Facebook app-event
     * preferences when it mentions fb or facebook, and sets is_referrer_updated for OK and
     * FEATURE_NOT_SUPPORTED, while other response codes leave that flag untouched.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val referrerClient: InstallReferrerClient = this.db as InstallReferrerClient
        // A crash-shield-flagged instance does nothing; any throwable inside the try goes to the
        // shield instead of propagating.
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                val referrerResponse: ReferrerDetails = try {
                    referrerClient.installReferrer
                } catch (e: RemoteException) {
                    return
                }
                val referrerUrl = referrerResponse.installReferrer

                if (referrerUrl != null) {
                    // The match is case-sensitive, so a referrer such as utm_source=Facebook
                    // contains neither fb nor facebook and is not stored.
                    if (referrerUrl.contains("fb", ignoreCase = false) || referrerUrl.contains("facebook", ignoreCase = false)
                    ) {
                        val executor: ScheduledThreadPoolExecutor = j_2.c_3
                        val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        sharedPreferences.edit().putString("install_referrer", referrerUrl).apply()
                    }
                }
                val sharedPreferences =
                    FacebookSdk.getApplicationContext()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                // Set even when no referrer string was saved, so it records that the lookup
                // finished, not that a Facebook referrer exists.
                sharedPreferences.edit().putBoolean("is_referrer_updated", true).apply()
            } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                val sharedPreferences =
                    FacebookSdk.getApplicationContext()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                sharedPreferences.edit().putBoolean("is_referrer_updated", true).apply()
            }
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
                // failures while disconnecting are ignored
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Posting reloads the comment list and the book's comments; a non-numeric bookId refreshes
     * with id 0.
     */
    override fun onCommentPosted(score: Int, author: Int, commentContent: String, commentId: String) {
        (this.db as BookDetailFragment).apply {
            commentViewModel.refreshComments(bookId.toIntOrNull() ?: 0)
            bookViewModel.loadComments()
        }
    }

    /**
     * db must be an AdLoadState, and the loaded ad goes into the ScarAdapter's loadedAds keyed by
     * the unit's placementId.
     */
    override fun onAdLoaded() {
        val state = db as AdLoadState
        (state.cache as ScarAdapter).loadedAds.put((state.unit as AdUnitConfig).placementId, state.ad as ShowableAd)
    }

    /**
     * With a null db the ?. call drops the event; the other three Moloco callbacks work the same
     * way.
     */
    override fun onAdClicked(molocoAd: MolocoAd) {
        (db as AdShowListener?)?.onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (db as AdShowListener?)?.onAdHidden(molocoAd)
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        (db as AdShowListener?)?.onAdShowFailed(molocoAdError)
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        (db as AdShowListener?)?.onAdShowSuccess(molocoAd)
    }

    /**
     * Engagement signals go to the AIDL callback in db, and a RemoteException from the remote side
     * is dropped, as in onSessionEnded and onVerticalScrollEvent.
     */
    override fun onGreatestScrollPercentageIncreased(scrollPercentage: Int, extras: Bundle) {
        try {
            (db as IEngagementSignalsCallback).onGreatestScrollPercentageIncreased(scrollPercentage, extras)
        } catch (ex: RemoteException) {
        }
    }

    override fun onSessionEnded(isForced: Boolean, extras: Bundle) {
        try {
            (db as IEngagementSignalsCallback).onSessionEnded(isForced, extras)
        } catch (ex: RemoteException) {
        }
    }

    override fun onVerticalScrollEvent(isDirectionUp: Boolean, extras: Bundle) {
        try {
            (db as IEngagementSignalsCallback).onVerticalScrollEvent(isDirectionUp, extras)
        } catch (ex: RemoteException) {
        }
    }

    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // Big-endian: the first byte read is the high byte, so bytes 0x01 then 0x02 give 258,
        // relying on Kotlin evaluating the left operand first.
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        // read returns 0..255 or -1 at end of stream, and -1 becomes EndOfFileException.
        val result = (db as InputStream).read()
        if (result < 0) throw EndOfFileException()
        return result.toShort()
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, length: Int): Int {
        var read = 0
        var curRead = 0
        // Loops because one InputStream.read may return fewer bytes than asked, and stops early at
        // end of stream with the partial count.
        while (read < length) {
            curRead = (db as InputStream).read(buffer, read, length - read)
            if (curRead == -1 ) break
            read += curRead
        }
        // Only an empty result at end of stream throws: asking 10 with 4 bytes left returns 4, the
        // next call throws, and length 0 returns 0 without reading.
        if (read == 0 && curRead == -1) throw EndOfFileException()
        return read
    }

    @Throws(IOException::class)
    override fun skip(bytesToSkip: Long): Long {
        if (bytesToSkip < 0) return 0

        var remainingBytes = bytesToSkip
        // skip may return 0 before end of stream, so one read() decides: -1 stops the loop,
        // otherwise that byte counts as skipped.
        while (remainingBytes > 0) {
            val skipped = (db as InputStream).skip(remainingBytes)
            if (skipped <= 0) {
                if ((db as InputStream).read() == -1) break
                remainingBytes--
            } else {
                remainingBytes -= skipped
            }
        }
        // Reports the bytes actually skipped, so asking 100 with 30 left gives 30.
        return bytesToSkip - remainingBytes
    }

    fun getInt(defaultValue: Int, key: String): Int = PreferenceStore.getInstance().getInt(defaultValue, key)

    fun putInt(value: Int, key: String) = PreferenceStore.getInstance().putInt(value, key)

    fun putString(key: String, value: String) = PreferenceStore.getInstance().putString(key, value)

    /**
     * A null from the store falls back to defaultValue.
     */
    fun getString(key: String, defaultValue: String): String =
        PreferenceStore.getInstance().getString(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defValue: Boolean): Boolean = PreferenceStore.getInstance().getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = PreferenceStore.getInstance().putBoolean(key, value)

    fun getLong(key: String): Long = PreferenceStore.getInstance().getLong(key)

    /**
     * Serialises with an adapter built on LocalDataClient's Moshi, so db must be a
     * LocalDataClient; the !! throws if toJson gives null.
     */
    fun putVipOwner(key: String, info: UserVipOwnerModel) =
        putString(key, UserVipOwnerModelJsonAdapter((db as LocalDataClient).moshi()).toJson(info)!!)

    /**
     * Reads with a blank default, so a missing key returns null without parsing.
     */
    fun getVipOwner(key: String): UserVipOwnerModel? {
        val value = getString(key, "")
        val adapter: JsonAdapter<UserVipOwnerModel> = UserVipOwnerModelJsonAdapter((db as LocalDataClient).moshi())
        if (!value.isBlank()) return adapter.fromJson(value)
        return null
    }

    fun putLong(value: Long, key: String): Unit = PreferenceStore.getInstance().putLong(value, key)

    fun getSectionName(): String {
        return getString("system:lang","")
    }

    /** The stored system language (getSectionName's), as the genre list's cache reads it. */
    val systemLanguage: String get() = getSectionName()

    /**
     * Returns -1 when nothing is stored under section.
     */
    fun getSection(): Int = getInt(-1, "section")

    /**
     * Reads the book's catalog from its MMKV store under the id as text; null when nothing is
     * stored or the JSON decodes to null, otherwise only its chapters are returned.
     */
    fun getBookChapter(bookId: Int): List<Any>? {
        val client = db as LocalDataClient
        return LocalDataClient.catalogStore(bookId).decodeString(bookId.toString())?.run {
            SimpleBookCatalogModelJsonAdapter(client.moshi()).fromJson(this)?.chapters
        }
    }

    /**
     * Each chapter is encoded under its index as text in the book's chapter store, so saving the
     * same index again overwrites the earlier JSON.
     */
    fun putChapter(bookId: Int, chapter: ChapterDetailModel){
        val adapter: JsonAdapter<ChapterDetailModel> = ChapterDetailModelJsonAdapter((db as LocalDataClient).moshi())
        val mmkv: MMKV = LocalDataClient.chapterStore(bookId)
        val json = adapter.toJson(chapter)
        mmkv.encode(chapter.index.toString(), json)
    }

    /**
     * Returns the ids saved by shieldChapter from the JSON list under shield_chapters:<bookId>; a
     * blank entry or a null decode gives an empty list.
     */
    fun isShieldChapter(bookId: Int): List<Int>{
        val chapters = getString("shield_chapters:$bookId", "")
        if (chapters.isBlank()) return emptyList()
        val list = com.facebook.appevents.cloudbridge.c.P((db as LocalDataClient).moshi(), Int::class.javaObjectType, chapters)
        if (list != null) return list.map { it }
        return emptyList()
    }

    /**
     * Values are narrowed with toInt before encoding, so 3.7 is stored as 3, and the new list
     * replaces whatever was saved for the book.
     */
    fun shieldChapter(bookId: Int, chapters : List<Number>){
        val moshi = (db as LocalDataClient).moshi()
        val ids = chapters.map { it.toInt() }
        val getString = com.facebook.appevents.cloudbridge.c.S(moshi, Int::class.javaObjectType, ids)
        putString("shield_chapters:$bookId", getString!!)
    }

    // Errors are not forwarded; the downstream observer is completed instead.
    override fun onError(e: Throwable) {
        (db as CompletableObserver).onComplete()
    }
    /**
     * Together with onError, the downstream observer sees completion whether the source finishes
     * or fails.
     */
    override fun onComplete() {
        (db as CompletableObserver).onComplete()
    }
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        (db as CompletableObserver).onSubscribe(d)
    }

    /**
     * db must be the Resources used to wrap the bitmap in a lazily created BitmapDrawable
     * resource.
     */
    override fun transcode(b0_2: Resource<android.graphics.Bitmap>, key: Options): Resource<android.graphics.drawable.BitmapDrawable>? {
        return (db as Resources).run {
            if (b0_2 == null) null
            else com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(
                this,
                b0_2,
            )
        }
    }

    /**
     * Hands a data-store corruption to the handler function held in db and returns whatever it
     * produces.
     */
    @Suppress("UNCHECKED_CAST")
    fun b(exception: CorruptionException): Any? {
        return (db as (CorruptionException) -> Any?).invoke(exception)
    }

    override fun applyFont(deviceFont: Typeface?) {
        (db as com.google.android.material.internal.b_2).run {
            if (o(deviceFont)) {
                i(false)
            }
        }
    }

    /**
     * A url containing the character 1 opens the terms page and any other opens the privacy page,
     * both in ExternalWebActivity; requireContext throws if the dialog is detached.
     */
    override fun onLinkClick(url: String) {
        val dialog: Fragment = db as FacebookLoginDialog
        dialog.run {
            if (url.contains("1", ignoreCase = false))
                ExternalWebActivity.start(requireContext(), "https://h5.reader.example/v1/h5/common/termsService.html")
            else ExternalWebActivity.start(requireContext(), "https://h5.reader.example/v1/h5/common/privacyAgreement.html")
        }
    }

    /**
     * db must be a ValueHolder whose value is a ContextHolder, and each call builds a new instance
     * from that context.
     */
    override fun provide(): Any {
        val context = ((db as ValueHolder).value as ContextHolder).context as Context
        return com.google.android.play.core.appupdate.k_2(context)
    }

    fun addIf(flag: Int, condition: Boolean) {
        val builder = db as l_2
        if (condition) {
            builder.add(flag)
        }
    }

    /**
     * A zero showTime only creates a missing record and never rewrites an existing one; a non-zero
     * value is inserted directly with floatDialogClose set to false.
     */
    fun saveShowTime(id: Int, showTime: Int) {
        val database = (db as ValueHolder).value as AppDatabase
        if (showTime == 0) {
            val dao: ShowTimeDao = database.showTimeDao()
            // The lookup runs by hand on the DAO's RoomDatabase with the id bound to the single
            // parameter.
            val query = androidx.room.RoomSQLiteQuery.acquire("select * from user_action_show_time where id=?", 1)
            query.bindLong(1, id.toLong())
            val roomDatabase = dao.database as RoomDatabase
            // Room throws here if called inside a suspending transaction, which this blocking
            // query must not run in.
            roomDatabase.assertNotSuspendingTransaction()
            val cursor: Cursor = androidx.room.util.query(roomDatabase, query, false)
            val existing: ShowTime? = try {
                val idIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "id")
                val showTimeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "showTime")
                val closeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "floatDialogClose")
                if (cursor.moveToFirst()) {
                    ShowTime(cursor.getInt(idIndex), cursor.getInt(showTimeIndex), cursor.getInt(closeIndex) != 0)
                } else {
                    null
                }
            } finally {
                // Runs in finally so the cursor is closed and the pooled query released even when
                // a column lookup throws.
                cursor.close()
                query.release()
            }
            // Only a missing record is created with a zero show time.
            if (existing == null) {
                database.showTimeDao().insert(ShowTime(id, 0, false))
            }
            return
        }
        database.showTimeDao().insert(ShowTime(id, showTime, false))
    }

    companion object {
        @JvmStatic
        fun getStringOrEmpty(key: String, json: JSONObject): String {
            return try {
                json.getString(key)
            } catch (e: JSONException) {
                ""
            }
        }
    }
}
