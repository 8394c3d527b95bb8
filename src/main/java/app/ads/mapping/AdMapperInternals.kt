/*
 * Turns one input into one output through a single invoke, and the kind fixed at construction
 * picks the branch, so one instance always does the same job. Most kinds map ad network models to
 * AdPoolConfig, AdError2, AdConfig and AdsMap, turn a thrown error into a prefixed message, or
 * read a length, a string or a name. Each branch first casts the input to the type it expects, so
 * an input of another type fails with a ClassCastException before any work is done.
 */
package app.ads.mapping

import app.util.helpers.AdConfigRecord
import ad.pool.AdConfig
import ad.pool.AdError2
import ad.pool.AdPoolConfig
import ad.pool.AdsMap
import ad.pool.MixAdConfig
import ad.pool.PoolCommonConfig
import app.ads.model.AdPoolAdItem
import app.model.RankTitle
import app.net.http.TextHolder
import app.serialization.PolymorphicKClassSerializer
import androidx.media3.exoplayer.f_2
import androidx.media3.exoplayer.checkConcatNotNull
import com.google.firebase.remoteconfig.g_2
import com.moloco.sdk.internal.publisher.s_2
import com.alvozo.app.ui.home.epoxy_models.RankCatalogItem
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import group.deny.ad.core.network.AdPoolConfigModel
import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.AdsConfigsModel
import group.mix.ad.manager.n_2
import io.ktor.util.l_2
import io.reactivex.disposables.Disposable
import javax.net.ssl.HttpsURLConnection
import java.net.HttpURLConnection
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import functions.Callback2
import render.layout.PageRenderer

/**
 * The kinds of AdMapper that no caller builds (the ad config records, reward and pool models of an
 * older ad SDK, Ktor and Remote Config internals), moved here verbatim; nothing in the app calls
 * them, so this file stays out of the build.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class AdMapperInternals(val kind: Int) : Callback2 {

    /**
     * The value of the chosen branch is the result. Branches that end in a cast or an assignment
     * return Unit.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            // Works as a filter predicate: true keeps an ad item that has not expired, false drops
            // an expired one.
            val it = input as AdPoolAdItem
            it.adItem.isExpired().not()
        }

        1 -> {
            val response = input as AdPoolConfigModel
            // Each of the model's three lists becomes one tier, high, medium or low. Every entry
            // goes through s_2.T with the number written for its tier, and the shared request
            // interval comes from response.d.a.
            AdPoolConfig(
                high = response.a.map { s_2.T(it, 90) },
                medium = response.b.map { s_2.T(it, 60) },
                low = response.c.map { s_2.T(it, 30) },
                common = PoolCommonConfig(
                    request_interval = response.d.a
                )
            )
        }

        2 -> {
            val response = input as AdRewardModel
            // The reward model's fields are passed in the order c, b, e, g, f, d, which is not
            // their declared order, so reordering them here changes what each AdError2 argument
            // holds.
            AdError2(
                response.c,
                response.b,
                response.e,
                response.g,
                response.f,
                response.d
            )
        }

        3 -> {
            val response = input as List<AdConfigRecord>
            // Builds one AdConfig per record and keeps the list order. Field s is split on commas
            // into a list, and field v, a set of code&network pairs, becomes the MixAdConfig list
            // below.
            response.map {
                AdConfig(
                    it.a,
                    it.c,
                    it.d_3,
                    it.e,
                    it.f,
                    it.g,
                    it.h,
                    it.i,
                    it.j,
                    it.k,
                    it.l,
                    it.m,
                    0,
                    0,
                    it.n,
                    it.o,
                    it.p,
                    it.q,
                    it.r,
                    it.s.split(","),
                    it.t,
                    it.u,
                    when {
                        // The comma test comes first, so a single pair such as "abc&Admob" falls
                        // through to the branch below. For "abc&Admob,def&Max" this gives [(d_3,
                        // 0, "abc"), (d_3, 1, "def")]: the network name "Admob" maps to 0 and any
                        // other name to 1. A piece without "&" makes split("&")[1] throw
                        // IndexOutOfBoundsException.
                        it.v.contains(",") -> {
                            val codes = it.v.split(",")
                            val configs = mutableListOf<MixAdConfig>()
                            codes.forEach { code ->
                                configs.add(
                                    MixAdConfig(
                                        it.d_3,
                                        if (code.split("&")[1] != "Admob") 1 else 0,
                                        code.split("&")[0]
                                    )
                                )
                            }
                            configs
                        }

                        // A lone pair gives a one-item list. When v has neither a comma nor an
                        // ampersand, the list is empty.
                        it.v.contains("&") -> listOf(
                            MixAdConfig(
                                it.d_3,
                                if (it.v.split("&")[1] != "Admob") 1 else 0,
                                it.v.split("&")[0]
                            )
                        )

                        else -> emptyList()
                    },
                    258048
                )
            }
        }

        4 -> {
            val response = input as AdsConfigsModel
            AdsMap(
                response.b.mapValues {
                    // This keeps the map's keys and turns each value into an AdConfig, with the
                    // same v parsing as kind 3. It differs from kind 3 in two ways: the
                    // MixAdConfig entries take field c where kind 3 takes d_3, and the ninth
                    // argument is fixed at 0L.
                    AdConfig(
                        it.value.a,
                        it.value.b,
                        it.value.c,
                        it.value.d_3,
                        it.value.e,
                        it.value.f,
                        it.value.g,
                        it.value.h,
                        0L,
                        it.value.i,
                        it.value.j,
                        it.value.k,
                        it.value.l,
                        it.value.m,
                        it.value.n,
                        it.value.o,
                        it.value.p,
                        it.value.q,
                        it.value.r,
                        it.value.s.split(","),
                        it.value.t,
                        it.value.u,
                        when {
                            it.value.v.contains(",") -> {
                                val codes = it.value.v.split(",")
                                val configs = mutableListOf<MixAdConfig>()
                                codes.forEach { code ->
                                    configs.add(
                                        MixAdConfig(
                                            it.value.c,
                                            if (code.split("&")[1] != "Admob") 1 else 0,
                                            code.split("&")[0]
                                        )
                                    )
                                }
                                configs
                            }

                            it.value.v.contains("&") -> listOf(
                                MixAdConfig(
                                    it.value.c,
                                    if (it.value.v.split("&")[1] != "Admob") 1 else 0,
                                    it.value.v.split("&")[0]
                                )
                            )

                            else -> emptyList()
                        },
                        94208
                    )
                }.toMutableMap()
            )
        }

        5 -> {
            val it = input as g_2
            // Sets field a of the given object to 3600 and returns Unit.
            it.a = 3600L
        }

        6 -> {
            val it = input as Pair<*, *>
        }

        7 -> {
            val it = input as Throwable
            // Kinds 7, 10, 11 and 13 differ only in their prefix. Each passes the prefix, the
            // throwable's message (which may be null) and "msg" to checkConcatNotNull.
            checkConcatNotNull("adReward stream error: ", it.message, "msg")
        }

        8 -> {
            val it = input as List<String>
            n_2.c(it)
        }

        9 -> {
            val it = input as List<String>
        }

        10 -> {
            val it = input as Throwable
            checkConcatNotNull("adConfig stream error: ", it.message, "msg")
        }

        11 -> {
            val it = input as Throwable
            checkConcatNotNull("getAdConfig error: ", it.message, "msg")
        }

        12 -> {
            // Kinds 6, 9, 12, 18, 19, 23, 24 and 25 do nothing but check the input's type and
            // return Unit.
            val response = input as AdError2
        }

        13 -> {
            val it = input as Throwable
            checkConcatNotNull("getRewardByAd error: ", it.message, "msg")
        }

        14 -> {
            val builder = input as ClassSerialDescriptorBuilder
            // Sets the descriptor's annotations to an empty list.
            builder.annotations = emptyList()
        }

        18 -> {
            val it = input as PageRenderer
        }

        19 -> {
            val it = input as PageRenderer
        }

        20 -> {
            val it = input as RankTitle
            // The first line only reads RankCatalogItem.DEFAULT_VALUE, and the branch's result is
            // the title's name.
            RankCatalogItem.DEFAULT_VALUE
            it.name
        }

        21 -> {
            val it = input as io.ktor.client.a
            io.ktor.client.plugins.k_2.a(it)
        }

        22 -> Unit

        23 -> {
            val it = input as io.ktor.client.engine.android.d
        }

        24 -> {
            val it = input as HttpsURLConnection
        }

        25 -> {
            val it = input as HttpURLConnection
        }

        26 -> {
            val it = input as CharSequence
            it.toString()
        }

        27 -> {
            val it = input as CharSequence
            it.length
        }

        28 -> {
            val it = input as TextHolder
            it.text.length
        }

        else -> {
            val (h, v) = input as Map.Entry<io.ktor.util.f_2, Any?>
            // Takes apart a header map entry and builds an l_2 from the key's a and the entry's
            // value.
            l_2(h.a, v)
        }
    }
}
