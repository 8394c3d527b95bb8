// Stand-in for the Moloco SDK's user-event services (com.moloco.sdk.xenoss.sdkdevkit.android.core.services):
// the builder service of custom user events (CustomUserEventBuilderService, i_2) and the on-screen
// place of a button (c: its type, position f_2 and size g_2, in dp). Nothing is sent anywhere.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

interface CustomUserEventBuilderService

interface i_2

data class f_2(@JvmField val a: Float, @JvmField val b: Float)

data class g_2(@JvmField val a: Float, @JvmField val b: Float)

data class c(@JvmField val a: Any?, @JvmField val b: f_2, @JvmField val c: g_2)
