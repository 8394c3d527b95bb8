// Stand-in for Unity Ads's com.unity3d.scar.adapter.common.b_2.
package com.unity3d.scar.adapter.common;

/** Hears the errors of a SCAR ad. */
public interface b_2 {
  void handleError(g_2 error);
}
