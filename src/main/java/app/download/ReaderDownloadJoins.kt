package app.download

// The reader fragment's names for its view models of this package (ReaderFragmentProvider kinds 1
// and 2) (their streams are read in the fragment's package).

/** Reading time: the seconds read go in through ReadTimeSaver, the reports come out of timeSubject. */
typealias ReadingTimeReporter = ReadTimeViewModel
typealias ReportReadingTimeAction = ReadTimeSaver

/** The welfare results the reader listens to. */
typealias ReaderEventBus = BookViewModel
