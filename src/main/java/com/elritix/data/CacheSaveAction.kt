/*
 * Saves a freshly fetched payload into the repository's cache, then passes it to a Flowable
 * emitter; kind fixes which branch runs. Kind 0 stores a discover-channel list under keys built
 * from channelId and channelKey. Any other kind stores the recommend list of a PriteRixModel under
 * keys that also carry the cache language and the user id. Each branch writes a timestamp and the
 * JSON before the emitter gets its single item and completion.
 */
package com.elritix.data

import app.core.JsonProvider
import functions.Callback2
import com.squareup.moshi.internal.Util
import io.reactivex.FlowableEmitter
import com.squareup.moshi.Types
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.PriteRixModel

/**
 * owner supplies the cache and the user id, and channelId and channelKey go into every key
 * written. Each invoke call sends emitter one onNext followed by onComplete.
 */
class CacheSaveAction(
    val owner: RecommendRepository,
    val channelId: Int,
    val channelKey: String,
    val emitter: FlowableEmitter<Any>,
    val kind: Int,

    ) : Callback2 {


    /**
     * Returns Unit; the real output is the cache writes and the emitted item. If value is the
     * wrong type for kind, the cast throws ClassCastException before anything is written or
     * emitted.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {

                val model = value as DiscoverChannelListModel
                val cache = owner.store.cache
                val now = System.currentTimeMillis()
                // The cast throws unless the cache holder is a JsonProvider, since its Moshi
                // instance builds the generated adapter.
                val json = DiscoverChannelListModelJsonAdapter((cache.holder as JsonProvider).moshi()).toJson(model)

                cache.saveTime(
                    now,
                    com.android.billingclient.api.q_2.i(channelId, "discover_channel_time_", "_", channelKey)
                )
                // For channelId 7 and channelKey "a" this gives "discover_channel_list_7_a".
                val listKey = "discover_channel_list_" + channelId + "_" + channelKey
                cache.saveString(listKey, json)
                emitter.onNext(model)
                emitter.onComplete()
                Unit
            }

            else -> {
                val model = value as PriteRixModel
                val cache = owner.store.cache
                val now = System.currentTimeMillis()
                val recommend = model.recommend
                val userId = owner.store.userId().toString()
                val language = cache.language()
                val moshi = (cache.holder as JsonProvider).moshi()
                // List<StoreRecommendModel> as a parameterized type for the JSON adapter
                val type = Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                val json = moshi.adapter<List<StoreRecommendModel>>(type, Util.NO_ANNOTATIONS, null)
                    .toJson(recommend)
                cache.saveTime(
                    now,
                    com.mbridge.msdk.video.signal.communication.b_2.p(
                        StringBuilder().append(language)
                            .append(":exclusive_recommend_time").append(channelId).append("_").append(channelKey),
                        "_",
                        userId
                    )
                )
                val builder = StringBuilder()
                builder.append(language)
                com.mbridge.msdk.video.signal.communication.b_2.A(
                    builder,
                    ":exclusive_recommend_",
                    channelId,
                    "_",
                    channelKey
                )
                // The list key ends with "_" and the user id, so different users' recommendations
                // are kept apart for the same language and channel.
                val listKey = builder.append("_").append(userId).toString()
                cache.saveString(listKey, json)
                // Only the recommend list is emitted, whereas kind 0 emits the whole model.
                emitter.onNext(model.recommend)
                emitter.onComplete()
                Unit
            }
        }

    }
}
