/*
 * One class answers many library callback interfaces at once, and only apply reads the Int id
 * fixed by the primary constructor, which the secondary constructors set to 20, 0 or 1. The other
 * overrides each do a single job: reading a settings JSON object, binding an Epoxy model to its
 * holder, giving a ByteBuffer to a media extractor or retriever, summarising an
 * EditTextPreference, building a Facebook Profile, and clearing or creating pooled objects. Apart
 * from id, the only state touched is the static callback map written by registerStaticCallback.
 */
package app.util.helpers


import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.animation.core.i1_2
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.work.impl.model.p
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.g0_2
import com.airbnb.epoxy.n0_2
import com.bumptech.glide.load.engine.a0_2
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.internal.h_2
import com.facebook.internal.o0_2
import app.clock.TimeSource
import app.data.DataHandler
import app.flow.FlowHandler
import functions.ValueFunction
import app.mapping.LongMapper
import app.pool.PoolFactory
import app.pool.PoolResetter
import app.time.TimeProviderService
import group.deny.ad.core.database.AppDatabase
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections


/**
 * Library internals (Firebase Crashlytics settings, Facebook login, Glide, Epoxy, Room migrations)
 * that sat in FragmentFactoryHelper; nothing in the app calls them, so this file stays out of the build.
 */
class FragmentFactoryInternals(val id: Int) : LongMapper,
    androidx.preference.e_2,
    ValueFunction,
    c0_2,
    com.airbnb.epoxy.preload.b_2,
    PoolFactory,
    com.bumptech.glide.load.resource.bitmap.c0_2,
    com.facebook.d,
    o0_2,
    com.google.firebase.crashlytics.internal.settings.c,
    DataHandler,
    kotlin.coroutines.g_2,
    PoolResetter,
    FlowHandler {

    constructor(timeProviderService: TimeProviderService) : this(20)

    /**
     * The delegation to this(0) runs first, so id is already 0 when the database goes to b_2 (with
     * 9 and false) and then to h_2 twice, with 22 and then 23.
     */
    constructor(appDatabase: AppDatabase) : this(0) {
        androidx.work.impl.model.b_2(appDatabase, 9, false)
        androidx.work.impl.model.h_2(appDatabase, 22)
        androidx.work.impl.model.h_2(appDatabase, 23)
    }

    constructor(
        gridItem: androidx.compose.foundation.lazy.staggeredgrid.i_2,
        enabled: Boolean,
        gridSpans: androidx.compose.foundation.lazy.staggeredgrid.e_2,
        layoutItem: androidx.compose.foundation.lazy.layout.v_2
    ) : this(1)

    /**
     * Id 7 returns a() of the first list element cast to p, and a null or empty list gives null.
     * Any other id returns the input unchanged, so instances from the secondary constructors (ids
     * 20, 0 and 1) pass input through.
     */
    override fun apply(input: Any): Any? {
        return when (id) {
            7 -> {
                val list = input as List<*>?
                if (list != null && list.isNotEmpty()) (list[0] as p).a()
                else null
            }

            else -> input
        }
    }

    /**
     * Empties the list in place; a null or non-list argument makes the cast throw.
     */
    override fun reset(pooled: Any?) {
        (pooled as MutableList<*>).clear()
    }

    /**
     * Each call builds a new a0_2, and nothing is cached between calls.
     */
    override fun create(): Any {
        return a0_2()
    }

    override fun map(value: Long): Long {
        return when (id) {
            else -> value
        }
    }

    /**
     * Returns the preference's text, or the not_set string looked up through its a_4 field when
     * the text is null or empty; a preference that is not an EditTextPreference makes the cast
     * throw.
     */
    override fun e(preference: Preference): CharSequence? {
        return run {
            val preference = preference as EditTextPreference
            if (TextUtils.isEmpty(preference.text)) {
                return@run preference.a_4.getString(androidx.preference.i_2.not_set)
            }
            return@run preference.text
        }

    }

    override fun w(facebookException: FacebookException) {
        "Got unexpected exception: $facebookException"
    }

    /**
     * Only the first callback stored for a request code is kept: a later registration with the
     * same code leaves the stored one in place.
     */
    @Synchronized
    fun registerStaticCallback(requestCode: Int, callback: h_2) {
        if (!com.facebook.internal.i_2.c.containsKey(Integer.valueOf(requestCode))) {
            com.facebook.internal.i_2.c[Integer.valueOf(requestCode)] = callback
        }
    }

    /**
     * A null json returns without building a profile. profile_picture falls back to null when
     * absent, so then no picture Uri is made.
     */
    override fun s(json: JSONObject?) {
        val profileId: String = json?.optString("id") ?: return
        val link = json.optString("link")
        val pictureUrl = json.optString("profile_picture", null as String?)

        val profile = Profile(
            profileId,
            json.optString("first_name"),
            json.optString("middle_name"),
            json.optString("last_name"),
            json.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (pictureUrl != null) Uri.parse(pictureUrl) else null
        )
        com.facebook.g_2.f.t().a(profile, true)
    }


    override fun g(): String {
        return "fb_extend_sso_token"
    }

    override fun j(): String {
        return "oauth/access_token"
    }

    /**
     * Only a missing features object fails the parse, with a JSONException; every other field has
     * a default.
     */
    @Throws(JSONException::class)
    override fun b(timeSource: TimeSource, json: JSONObject): com.google.firebase.crashlytics.internal.settings.a {
        json.optInt("settings_version", 0)
        var max_custom_exception_events: i1_2
        // Without a session object the limit is always 8, because the new empty JSONObject has no
        // such key; with one, its own value is used, again falling back to 8.
        if (!json.has("session")) {
            max_custom_exception_events =
                i1_2(JSONObject().optInt("max_custom_exception_events", 8))
        } else {
            max_custom_exception_events =
                i1_2(
                    json.getJSONObject("session")
                        .optInt("max_custom_exception_events", 8)
                )
        }
        val features = json.getJSONObject("features")

        // The expiry is expires_at when present; otherwise cache_duration seconds times 1000 plus
        // the current time, so the default 3600 gives now + 3,600,000 ms. Reports default on, ANRs
        // and build ids off, uploads 10.0 per minute, backoff base 1.2 with 60 s steps.
        return com.google.firebase.crashlytics.internal.settings.a(
            if (json.has("expires_at")) json.optLong("expires_at")
            else json.optInt("cache_duration", 3600) * 1000L + System.currentTimeMillis(),
            max_custom_exception_events,
            com.bumptech.glide.load.engine.j_2(
                features.optBoolean("collect_reports", true),
                features.optBoolean("collect_anrs", false),
                features.optBoolean("collect_build_ids", false)
            ),
            json.optDouble("on_demand_upload_rate_per_minute", 10.0),
            json.optDouble("on_demand_backoff_base", 1.2),
            json.optInt("on_demand_backoff_step_duration_seconds", 60)
        )
    }

    /**
     * n0_2.c gets the holder and model before holder.b binds, with a null second argument and an
     * empty payload list.
     */
    override fun l(
        model: com.airbnb.epoxy.EpoxyModel,
        holder: g0_2,
        position: Int,
    ) {
        n0_2.c(holder, model)

        holder.b(model, null, Collections.emptyList<Any>(), position)
    }

    /**
     * The argument must be a ByteBuffer or the cast throws; it is wrapped in b0_2, and an
     * IOException from setDataSource reaches the caller.
     */
    @Throws(IOException::class)
    override fun f(
        mediaExtractor: MediaExtractor,
        byteBuffer: Any?,
    ) {
        mediaExtractor.setDataSource(b0_2(byteBuffer as ByteBuffer))
    }

    /**
     * Same wrapping as f, for a metadata retriever.
     */
    override fun h(
        mediaMetadataRetriever: MediaMetadataRetriever,
        byteBuffer: Any?,
    ) {
        mediaMetadataRetriever.setDataSource(b0_2(byteBuffer as ByteBuffer))
    }
}
