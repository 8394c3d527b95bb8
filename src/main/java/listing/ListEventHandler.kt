package listing

/** The list callback ReaderGroupDelegate hands its kind-12 to 14 values to (a Callback2); nothing builds those kinds yet. */
typealias ListEventHandler = functions.Callback2
