package com.elritix.data

import app.framework.common.ui.reader_group.ReaderTaskAction

/** RankingTabSubscriber.accept's branch for kind 0, moved verbatim: nothing builds kind 0, and its target, the left-out ReaderTaskAction, reads library internals. */
internal fun rankingTabSubscriberKindZero(kind: Int, target: Any, t: Any?) {
    when (kind) {
            0 -> (target as ReaderTaskAction).invoke(t)
    }
}
