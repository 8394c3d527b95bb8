/*
 * Runs one nickname-screen task, chosen by kind, on a single argument. A nickname or an avatar
 * file becomes a Completable request, a throwable becomes an ApiError, and other values go into
 * the view model's subjects. The view model creates instances with fixed kinds and feeds them
 * values from its streams. Each request branch creates a kind 1 or kind 2 instance to report its
 * own failures. Both request branches end by turning errors into completion, so the stream that
 * flat-maps them keeps running after a failed request.
 */
package com.alvozo.app.ui.profile.nickname

import com.elritix.data.FunctionAdapter

import app.framework.common.ui.reader_group.ReaderGroupTask

import app.net.http.MapCallback

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.DispatchConsumer
import com.elritix.data.UserDataHandler
import com.elritix.data.UserRepository

import app.book.query.ErrorMapper

import app.profile.ApiError

import java.io.File

import functions.Callback2

import app.model.User
import app.model.UserVipOwner

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import io.reactivex.internal.functions.Functions

class NicknameAction(@JvmField val viewModel: NicknameViewModel, @JvmField val kind: Int) :
    Callback2 {
    // kind selects the task: 0 updates the nickname, 1 and 2 report errors,
    // 3 to 5 forward values to the view model, anything else uploads an avatar.
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val nick = p1 as String
            val repository: UserRepository = viewModel.repository
            val remote = repository.store.remote
            val request = remote.api.updateNick(nick)
            // Only the success or failure of updateNick matters here; on success, ReaderGroupTask
            // runs with the repository and the new nick.
            val completable: io.reactivex.Completable = io.reactivex.internal.operators.completable.CompletableFromSingle(request)
            val updated = completable.doOnComplete(ReaderGroupTask(4, repository, nick))
            // An error from the request or from that task goes to the function built from
            // MapCallback(15), and the Completable it returns takes over.
            val composed: io.reactivex.Completable = io.reactivex.internal.operators.completable.CompletableResumeNext(
                updated,
                FunctionAdapter(MapCallback(15), 6) as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>,
            )
            val completed: io.reactivex.Completable = composed.doOnComplete(UpdateCompleteAction(viewModel, 0))
            // doOnError comes before the error is swallowed, so the kind 1 action still sees it;
            // with the two reversed, no failure would reach errorSubject.
            val handled = completed.doOnError(DelegatingConsumer(NicknameAction(viewModel, 1), 5))
            io.reactivex.internal.operators.completable.CompletableOnErrorComplete(handled, Functions.alwaysTrue())
        }

        1, 2 -> with(viewModel) {
            // Any throwable is reduced to a code and a description and sent to errorSubject as one
            // ApiError.
            val resolved: ResolvedErrorException = ErrorMapper.resolve(p1 as Throwable)
            errorSubject.onNext(ApiError(resolved.code, resolved.desc))
        }

        3 -> viewModel.itemSubject.onNext(p1 as UserVipOwner)
        4 -> viewModel.listSubject.onNext(p1 as List<*>)
        5 -> viewModel.userSubject.onNext(p1 as User)
        else -> {
            val file = p1 as File
            val repository: UserRepository = viewModel.repository
            val remote = repository.store.remote
            // The file is sent as a multipart form field named avatar, under its own file name.
            val part = MultipartBody.Part.createFormData(
                "avatar",
                file.name,
                file.asRequestBody("multipart/form-data".toMediaType())
            )
            val request = remote.api.uploadAvatar(part)
            val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                request,
                DispatchConsumer(UserDataHandler(repository, 3), 23),
            )
            val composed = io.reactivex.internal.operators.single.e_2(
                saved,
                FunctionAdapter(MapCallback(16), 7),
                1
            )
            val completable: io.reactivex.Completable = io.reactivex.internal.operators.completable.CompletableFromSingle(composed)
            val completed: io.reactivex.Completable = completable.doOnComplete(UpdateCompleteAction(viewModel, 1))
            val handled = completed.doOnError(DelegatingConsumer(NicknameAction(viewModel, 2), 6))
            io.reactivex.internal.operators.completable.CompletableOnErrorComplete(handled, Functions.alwaysTrue())
        }
    }
}
