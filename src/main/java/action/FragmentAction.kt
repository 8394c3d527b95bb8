package action

/**
 * The reward dialog's watch-ad tap (kind 19: the dialog's adPresenter runs) under the name the dialog
 * uses: the same-author/recharge action dispatcher.
 */
typealias FragmentAction = app.sameauthor.ActionDispatcher
