package app.channel

/**
 * The channel page's and reading preference's callback adapter by kind is HomeActionDispatcher
 * (kind 1 the search dispatch, 4/5/7 the section steps, 6/13 the load steps, 17/18 the preference
 * steps, and the preference list's child click).
 */
typealias LambdaAdapter = HomeActionDispatcher
