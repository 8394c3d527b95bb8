// Stand-in for ironSource's com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public class AdInfo {
}
