package fallback

import app.media.dispatch.MultiCallbackHandler

/** MultiCallbackHandler under the name the comment requests give it: its tags 26 to 29 turn a failure into an error LoadResult. */
typealias FallbackFunction = MultiCallbackHandler
