package app.core

/** What the search requests read before they parse an error: the shared error parser (ApiErrorMapper.moshiLazy). */
object ServiceLocator {
    val lazyService get() = app.rxsupport.ApiErrorMapper.moshiLazy
}
