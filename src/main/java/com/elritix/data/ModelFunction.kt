package com.elritix.data

/*
 * The names the stream adapters' casts give the one-value functions handed to them (the mappers,
 * handlers and callbacks of each kind): each is Kotlin's function of one value.
 */

typealias ModelFunction = (Any?) -> Any?
typealias RemoteModelMapper = (Any?) -> Any?
typealias ResultFunction = (Any?) -> Any?
typealias SourceFunction = (Any?) -> Any?
typealias BookFunction = (Any?) -> Any?
typealias ActionFunction = (Any?) -> Any?
typealias AccountAction = (Any?) -> Any?
typealias SessionAction = (Any?) -> Any?
