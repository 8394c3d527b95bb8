package source

/** An event from a media source, carrying what it reports. */
class SourceEvent(val payload: Any)
