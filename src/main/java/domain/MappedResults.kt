package domain

/*
 * The results of the repositories' model mappings under the names DispatchConsumer's apply casts
 * them to; each is whatever app model the mapping of that kind builds, so nothing more is held.
 */

typealias MappedEntry = Any
typealias MappedInfo = Any
typealias MappedItem = Any
typealias MappedPage = Any
typealias MappedRecord = Any
typealias MappedResult = Any
typealias MappedSummary = Any
