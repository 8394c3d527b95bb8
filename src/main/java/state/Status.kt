package state

import app.net.mime.ErrorState
import app.net.mime.LoadState

/**
 * The load states under the names Status.X that the paging view models give them: Success and
 * Loading, and Error, a failure with code -1 and no message (the generic failure hint).
 */
object Status {
    val Success: LoadState = app.net.mime.MimeTypeF
    val Loading: LoadState = app.net.mime.MimeTypeE
    val Error: LoadState = ErrorState(-1, "")
}
