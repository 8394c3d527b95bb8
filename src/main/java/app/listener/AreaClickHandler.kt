package app.listener

/**
 * The cover popup's tap-area holder: AreaClickView reads the popup (target) and its detail (extra)
 * from a MultiTypeHolder; the popup builds it under this name.
 */
typealias AreaClickHandler = app.compat.MultiTypeHolder
