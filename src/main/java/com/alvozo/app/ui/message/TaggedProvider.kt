package com.alvozo.app.ui.message

/** The owner-free lazy values (LazyProvider, by kind) under the callers' name. */
typealias TaggedProvider = LazyProvider
