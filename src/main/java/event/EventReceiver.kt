package event

/** A listener of the SDK's events (the type its listener sets iterate over). */
interface EventReceiver
