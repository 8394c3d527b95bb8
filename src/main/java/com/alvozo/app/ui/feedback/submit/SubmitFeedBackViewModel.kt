package com.alvozo.app.ui.feedback.submit

import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.f_2
import com.elritix.data.UserRepository
import io.reactivex.disposables.a
import io.reactivex.subjects.c
import app.model.Message

class SubmitFeedBackViewModel(private val repository: UserRepository) : ViewModel() {

    private val disposables = a()
    /**
     * Emits Messages that the fragment observes on the main thread to dismiss its dialog and
     * finish the activity.
     */
    val subject: c<Message> = f_2.h("create(...)")

    override fun onCleared() {
        disposables.e()
    }
}
