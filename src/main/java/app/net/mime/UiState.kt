package app.net.mime

// A load's outcome and its failure under the names the gift dialog gives them.
typealias UiState = LoadResult<*>
typealias Failure = ErrorState
typealias Resource = LoadResult<*>
