package app.framework.common.ui.reader_group

/** ReaderGroupFragment's one-argument callbacks, chosen by case, under the name the fragment gives them. */
typealias ReaderFragmentAction = ReaderGroupDispatcher
