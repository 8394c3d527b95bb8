package holder

/** The SCAR adapter's holder slot; nothing in the app fills or reads it. */
class AdHolder
