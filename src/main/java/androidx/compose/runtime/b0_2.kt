/*
 * Adapts a two-argument callback into one action chosen by [a_4]. Only kind 3 does anything, and
 * every call returns Unit. For kind 3 the target is a ReaderGroupFragment and the argument is the
 * reported chapter text. invoke receives the feed type as an Int and the feedback content as a
 * String. It shows a success message, then submits a feedback form through the view model's
 * repository and subscribes to the mapped result.
 */
package androidx.compose.runtime

import app.framework.common.ui.reader_group.ChapterResultHandler
import app.framework.common.ui.reader_group.ReaderGroupFragment
import functions.TwoArgCallback
import com.hotbuku.hotbuku.R
import com.elritix.common.network.model.MessageModel
import com.elritix.data.LambdaAdapter
import com.elritix.data.ModelMapper
import com.elritix.data.FunctionAdapter
import com.alvozo.app.ui.web.FeedbackViewModel
import io.reactivex.Single

// Two-argument callback; [a_4] selects what it does with [d], [b] and [c_3].
class b0_2(
    target: Any?,
    argument: Any?,
    changed: Int,
    kind: Int,
) : TwoArgCallback {
    @JvmField
    val a_4: Int = kind

    @JvmField
    val d: Any? = target

    @JvmField
    val b: Any? = argument

    /**
     * Passed unchanged to ChapterResultHandler in kind 3.
     */
    @JvmField
    val c_3: Int = changed

    override fun invoke(first: Any?, second: Any?): Any? {
        when (a_4) {
            3 -> {
                // Five slots, all filled in order below before mapOf spreads them into the request
                // parameters.
                val pairs = arrayOfNulls<Pair<String, String>>(5)
                val fragment = d as ReaderGroupFragment
                val chapterText = b as String
                val feedType = first as Int
                val content = second as String
                // The success message appears before the request is sent, so it is shown whatever
                // the outcome.
                com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.report_issue_success))
                val viewModel = fragment.feedbackViewModel.value as FeedbackViewModel
                val bookId = fragment.getBookId()
                val chapterId = fragment.getReaderModel().currentChapter().chapterId
                val repository = viewModel.repository
                val remoteSource = repository.dataSources.feedbackSource
                // Every value is converted to a string; for example, a feed type of 2 is sent as
                // "2".
                pairs[0] = Pair("book_id", bookId.toString())
                pairs[1] = Pair("chapter_id", chapterId.toString())
                pairs[2] = Pair("feed_type", feedType.toString())
                pairs[3] = Pair("feed_content", content)
                pairs[4] = Pair("chapter_error_content", chapterText)
                val params = mapOf(*pairs)
                val request: Single<MessageModel> = remoteSource.api.submitFeedback(params)
                val mapper = ModelMapper(10)
                val mapperAdapter = LambdaAdapter(mapper, 22)
                val mapped = io.reactivex.internal.operators.single.SingleMap(request, mapperAdapter)
                val transformer = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
                val composed = androidx.media3.exoplayer.singleMapped(mapped, FunctionAdapter(transformer, 7), "compose(...)")
                // The feed type, c_3 and the view model go to the handler that runs when the
                // request succeeds.
                val resultHandler = ChapterResultHandler(feedType, c_3, 3, viewModel)
                val consumer = FunctionAdapter(resultHandler, 24)
                // Subscribing starts the request, and the returned disposable is added to the view
                // model's disposables.
                val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(composed, consumer).subscribe()
                viewModel.disposables.add(disposable)
            }
        }
        return Unit
    }
}
