package io.ktor.client.plugins.api

/** Ktor's installed client plug-in, under the name the plug-in builder's type descriptor gives it. */
typealias d<PluginConfigT> = ClientPluginInstance<PluginConfigT>
