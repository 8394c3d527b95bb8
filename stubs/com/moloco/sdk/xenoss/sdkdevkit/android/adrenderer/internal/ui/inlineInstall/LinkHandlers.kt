// Stand-in for the Moloco SDK's inline-install link handling
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall): the LinkHandler
// contract and l_2, which is told the URL whose install button text is to be updated.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

interface LinkHandler

interface l_2 {
    fun a(url: String)
}
