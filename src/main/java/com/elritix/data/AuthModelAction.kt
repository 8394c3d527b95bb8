/*
 * Turns an AuthModel into a step chosen by the type fixed at construction. Types 0, 1, 3 and 7
 * save the user's id and token through the repository and return a Single built from the resulting
 * Completable. Every other type writes an auth record to the database and returns Unit.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel

class AuthModelAction(val repository: AuthRepository, val type: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // A null or non-AuthModel argument throws here, before any save runs.
        val model = p1 as AuthModel
        return when (type) {
            0, 1, 3, 7 -> {
                val completable = repository.saveAuthInfo(0, model.user.id, model.token)
                completable.toSingle(androidx.work.impl.utils.g_2(model, 7))
            }
            2 -> {
                repository.coreStore.database.saveAuth(com.facebook.appevents.g_2.V(model, 3))
                Unit
            }
            4 -> {
                repository.coreStore.database.saveAuth(com.facebook.appevents.g_2.V(model, 2))
                Unit
            }
            5 -> {
                repository.coreStore.database.saveAuth(com.facebook.appevents.g_2.V(model, 0))
                Unit
            }
            6 -> {
                repository.coreStore.database.saveAuth(com.facebook.appevents.g_2.V(model, 6))
                Unit
            }
            else -> {
                repository.coreStore.database.saveAuth(com.facebook.appevents.g_2.V(model, 4))
                Unit
            }
        }
    }
}
