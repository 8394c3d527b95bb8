package com.google.firebase.remoteconfig

/**
 * Recovered short name of the app's own error step of a request (not Firebase's): a failure
 * becomes an error LoadResult, as app.media.dispatch.MultiCallbackHandler does for its tags.
 */
typealias e_2 = app.media.dispatch.MultiCallbackHandler
