// Stand-in for the Moloco SDK's DEC (the companion end card) model in
// com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal: its tracking URLs, tag, click
// trackers and icon (Dec), and the trackers taken from it (DecTrackers).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class Dec(
    val impressionUrl: String?,
    val creativeViewUrl: String?,
    val errorUrl: String?,
    val tag: String?,
    val clickTrackers: List<String>,
    val videoClicks: List<String>,
    val clickCounters: List<String>,
    val icon: Any?,
)

class DecTrackers(
    val clickTrackers: List<String>,
    val videoClicks: List<String>,
    val clickCounters: List<String>,
    val icon: Any?,
)
