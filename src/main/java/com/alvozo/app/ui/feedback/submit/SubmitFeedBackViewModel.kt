package com.alvozo.app.ui.feedback.submit

import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.newSubject
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.Message

class SubmitFeedBackViewModel(private val repository: UserRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Emits Messages that the fragment observes on the main thread to dismiss its dialog and
     * finish the activity.
     */
    val subject: BehaviorSubject<Message> = newSubject("create(...)")

    override fun onCleared() {
        disposables.clear()
    }
}
