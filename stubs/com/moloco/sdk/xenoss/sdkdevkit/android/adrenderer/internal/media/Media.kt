// Stand-in for the Moloco SDK's media results (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media):
// a fetch result (g_2), of which the code reads the fetched file (f_2), and the media service type (h_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import java.io.File

sealed class g_2

/** The media is on disk in [a]. */
class f_2(@JvmField val a: File) : g_2()

/** The service that fetches and caches ad media. */
interface h_2
