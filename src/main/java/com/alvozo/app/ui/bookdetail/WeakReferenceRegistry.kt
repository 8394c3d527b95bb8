package com.alvozo.app.ui.bookdetail

import java.lang.ref.WeakReference

import model.Listener

object WeakReferenceRegistry {
    val references = mutableMapOf<String, WeakReference<Listener>>()

    fun register(id: String, listener: Listener) {
        // A later register with the same id replaces the earlier reference.
        references[id] = WeakReference(listener)
    }
}
