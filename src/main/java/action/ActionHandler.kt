package action

/** The callback ReaderGroupDelegate hands its kind-5 value to (the ad-link timer's end handler, a Callback2). */
typealias ActionHandler = functions.Callback2
