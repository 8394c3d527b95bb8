package app.framework.common.ui.reader_group

/** ReaderGroupFragment's lazy values and click actions, under the name the fragment gives them. */
typealias ReaderFragmentProvider = ReaderGroupAction3
