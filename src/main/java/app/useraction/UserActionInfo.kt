package app.useraction

/** The user's first, second and third popup actions, as ResultMapper kind 24 copies them. */
class UserActionInfo {
    var first = 0
    var second = 0
    var third = 0
}
