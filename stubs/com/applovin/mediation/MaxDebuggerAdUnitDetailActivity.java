// Stand-in for AppLovin MAX's com.applovin.mediation.MaxDebuggerAdUnitDetailActivity.
package com.applovin.mediation;

/** Part of the SDK's public API that the app names; the stand-in carries no state of its own. */
public class MaxDebuggerAdUnitDetailActivity extends android.app.Activity {
}
