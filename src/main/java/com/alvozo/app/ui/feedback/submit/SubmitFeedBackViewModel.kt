/*
 * Sends feedback through the repository's API on the io scheduler and publishes each result as a
 * Message on a BehaviorSubject, which the fragment observes on the main thread. Request
 * subscriptions are held in disposables, and onCleared clears them, dropping any request still in
 * flight.
 */
package com.alvozo.app.ui.feedback.submit

import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.newSubject
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.Message
import app.book.query.ErrorMapper
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class SubmitFeedBackViewModel(private val repository: UserRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    val subject: BehaviorSubject<Message> = newSubject("create(...)")

    override fun onCleared() {
        // clear disposes every held subscription but leaves the composite usable.
        disposables.clear()
    }

    /**
     * Sends the feedback (an answer to feedId when that is set) of the given type with its images
     * as JPEG parts. The server's message, or the failure as a message, goes to subject.
     */
    fun submitFeedBack(content: String, feedId: Int, feedType: Int, system: String, imgs: List<ByteArray>) {
        // Empty byte arrays are skipped before indexing, so file names stay consecutive: [a,
        // empty, b] gives feedback_0.jpg and feedback_1.jpg.
        val parts = imgs.filter { it.isNotEmpty() }.mapIndexed { index, bytes ->
            MultipartBody.Part.createFormData(
                "images[]", "feedback_$index.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            )
        }
        val api = repository.coreStore.repository.api
        val request = api.submitFeedback(
            content.toRequestBody("text/plain".toMediaTypeOrNull()), feedId, feedType, system, parts
        ).map { body -> Message(body.code, body.desc, body.message, body.rewardValue) }
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .onErrorReturn { ErrorMapper.resolve(it).let { error -> Message(error.code, error.desc) } }
                .subscribe { message -> subject.onNext(message) }
        )
    }
}
