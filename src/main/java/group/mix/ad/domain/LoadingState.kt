/*
 * Four-valued ad status reported through the load and show callbacks.
 */
package group.mix.ad.domain

enum class LoadingState {
    NONE, LOADING, LOADED, FAILED
}
