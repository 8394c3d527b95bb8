// Stand-in for the Moloco SDK's renderer errors (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors):
// the load timeout (a), an internal error (c) and the native-ad asset error codes (f_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/** The ad did not load in time. */
class a(@JvmField val description: String)

/** The ad failed inside the SDK. */
class c(@JvmField val description: String)

/** Why a native-ad asset could not be prepared. */
enum class f_2 {
    NATIVE_AD_IMAGE_ASSET_MEDIA_FETCH_ERROR,
    NATIVE_AD_IMAGE_PREPARE_ASSET_UNKNOWN_ERROR,
    NATIVE_AD_VIDEO_ASSET_MEDIA_FETCH_ERROR,
    NATIVE_AD_VIDEO_ASSET_MEDIA_NOT_ENOUGH_ERROR,
}
