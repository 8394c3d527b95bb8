package com.alvozo.app.ui.comment.dialog

/** The comment dialogs' load-more scroll listener (LoadMoreDispatcher) under the names they give it. */
typealias ControllerActionCallback = LoadMoreDispatcher

typealias EndlessRecyclerOnScrollListener = LoadMoreDispatcher
