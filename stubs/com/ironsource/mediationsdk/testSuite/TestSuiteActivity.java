// Stand-in for ironSource's com.ironsource.mediationsdk.testSuite.TestSuiteActivity.
package com.ironsource.mediationsdk.testSuite;

/** An internal step of the SDK, called from the app's merged callbacks; the stand-in SDK has
 * no such work, so its calls return at once (factories hand back a new instance). */
public class TestSuiteActivity extends android.app.Activity {
  /** Leaves the insets as they are. */
  public static android.view.WindowInsets j(android.view.View view, android.view.WindowInsets insets) { return insets; }
}
