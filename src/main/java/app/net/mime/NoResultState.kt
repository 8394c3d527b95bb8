package app.net.mime

/** A search that found nothing at all (total 0), unlike an empty further page. */
object NoResultState : LoadState()
