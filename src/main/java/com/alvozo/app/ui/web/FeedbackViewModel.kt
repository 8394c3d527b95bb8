/*
 * Sends a report to the server as multipart form data and reduces the reply to a result value,
 * with each upload's lifetime tied to the view model. submitMessage builds the text part and an
 * optional photo part, calls the remote API, then passes the returned Single through a chain of
 * mapping steps before subscribing. feedback is a shortcut that sends no photo. Each subscription
 * goes into disposables, which onCleared empties.
 */
package com.alvozo.app.ui.web

import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.newEmptyCollectionFor
import androidx.media3.exoplayer.newSubject
import androidx.media3.exoplayer.singleMapped

import com.alvozo.app.ui.library.LibraryFunctions
import com.alvozo.app.ui.ranking.ViewModelActions
import com.alvozo.app.ui.settings.RxFunctionWrapper
import com.elritix.data.DataFunctionWrapper
import com.elritix.data.ModelMapper
import com.elritix.data.WelfareRepository

import app.search.RepositoryInjection

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import app.rxsupport.KeyedFlowCache
import com.elritix.data.FunctionAdapter

class FeedbackViewModel : ViewModel() {
    /**
     * Holds every upload subscription made by submitMessage until onCleared clears it.
     */
    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val repository = WelfareRepository(RepositoryInjection.store, 1)

    @JvmField
    val resultSubject = newSubject<app.net.mime.LoadResult<String>>("create(...)")

    /**
     * Clearing disposes uploads still in flight, so their later steps no longer run once the view
     * model is gone.
     */
    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * The report dialog's send: the text goes up with the reported book as its type. [blockEnabled]
     * is the dialog's checkbox, which the dialog has already matched against FeedbackApi.
     */
    fun feedback(content: String, blockEnabled: Boolean, extra: Map<String, String?>) =
        submitMessage(content, extra[IntentUtils.KEY_BOOK], null)

    // Uploads the feedback text with an optional screenshot.
    fun submitMessage(content: String, type: String?, file: File?) {
        val remote = repository.store.remote
        // The photo part exists only when a file is given; otherwise a null part is passed
        // straight to submitFeedback.
        val photoPart = if (file != null) {
            MultipartBody.Part.createFormData(
                "photo",
                file.name,
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
        } else {
            null
        }
        val api = remote.api
        // type may be null, since feedback passes whatever extra holds under KEY_BOOK.
        val response = api.submitFeedback(content.toRequestBody("text/plain".toMediaTypeOrNull()), type, photoPart)
        val mapped = SingleMap(response, DataFunctionWrapper(ModelMapper(9), 21))
        val schedulerLazy = KeyedFlowCache.lazyValue
        val scheduler = newEmptyCollectionFor(mapped, "it")
        val composed = singleMapped(mapped, FunctionAdapter(scheduler, 7), "compose(...)")
        val result = SingleMap(composed, RxFunctionWrapper(LibraryFunctions(26), 11))
        // This sits after every mapping step, so an error from the request or from any map is
        // turned by WebCallbackHandler type 0 into a Resource with ErrorStatus and no data, and
        // the chain ends in a success value.
        val withFallback = SingleOnErrorReturn(result, WebCallbackHandler(0), null)
        // subscribe() takes no error handler; the fallback above turns upstream failures into
        // values before they reach it.
        val disposable = SingleDoOnSuccess(withFallback, RxFunctionWrapper(ViewModelActions(this, 4), 12)).subscribe()
        disposables.add(disposable)
    }
}
