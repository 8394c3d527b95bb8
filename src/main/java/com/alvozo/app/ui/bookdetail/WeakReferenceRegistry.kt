package com.alvozo.app.ui.bookdetail

import java.lang.ref.WeakReference

import model.Listener

object WeakReferenceRegistry {
    val references = mutableMapOf<String, WeakReference<Listener>>()

    /** The registered ids and references, as the store's clicks read them. */
    val entries get() = references.entries

    fun register(id: String, listener: Listener) {
        // A later register with the same id replaces the earlier reference.
        references[id] = WeakReference(listener)
    }
}
