package model

/*
 * The results of the view models' mappings under the names the stream adapters cast them to:
 * the signed-in user (the auth mapping's kind 10), and what the action dialogs' and the reading
 * record's mappings build.
 */

typealias UserInfo = app.model.User
typealias ActionItem = Any
typealias ActionResult = Any
typealias BookRecord = Any
