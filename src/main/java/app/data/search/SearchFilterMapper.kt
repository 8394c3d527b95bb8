package app.data.search

/** The server's search filters as the app's SearchFilter (ResponseMapper kinds 0 and 1). */
typealias SearchFilterMapper = mapper.ResponseMapper
