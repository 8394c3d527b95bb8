package app.scar

/** The SCAR adapter's info slot; nothing in the app fills or reads it. */
class AdInfo
