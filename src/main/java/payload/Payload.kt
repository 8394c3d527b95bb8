package payload

/** A value handed through a stream unchanged. */
interface Payload

/** Takes the payload out of a stream's value (the value itself is the payload). */
interface Unwrapper
