/*
 * Loads one page of a chapter's comments. It serves the copy cached in MMKV when that copy was
 * stored today within the last 30 minutes and no refresh is forced, and otherwise builds a network
 * request. call reads the cached JSON and its timestamp, parses the JSON with a Moshi adapter,
 * then either wraps the cached model in a Single or chains the Retrofit call through a mapping
 * step, a success side effect and a final map. The returned Single runs nothing until the caller
 * subscribes to it.
 */
package app.comments

import android.text.format.DateUtils
import androidx.compose.runtime.f1_2
import androidx.media3.exoplayer.newEmptyCollection
import app.comment.CommentApi
import api.RemoteSource
import app.framework.common.ui.reader_group.DispatchControllerImpl
import com.mbridge.msdk.video.signal.communication.b_2
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV
import com.elritix.data.comment.network.model.ChapterCommentDataModelJsonAdapter
import dao.AdClickRecordDao
import app.gift.vote.DispatchHandler
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleMap
import java.util.concurrent.Callable
import kotlin.time.Duration.Companion.minutes
import com.elritix.data.FunctionAdapter
import mappers.CommentMappers
import io.reactivex.Single
import repository.ActionProvider
import serialization.MoshiHolder

class CommentLoader(
    val provider: ActionProvider,
    val bookId: Int,
    val chapterId: Int,
    val page: Int,
    val forceRefresh: Boolean,
) : Callable<Any> {

    override fun call(): Any {
        val moshiHolder =
            ((provider.epochFinish as io.ktor.client.plugins.api.c).a as AdClickRecordDao).moshiHolder as MoshiHolder
        // One MMKV instance per book, with the chapter id as the key, so all pages of a chapter
        // share one cached string.
        val mmkv = MMKV.mmkvWithID("book:$bookId:chapter:CommentData")
        val encryptedChapterData = mmkv.decodeString(chapterId.toString())

        // A missing or empty cache yields time 0 and null data, so the freshness check below
        // always fails and a fetch follows.
        val (lastUpdateTime, oldData) =
            if (encryptedChapterData == null || encryptedChapterData.isEmpty()) {
                0L to null
            } else {
                // The timestamp key is built from book, chapter and page, so its age is tracked
                // per page.
                val lastUpdateTime =
                    MMKV.defaultMMKV()
                        .decodeLong(
                            b_2.q(bookId, chapterId, "book:", ":chapter:", ":comments_time_v2:")
                                .append(page).toString()
                        )
                val moshi = moshiHolder.moshi.value as Moshi
                val chapterData = ChapterCommentDataModelJsonAdapter(moshi)
                    .fromJson(encryptedChapterData)
                lastUpdateTime to chapterData
            }

        // Worked example: a cache stored today at 10:00 is still served at 10:20, because 10:00 +
        // 30 min ≥ 10:20. At 10:31 the network is used.
        if (!forceRefresh && DateUtils.isToday(lastUpdateTime) &&
            lastUpdateTime + 30.minutes.inWholeMilliseconds >= System.currentTimeMillis() && oldData != null
        ) {
            return Single.just(com.google.firebase.b_2.K(oldData))
        }

        // The API is created from the provider's Retrofit instance on each call.
        val call = (((provider.epochFinish as io.ktor.client.plugins.api.c).b as RemoteSource).retrofit
            .create(CommentApi::class.java) as CommentApi)
            .getChapterComments(bookId, chapterId)
        val mapper = CommentMappers.mapper
        val mapCallback = newEmptyCollection(call, call, "it")
        val mapped = e_2(call, FunctionAdapter(mapCallback, 7), 1)
        // Runs the controller built with the same book, chapter and page once the mapped result
        // succeeds, before the final map.
        val handled = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            mapped,
            DispatchHandler(DispatchControllerImpl(provider, bookId, chapterId, page, 2), 14),
        )
        return SingleMap(handled, DispatchHandler(f1_2(29), 15))
    }
}
