package app.common

/**
 * The response mappers by kind (ResponseMapper) under the name the channel page and the reading
 * preferences give them; a kind ResponseMapper has no branch for turns a failure into an error
 * LoadResult.
 */
typealias SharedFunctions = mapper.ResponseMapper
