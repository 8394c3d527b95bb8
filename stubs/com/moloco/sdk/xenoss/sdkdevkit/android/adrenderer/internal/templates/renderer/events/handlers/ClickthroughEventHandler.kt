// Stand-in for the Moloco SDK's ClickthroughEventHandler
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers):
// what the ad does when its creative is clicked through; here it hands the URL to the given action.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

class ClickthroughEventHandler(private val onClickthrough: (String) -> Unit) {
    fun handle(url: String) = onClickthrough(url)
}
