package com.alvozo.app.ui.comment.dialog

/** DelayedPostListener (kind 0 is the comment detail dialog's) under the name that dialog builds its model-build listener by. */
typealias ActionFunction2 = DelayedPostListener
