package app.framework.common.ui.reader_group

/** The panels' animation start and end actions, under the name ReaderGroupFragment gives them. */
typealias ReaderRunnable = ReaderSettingVisibilityTask
