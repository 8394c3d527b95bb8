package app.framework.common.ui.reader_group

/** The view model's runnable (kind 2: the chapter's paragraph comments loaded again), as the paragraph count update chains it after its save. */
typealias ChapterAction = ReaderGroupRunnable
