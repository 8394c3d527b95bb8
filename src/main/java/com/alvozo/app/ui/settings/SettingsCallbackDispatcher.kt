package com.alvozo.app.ui.settings

/** The settings pages' callback dispatcher by the name used beside com.alvozo.app's one (tags as in CallbackDispatcher). */
typealias SettingsCallbackDispatcher = CallbackDispatcher
