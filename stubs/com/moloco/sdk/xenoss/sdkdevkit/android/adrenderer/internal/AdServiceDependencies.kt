// Stand-in for the Moloco SDK's com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdServiceDependencies:
// keeps the context it is built from.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context

class AdServiceDependencies(val context: Context)
