package com.alvozo.app.ui.profile.nickname

import io.reactivex.functions.Action

/**
 * Runs when a profile update has gone through; [tag] 0 is a nickname (the stored user already
 * carries it to the screens through userSubject), 1 an avatar, announced on stateSubject so the
 * profile screen shows it and closes its progress.
 */
class UpdateCompleteAction(private val viewModel: NicknameViewModel, private val tag: Int) : Action {
    override fun run() {
        if (tag == 1) viewModel.stateSubject.onNext(tag)
    }
}
