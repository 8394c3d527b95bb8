package com.elritix.domain.model

/**
 * Load state of a section or list on screen: a request in flight, data shown, a failed request, or
 * a request that came back with nothing to show.
 */
enum class State {
    LOADING,
    SUCCESS,
    ERROR,
    EMPTY,
}
