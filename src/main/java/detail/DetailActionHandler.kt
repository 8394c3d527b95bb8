package detail

/** The detail callback ReaderGroupDelegate hands its kind-23 to 28 values to (a Callback2); nothing builds those kinds yet. */
typealias DetailActionHandler = functions.Callback2
