package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

/** The event transport's uploader, under its recovered name (category 2): the runtime holds it. */
class a0_2
