package app.mappers

/** The response mappers by kind (ResponseMapper), under the name the channel page's load-more gives them (kind 22, a page of updated books). */
typealias ModelMapper = mapper.ResponseMapper
